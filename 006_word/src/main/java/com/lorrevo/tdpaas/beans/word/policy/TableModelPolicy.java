/*
 * Expands a Word table for one table model from a ColumnInfo. The field placeholder row becomes
 * one row per field entry, and the index placeholder row becomes one row per index entry. Each row
 * is filled by poi-tl's row renderer.
 */
package com.lorrevo.tdpaas.beans.word.policy;

import com.deepoove.poi.data.RowRenderData;
import com.deepoove.poi.policy.DynamicTableRenderPolicy;
import com.deepoove.poi.policy.MiniTableRenderPolicy;
import com.deepoove.poi.util.TableTools;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.ColumnInfo;

import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class TableModelPolicy extends DynamicTableRenderPolicy {

    /**
     * 单元格数量
     */
    private int cellCount = 6;

    /**
     * 索引起始行
     */
    private int indexStartRow = 3;

    /**
     * 字段起始行
     */
    private int columnStartRow = 5;

    /**
     * render table
     */
    @Override
    public void render(XWPFTable table, Object data) {
        // Null data leaves the table exactly as the template has it, placeholder rows included.
        if(null == data) return;
        // The value bound to this policy's tag must be a ColumnInfo, or the cast throws
        // ClassCastException.
        ColumnInfo columnInfo = (ColumnInfo)data;
        List<RowRenderData> columns = columnInfo.getColumns();
//        字段渲染
        if(null != columns) {
            //移除模板中的字段占位行
            table.removeRow(this.columnStartRow);
//            倒序插入，使各行按原顺序排列
            for (int i = columns.size() - 1; i > -1; i--) {
//                插入新行
                XWPFTableRow row = table.insertNewTableRow(this.columnStartRow);
                // A freshly inserted row has no cells, so six are created before rendering. Every
                // row goes in at row 5 and pushes earlier inserts down, so walking the list
                // backwards keeps its order: for [a, b, c], the rows end up as a, b, c at rows 5
                // to 7.
                for (int k = 0; k < this.cellCount; k++) {row.createCell();}
                MiniTableRenderPolicy.Helper.renderRow(table, this.columnStartRow, columns.get(i));
            }
        }
//        索引渲染
        List<RowRenderData> indexs = columnInfo.getIndexs();
        // A null list keeps the index placeholder at row 3, and an empty list removes it and adds
        // nothing. Fields are expanded first because they sit below row 3: two index rows inserted
        // first would have moved the field placeholder from row 5 to row 6.
        if(null != indexs) {
            table.removeRow(this.indexStartRow);
            for (int i = indexs.size() - 1; i > -1; i--) {
                XWPFTableRow insertNewTableRow = table.insertNewTableRow(this.indexStartRow);
                for (int k = 0; k < this.cellCount; k++) {insertNewTableRow.createCell();}
                // The six cells are merged in pairs into three, starting with the right pair, so
                // each merge leaves the columns to its left at their indices.
                TableTools.mergeCellsHorizonal(table, this.indexStartRow, 4, 5);
                TableTools.mergeCellsHorizonal(table, this.indexStartRow, 2, 3);
                TableTools.mergeCellsHorizonal(table, this.indexStartRow, 0, 1);
                MiniTableRenderPolicy.Helper.renderRow(table, this.indexStartRow, indexs.get(i));
            }
        }
    }
}
