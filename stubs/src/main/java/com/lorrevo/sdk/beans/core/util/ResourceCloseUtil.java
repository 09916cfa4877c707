/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closes streams quietly; null is ignored.
 */
public class ResourceCloseUtil {

    public static void closeInputStream(InputStream in) {
        close(in);
    }

    public static void closeOutputStream(OutputStream out) {
        close(out);
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // quiet, as its callers in finally blocks expect
            }
        }
    }
}
