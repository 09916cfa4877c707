/*
 * Wraps one rendered single-table document, produced per table model, as a subdocument for the
 * multi-table template.
 */
package com.lorrevo.tdpaas.beans.word.vo.tablemodel;

import com.deepoove.poi.data.DocxRenderData;

public class SingleTable {

    /**
     * 单表信息
     */
    private DocxRenderData singleTableInfo;

    public DocxRenderData getSingleTableInfo() {
        return singleTableInfo;
    }

    public void setSingleTableInfo(DocxRenderData singleTableInfo) {
        this.singleTableInfo = singleTableInfo;
    }
}
