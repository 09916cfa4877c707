/*
 * Each call to render replaces the one template row with one row per field assignment from a list.
 * Rows are inserted in reverse at the same index so they keep list order, and five cells are made
 * in each row before renderRow fills them.
 */
package com.lorrevo.tdpaas.portal.core.utils.poitl;

import com.deepoove.poi.data.RowRenderData;
import com.deepoove.poi.policy.DynamicTableRenderPolicy;
import com.deepoove.poi.policy.MiniTableRenderPolicy;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalIsrvVO;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/**
 * Renders the list tag of app_inf_srv_table.docx: the placeholder row under the heading row gives
 * way to one row per field assignment of the called service (five cells).
 */
public class SrvOsrvArrangeTablePolicy extends DynamicTableRenderPolicy {

    /** 单元格数量 */
    private int cellCount = 5;

    /** 赋值起始行 */
    private int evalStartRow = 1;

    @Override
    @SuppressWarnings("unchecked")
    public void render(XWPFTable table, Object data) {
        // With null data nothing changes, and the template row stays in the table.
        if (null == data) return;
        List<OsrvEvalIsrvVO> evals = (List<OsrvEvalIsrvVO>) data;
        // The template row is removed first, so an empty list leaves only the heading row.
        table.removeRow(this.evalStartRow);
        // 倒序插入，使各行按原顺序排列
        for (int i = evals.size() - 1; i > -1; i--) {
            OsrvEvalIsrvVO eval = evals.get(i);
            XWPFTableRow row = table.insertNewTableRow(this.evalStartRow);
            for (int k = 0; k < this.cellCount; k++) {row.createCell();}
            // The first cell is the 1-based position. The field code, field name, assignment way
            // and content follow, with a null shown as "".
            MiniTableRenderPolicy.Helper.renderRow(table, this.evalStartRow, RowRenderData.build(String.valueOf(i + 1),
                    StringUtils.defaultString(eval.getIsrvFieldCode()), StringUtils.defaultString(eval.getIsrvFieldName()),
                    StringUtils.defaultString(eval.getIsrvEvalWay()), StringUtils.defaultString(eval.getEvalContent())));
        }
    }
}
