/*
 * Holds one table's render data: three strings and a ColumnInfo carrying its field and index rows.
 * Fields are filled through setters and returned unchanged by getters; nothing is computed.
 */
package com.lorrevo.tdpaas.beans.word.vo.tablemodel;

import com.deepoove.poi.el.Name;

/**
 * 表模型渲染数据-单表
 * Render root of the single-table templates; TableModelPolicy renders columnInfo, which poi-tl
 * finds under the tag single_table_model_info.
 */
public class TableModelInfo {

    /**
     * 表名
     */
    private String tableName;

    /**
     * 表中文名
     */
    private String tableCnName;

    /**
     * 所属包名
     */
    private String belongTo;

    /**
     * 字段及索引信息
     */
    @Name("single_table_model_info")
    private ColumnInfo columnInfo;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableCnName() {
        return tableCnName;
    }

    public void setTableCnName(String tableCnName) {
        this.tableCnName = tableCnName;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    /**
     * Null until setColumnInfo is called; the tests always set it with field rows and index rows.
     */
    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }
}
