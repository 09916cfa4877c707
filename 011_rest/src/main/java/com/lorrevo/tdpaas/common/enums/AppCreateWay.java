/*
 * Dictionary enum of app creation ways, each pairing a stored short code with a display text
 * returned through the IDicEnum getters.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 应用创建方式
 */
public enum AppCreateWay implements IDicEnum {

    DirectCreate("D", "直接创建");

    private final String code;
    private final String text;

    AppCreateWay(String code, String text) {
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
