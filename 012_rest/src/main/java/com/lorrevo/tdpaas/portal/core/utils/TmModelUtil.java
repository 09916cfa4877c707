package com.lorrevo.tdpaas.portal.core.utils;

/**
 * 模型编码转换，同 dms 的 TmModelUtil
 */
public class TmModelUtil {

    /** column to property: FOR_ID gives forId */
    public static String fieldToProperty(String field) {
        return com.lorrevo.tdpaas.console.dms.common.util.TmModelUtil.fieldToProperty(field);
    }

    /** model code to class name: USER_INFO gives UserInfo */
    public static String modelCodeToClassName(String modelCode) {
        return com.lorrevo.tdpaas.console.dms.common.util.TmModelUtil.tableCodeToClassName(modelCode);
    }
}
