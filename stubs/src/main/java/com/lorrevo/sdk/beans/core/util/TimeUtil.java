/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Current dates and times as text: dates as yyyy-MM-dd, date-times as yyyy-MM-dd HH:mm:ss.
 */
public class TimeUtil {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static String getCurrentDateTime() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    public static String getCurrentDate() {
        return LocalDate.now().toString();
    }

    public static String getCurDate() {
        return getCurrentDate();
    }

    /**
     * The date (yyyy-MM-dd) the given number of months after date.
     */
    public static String addMonth(String date, int months) {
        return LocalDate.parse(date).plusMonths(months).toString();
    }
}
