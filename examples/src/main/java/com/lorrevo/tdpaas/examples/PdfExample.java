package com.lorrevo.tdpaas.examples;

import com.lorrevo.tdpaas.beans.pdf.PDFUtil;
import java.io.File;

/**
 * Converts a docx into a PDF. Arguments: in.docx out.pdf
 */
public class PdfExample {

    public static void main(String[] args) throws Exception {
        File pdf = new File(args[1]);
        PDFUtil.word2PDF(new File(args[0]), pdf);
        System.out.println("written: " + pdf.getAbsolutePath() + " (" + pdf.length() + " bytes)");
    }
}
