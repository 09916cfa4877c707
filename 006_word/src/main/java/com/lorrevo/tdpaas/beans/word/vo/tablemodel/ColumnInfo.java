/*
 * Holds row data for a table's two expandable sections: columns replace the field placeholder row
 * and indexs replace the index placeholder row. A null list leaves its placeholder unchanged.
 */
package com.lorrevo.tdpaas.beans.word.vo.tablemodel;

import com.deepoove.poi.data.RowRenderData;

import java.util.List;

public class ColumnInfo {

    /**
     * 字段信息
     */
    private List<RowRenderData> columns;

    /**
     * 索引信息
     */
    private List<RowRenderData> indexs;

    public List<RowRenderData> getColumns() {
        return columns;
    }

    public void setColumns(List<RowRenderData> columns) {
        this.columns = columns;
    }

    public List<RowRenderData> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<RowRenderData> indexs) {
        this.indexs = indexs;
    }
}
