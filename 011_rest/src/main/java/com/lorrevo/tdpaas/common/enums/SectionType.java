/*
 * Dictionary enum of arrangement section types, with a single validation section whose code is V,
 * exposed through IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 编排分区类型
 */
public enum SectionType implements IDicEnum {

    ValidSection("V", "校验分区");

    private final String code;
    private final String text;

    SectionType(String code, String text) {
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
