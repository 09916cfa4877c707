/*
 * Holds string codes: three transaction-status values and two processing-type values, all stored
 * as text.
 */
package com.lorrevo.tdpaas.beans.idempotent.constant;

public class AppConstant {

    public static String TXSTCD_0 = "0";

    public static String TXSTCD_1 = "1";

    public static String TXSTCD_2 = "2";

    public static String PROCTPCD_1 = "1";

    public static String PROCTPCD_2 = "2";
}
