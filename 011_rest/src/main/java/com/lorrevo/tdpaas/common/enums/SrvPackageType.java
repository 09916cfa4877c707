/*
 * Dictionary enum of service package types, component or interface, each with a one-letter code
 * and display text for IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 服务分组类型
 */
public enum SrvPackageType implements IDicEnum {

    ComponentServer("C", "组件服务"),
    InterfaceServer("I", "接口服务");

    private final String code;
    private final String text;

    SrvPackageType(String code, String text) {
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
