/*
 * Holds shared constants: int codes for day, month, year, season and week periods, and date
 * pattern strings ending with a full timestamp pattern.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

public final class DateConst {

	public static final int DAY=1;

	public static final int MONTH=2;

	public static final int YEAR=3;

	public static final int SEASON =4;

	public static final int WEEK = 5;

	public static final String YYYYMMDD="YYYYMMDD";

	public static final String YYYYMM = "YYYYMM";

	public static final String YYYY = "YYYY";

	public static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";


}
