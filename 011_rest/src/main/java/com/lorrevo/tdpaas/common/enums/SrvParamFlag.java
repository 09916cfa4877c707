/*
 * Dictionary enum telling whether a field is a service input: not an input, required, or optional,
 * coded 0, 1 and 2 as strings.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 服务参数标志：字段是否为服务入参
 */
public enum SrvParamFlag implements IDicEnum {

    NoNeed("0", "非入参"),
    Need("1", "必需"),
    Option("2", "可选");

    private final String code;
    private final String text;

    SrvParamFlag(String code, String text) {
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
