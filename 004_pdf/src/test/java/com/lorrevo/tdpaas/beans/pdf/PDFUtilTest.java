/*
 * Builds a small Word document with Apache POI, converts it with PDFUtil.word2PDF, and reads back
 * page one of the PDF. The check is that both the paragraph text and the table text survive the
 * conversion. Both files go under target and are overwritten on each run.
 */
package com.lorrevo.tdpaas.beans.pdf;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;

class PDFUtilTest {

    @Test
    void convertsDocxWithParagraphAndTableToPdf() throws Exception {
        File docx = new File("target/pdf-test.docx");
        File pdf = new File("target/pdf-test.pdf");
        // The try block closes the document and the stream before conversion, so word2PDF reads a
        // complete file.
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(docx)) {
            document.createStyles();
            // Explicit page size in twentieths of a point: 11906 / 20 ≈ 595 pt wide and 16838 / 20
            // ≈ 842 pt high.
            CTPageSz pageSize = document.getDocument().getBody().addNewSectPr().addNewPgSz();
            pageSize.setW(BigInteger.valueOf(11906));
            pageSize.setH(BigInteger.valueOf(16838));
            document.createParagraph().createRun().setText("Project report");
            XWPFTable table = document.createTable(2, 2);
            // Declares the table grid as two columns of 4000 twentieths of a point each, to match
            // the 2 by 2 table.
            table.getCTTbl().addNewTblGrid().addNewGridCol().setW(BigInteger.valueOf(4000));
            table.getCTTbl().getTblGrid().addNewGridCol().setW(BigInteger.valueOf(4000));
            table.getRow(0).getCell(0).setText("code");
            table.getRow(0).getCell(1).setText("name");
            table.getRow(1).getCell(0).setText("user_id");
            table.getRow(1).getCell(1).setText("User");
            document.write(out);
        }

        PDFUtil.word2PDF(docx, pdf);

        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        assertTrue(text.contains("Project report"), text);
        assertTrue(text.contains("user_id"), text);
        // Checked on its own because "user_id" is lower case, so only the "User" cell can satisfy
        // this assertion.
        assertTrue(text.contains("User"), text);
    }
}
