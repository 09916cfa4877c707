/*
 * Two-value dictionary enum whose codes Y and N come back through IDicEnum's getCode, with a
 * display text from getText.
 */
package com.lorrevo.tdpaas.console.dms.common.enums;

/**
 * 字段是否符合数据标准 (data_std_flag)
 */
public enum FieldDataStdFlagEnum implements IDicEnum {

    Y("Y", "符合标准"),
    N("N", "不符合标准");

    private final String code;
    private final String text;

    FieldDataStdFlagEnum(String code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getText() {
        return text;
    }
}
