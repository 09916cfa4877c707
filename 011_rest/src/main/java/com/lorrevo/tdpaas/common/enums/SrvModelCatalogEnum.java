/*
 * Dictionary enum of service model categories, each with a one-letter code and display text
 * returned through IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 服务模型类别
 */
public enum SrvModelCatalogEnum implements IDicEnum {

    ComponentServer("C", "组件服务"),
    IntegerServer("I", "集成服务"),
    SdkServer("K", "SDK服务"),
    SrvServer("S", "数据服务");

    private final String code;
    private final String text;

    SrvModelCatalogEnum(String code, String text) {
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
