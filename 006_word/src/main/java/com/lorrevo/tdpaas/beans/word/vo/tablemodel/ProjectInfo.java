/*
 * Root data for the project template, holding one subdocument built from either grouped or
 * ungrouped single-table documents.
 */
package com.lorrevo.tdpaas.beans.word.vo.tablemodel;

import com.deepoove.poi.data.DocxRenderData;

/**
 * 项目渲染数据
 * * DocxRenderData
 */
public class ProjectInfo {

    /**
     * 表模型信息
     */
    private DocxRenderData tableModelInfo;

    public DocxRenderData getTableModelInfo() {
        return tableModelInfo;
    }

    public void setTableModelInfo(DocxRenderData tableModelInfo) {
        this.tableModelInfo = tableModelInfo;
    }
}
