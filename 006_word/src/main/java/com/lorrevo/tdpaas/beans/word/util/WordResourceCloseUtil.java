/*
 * Provides null-tolerant close helpers for the table model writer's finally blocks. A null
 * resource is skipped, and an IOException from close is printed rather than thrown, so one failed
 * close never stops the next.
 */
package com.lorrevo.tdpaas.beans.word.util;

import com.deepoove.poi.XWPFTemplate;

import java.io.IOException;
import java.io.OutputStream;

public class WordResourceCloseUtil {

    /**
     * is resource not null
     */
    public static boolean resourceNotNull(Object obj) {
        // Returns true for any non-null reference.
        return obj != null ? true : false;
    }

    /**
     * close xwpf template
     */
    public static void closeXWPFTemplate(XWPFTemplate template) {
        if(resourceNotNull(template)) {
            try {
                template.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * close outputstream resource
     */
    public static void closeOutputStream(OutputStream out) {
        if(resourceNotNull(out)) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
