/*
 * Holds one package's data in grouped output: its name as the group title, plus a subdocument of
 * the multi-table template over that package's single-table documents. It is created only when two
 * or more packages are rendered.
 */
package com.lorrevo.tdpaas.beans.word.vo.tablemodel;

import com.deepoove.poi.data.DocxRenderData;

/**
 * 表模型渲染数据-表组
 * * DocxRenderData
 */
public class TableGroup {

    /**
     * 表组名称
     */
    private String tableGroupName;

    /**
     * 单表信息
     */
    private DocxRenderData singleTableInfo;

    public String getTableGroupName() {
        return tableGroupName;
    }

    public void setTableGroupName(String tableGroupName) {
        this.tableGroupName = tableGroupName;
    }

    public DocxRenderData getSingleTableInfo() {
        return singleTableInfo;
    }

    public void setSingleTableInfo(DocxRenderData singleTableInfo) {
        this.singleTableInfo = singleTableInfo;
    }
}
