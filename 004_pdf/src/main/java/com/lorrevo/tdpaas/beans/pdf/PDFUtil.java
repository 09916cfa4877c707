/*
 * Converts a Word .docx document to PDF: the content is parsed into an XWPFDocument and written by
 * PdfConverter with default options, and the File overload opens both files and delegates to the
 * stream overload.
 */
package com.lorrevo.tdpaas.beans.pdf;

import fr.opensagres.poi.xwpf.converter.pdf.PdfConverter;
import fr.opensagres.poi.xwpf.converter.pdf.PdfOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class PDFUtil {
	/**
	 * Closes neither stream; the caller owns both.
	 */
	public static void word2PDF(InputStream word   , OutputStream  pdf) throws IOException {
		XWPFDocument document= new XWPFDocument(word);
		PdfOptions options = PdfOptions.create();
		PdfConverter.getInstance().convert(document, pdf, options);
	}
	
	public static void word2PDF(File word , File pdf) throws IOException {
		try (InputStream wordInputStream = new FileInputStream(word);
				OutputStream pdfOutputStream= new FileOutputStream(pdf)) {
			
			word2PDF(wordInputStream,pdfOutputStream);
		}
	} 
}
