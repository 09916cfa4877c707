/*
 * Holds one table's name, comment, column list and index list; indexes are built up one column at
 * a time through addTableIndexMeta, which folds calls with the same index name into one entry.
 */
package com.lorrevo.tdpaas.console.dms.service.bo;

import java.util.ArrayList;
import java.util.List;

public class TableMeta {

    private String tableName;
    private String tableComment;
    private List<TableFieldMeta> tfmList = null;
    /**
     * Stays null until the first addTableIndexMeta call, so getTimList returns null for a table
     * that received no index columns.
     */
    private List<TableIndexMeta> timList = null;
    
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
    public String getTableName() {
        return tableName;
    }
    
    public void setTableComment(String tableComment) {
        this.tableComment = tableComment;
    }
    public String getTableComment() {
        return tableComment;
    }
    
    public void setTfmList(List<TableFieldMeta> tfmList) {
        this.tfmList = tfmList;
    }
    public List<TableFieldMeta> getTfmList() {
        return tfmList;
    }
    
    /**
     * Example: ("idx_a","c1",false,"d1") then ("idx_a","c2",true,"d2") yields one entry with
     * fields "c1,c2", unique true (set only when the entry is created) and desc "d2" (overwritten
     * on every call); column order follows call order.
     */
    public void addTableIndexMeta(String indexName,String indexColumnName,boolean nonUnique,String indexDesc) {
    	if (this.timList == null) this.timList = new ArrayList<TableIndexMeta>();
    	boolean isExistIndexName = false;
		for(TableIndexMeta tim:this.timList) {
			if( indexName.equals(tim.getIndexName()) ) {
				tim.setIndexFields(tim.getIndexFields()+","+indexColumnName);
				tim.setIndexDesc(indexDesc);
				isExistIndexName = true;
				break;
			}
		}
		if( !isExistIndexName ) {
			TableIndexMeta tim = new TableIndexMeta();
			tim.setIndexName(indexName);
			tim.setUnique(!nonUnique);
			tim.setIndexFields(indexColumnName);
			tim.setIndexDesc(indexDesc);
			this.timList.add(tim);
		}
    }

    public List<TableIndexMeta> getTimList() {
    	return this.timList;
    }
    
    
}
