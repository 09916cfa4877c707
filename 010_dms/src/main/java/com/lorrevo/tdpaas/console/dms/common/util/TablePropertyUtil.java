/*
 * Converts underscore-separated database names to camel case one byte at a time. Both public entry
 * points delegate to convertNameProperty and differ only in whether the first character is
 * upper-cased.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

/**
 * OI开发用工具
 */
public class TablePropertyUtil {

    /**
     * 表名转模型ID 例如表名为abc_cdd，会转换为 AbcCdd
     * @param tableName
     * @return
     */
    public static String tableName2TableModelId(String tableName){
        return convertNameProperty(tableName,true);
    }

    /**
     * 字段名转bean属性 例如字段名为:for_id ,则转换为:forId
     * @param columnName
     * @return
     */
    public static String columnName2JavaBeanMember(String columnName){
        return convertNameProperty(columnName,false);
    }

    /**
     * 表名和字段名共用的转换，参数指定是否首字母大写
     * @param name
     * @param firstUpper
     * @return
     */
    public static String convertNameProperty(String name, boolean firstUpper){
        byte [] items = name.getBytes();
        boolean toUpper = false;
        for(int i=0;i<items.length;i++){
            // Only the first byte and any byte right after an underscore may be upper-cased, and
            // every other ASCII letter is lowered, so ABC_DEF with firstUpper false gives abcDef.
            toUpper = i==0?firstUpper:
                    i>0&& items[i-1] =='_'?true:false;
            items[i] = convertChar(items[i],toUpper);
        }
        // Underscores are removed only after case conversion, so a trailing underscore just
        // disappears and a__b becomes aB.
        return new String(items).replaceAll("_","");
    }

    /**
     * 字符大小写转换，toUpper 是否转为大写
     * @param c
     * @param toUpper
     * @return
     */
    private static byte convertChar(byte c,boolean toUpper){
        byte upperA = 'A';
        byte lowerA = 'a';
        if(toUpper){
            if(c>='a' && c<='z'){
                return (byte)(c - lowerA + upperA);
            }else{
                return c ;
            }
        }else{
            if(c>='A' && c<='Z'){
                return (byte)(c - upperA + lowerA);
            }else{
                return c ;
            }
        }
    }
}
