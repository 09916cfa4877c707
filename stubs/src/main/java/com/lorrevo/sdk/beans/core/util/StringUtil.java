/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.util;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNullorBank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * True when the text is a valid Java identifier (false for null or empty).
     */
    public static boolean isJavaIdentifier(String str) {
        if (str == null || str.isEmpty() || !Character.isJavaIdentifierStart(str.charAt(0))) {
            return false;
        }
        for (int i = 1; i < str.length(); i++) {
            if (!Character.isJavaIdentifierPart(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
