/*
 * Each call to render replaces the one template row with rows built from a list of model fields.
 * Rows are inserted at the same index in reverse list order, so they come out in list order. Each
 * new row gets its empty cells before poi-tl's renderRow fills them with the number, property
 * name, field name, type, length, nullability and description. Null data returns before the
 * template row is removed.
 */
package com.lorrevo.tdpaas.portal.core.utils.poitl;

import com.deepoove.poi.data.RowRenderData;
import com.deepoove.poi.policy.DynamicTableRenderPolicy;
import com.deepoove.poi.policy.MiniTableRenderPolicy;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.utils.TmModelUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/**
 * Renders the list tag of app_inf_srv_inout.docx: the placeholder row under the heading row gives
 * way to one row per field of the in/out table (seven cells).
 */
public class SrvInoutTablePolicy extends DynamicTableRenderPolicy {

    /** 单元格数量 */
    private int cellCount = 7;

    /** 字段起始行 */
    private int fieldStartRow = 1;

    @Override
    @SuppressWarnings("unchecked")
    public void render(XWPFTable table, Object data) {
        if (null == data) return;
        List<ModelTableFieldVO> fields = (List<ModelTableFieldVO>) data;
        // The template row is dropped before any insert, so an empty list leaves only the heading
        // row.
        table.removeRow(this.fieldStartRow);
        // 倒序插入，使各行按原顺序排列
        for (int i = fields.size() - 1; i > -1; i--) {
            ModelTableFieldVO field = fields.get(i);
            // Inserting at a fixed index pushes earlier inserts down. With fields A, B, C: C goes
            // to row 1, then B to row 1 with C moved to 2, then A to row 1, giving A, B, C.
            XWPFTableRow row = table.insertNewTableRow(this.fieldStartRow);
            // The inserted row has no cells yet, so cellCount cells are made to give renderRow one
            // cell for each of the seven values.
            for (int k = 0; k < this.cellCount; k++) {row.createCell();}
            // Length 32 with no precision gives "32". Length 16 with precision 2 gives "16,2". A
            // null length gives "" even when a precision is set.
            String length = field.getFieldLength() == null ? ""
                    : field.getFieldLength() + (field.getFieldPrecision() == null ? "" : "," + field.getFieldPrecision());
            // The row number is i + 1, so numbering starts at 1. Only "Y" shows as 是, and null or
            // any other value shows as 否. Null names, types and descriptions become "".
            MiniTableRenderPolicy.Helper.renderRow(table, this.fieldStartRow, RowRenderData.build(String.valueOf(i + 1),
                    TmModelUtil.fieldToProperty(field.getFieldCode()), StringUtils.defaultString(field.getFieldName()),
                    StringUtils.defaultString(field.getFieldType()), length, "Y".equals(field.getIsAllowNull()) ? "是" : "否",
                    StringUtils.defaultString(field.getFieldDesc())));
        }
    }
}
