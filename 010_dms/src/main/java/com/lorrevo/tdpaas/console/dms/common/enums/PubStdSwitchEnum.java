/*
 * Single-constant dictionary enum exposing the code on and its text through IDicEnum; no constant
 * exists for the off state.
 */
package com.lorrevo.tdpaas.console.dms.common.enums;

/**
 * 页面开关的取值: 打开时提交 on
 */
public enum PubStdSwitchEnum implements IDicEnum {

    ON("on", "开");

    private final String code;
    private final String text;

    PubStdSwitchEnum(String code, String text) {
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
