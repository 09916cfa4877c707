/*
 * Builds primary keys from random UUIDs.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

import java.util.UUID;

/**
 * 主键生成
 */
public final class KeyUtil {

    /**
     * 32位UUID主键
     */
    public static String createUUIDKey() {
        // Removing the four hyphens from the 36-character UUID text leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 带前缀的唯一主键, 如项目编号 P...
     */
    public static String createUniqueKey(String prefix) {
        // Prefix "P" gives a 33-character key.
        return prefix + createUUIDKey();
    }
}
