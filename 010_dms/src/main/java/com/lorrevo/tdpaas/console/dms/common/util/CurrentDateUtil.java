/*
 * Formats the current moment as text in the JVM's default time zone.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当前日期时间的文本
 */
public final class CurrentDateUtil {

    /**
     * 当前日期时间, yyyy-MM-dd HH:mm:ss
     */
    public static String getTodayDateEx2() {
        // A new SimpleDateFormat on each call, since instances are not thread-safe and cannot be
        // shared.
        return new SimpleDateFormat(DateConst.FULL_FORMAT).format(new Date());
    }

    /**
     * 当前日期, yyyyMMdd (用于文件名)
     */
    public static String getYearMonthDay() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
