/*
 * Renders one service's arrangement rows as a three-column table with a shaded header and writes
 * it as a PNG into the given directory. generateImage sizes the image from the fixed column widths
 * and the row count, fills the background, and calls drawRow once for the header and once per row.
 * join merges each code and name into one cell.
 */
package com.lorrevo.tdpaas.portal.core.utils;

import com.lorrevo.tdpaas.common.enums.RowOpType;
import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeTableVO;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务编排图：把一个服务的编排行画成表格（序号、操作类型、操作对象），写为 dir/&lt;srvModelId&gt;.png
 */
public class DrawOsrvArrangeTable {

    private static final Logger logger = LoggerFactory.getLogger(DrawOsrvArrangeTable.class);

    private static final String[] HEADS = {"序号", "操作类型", "操作对象"};
    private static final int[] WIDTHS = {60, 180, 420};
    private static final int ROW_HEIGHT = 28;

    /** draws the rows in their order; returns the picture, or null when it cannot be written */
    public File generateImage(String srvModelId, List<OsrvArrangeTableVO> rows, File dir) {
        int width = 0;
        for (int w : WIDTHS) {
            width += w;
        }
        // The widths sum to 660; the extra pixel keeps the right and bottom border lines inside
        // the image. Three rows give 661 by 28·4+1 = 113, and an empty list gives the header
        // alone.
        BufferedImage image = new BufferedImage(width + 1, ROW_HEIGHT * (rows.size() + 1) + 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(new Color(0xDDE6F0));
            g.fillRect(0, 0, width, ROW_HEIGHT);
            drawRow(g, 0, HEADS, true);
            for (int i = 0; i < rows.size(); i++) {
                OsrvArrangeTableVO row = rows.get(i);
                // A row without an op type skips the lookup; otherwise the code is translated to
                // text through the RowOpType dictionary.
                String opText = row.getRowOpType() == null ? null : IDicEnum.getTextByCode(RowOpType.class, row.getRowOpType());
                // A missing tableRowNo falls back to the row's 1-based position.
                drawRow(g, i + 1, new String[] {
                        String.valueOf(row.getTableRowNo() == null ? i + 1 : row.getTableRowNo()),
                        join(row.getRowOpType(), opText),
                        join(row.getRowOpTargetCode(), row.getRowOpTargetName())}, false);
            }
        } finally {
            // Disposing in finally releases the graphics context even when drawing throws.
            g.dispose();
        }
        File file = new File(dir, srvModelId + ".png");
        try {
            // The file is named after srvModelId, so drawing the same service again replaces the
            // earlier picture.
            ImageIO.write(image, "png", file);
            return file;
        } catch (IOException e) {
            logger.error("生成编排图片失败：", e);
            return null;
        }
    }

    private static void drawRow(Graphics2D g, int rowIndex, String[] cells, boolean head) {
        // Row 0 is the header, so data row i is drawn at y = i·28.
        int y = rowIndex * ROW_HEIGHT;
        int x = 0;
        g.setFont(new Font(Font.SANS_SERIF, head ? Font.BOLD : Font.PLAIN, 13));
        for (int i = 0; i < cells.length; i++) {
            g.setColor(Color.GRAY);
            // Each rectangle's right edge is the next cell's left edge, so neighbouring borders
            // share one line.
            g.drawRect(x, y, WIDTHS[i], ROW_HEIGHT);
            g.setColor(Color.BLACK);
            // The baseline sits 9 px above the row bottom; a null cell draws as empty text.
            g.drawString(StringUtils.defaultString(cells[i]), x + 6, y + ROW_HEIGHT - 9);
            x += WIDTHS[i];
        }
    }

    private static String join(String code, String name) {
        // Null parts become empty and the result is trimmed: ("A", null) gives "A", and both null
        // give "".
        return StringUtils.trimToEmpty(StringUtils.defaultString(code) + " " + StringUtils.defaultString(name));
    }
}
