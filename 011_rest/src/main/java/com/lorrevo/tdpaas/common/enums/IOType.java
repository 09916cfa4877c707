/*
 * Dictionary enum of service parameter directions, each with a one-letter code and display text
 * through IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 服务出入参类型
 */
public enum IOType implements IDicEnum {

    Input("I", "输入"),
    Output("O", "输出"),
    /**
     * Middle covers intermediate values that are neither input nor output.
     */
    Middle("M", "中间变量");

    private final String code;
    private final String text;

    IOType(String code, String text) {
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
