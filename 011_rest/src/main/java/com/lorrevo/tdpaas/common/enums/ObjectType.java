/*
 * Dictionary enum of model object types keyed by an integer code; getCode renders that integer as
 * a string so the enum fits IDicEnum's string codes.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 模型对象类型，编码与 dms PackageTypeEnum 一致（TABLE = 2，Data = 3）
 */
public enum ObjectType implements IDicEnum {

    Table(2, "领域表模型"),
    Data(3, "领域数据模型");

    private final int intCode;
    private final String text;

    ObjectType(int intCode, String text) {
        this.intCode = intCode;
        this.text = text;
    }

    public int getIntCode() {
        return intCode;
    }

    @Override
    public String getCode() {
        // For example Table gives "2" and Data gives "3".
        return String.valueOf(intCode);
    }

    @Override
    public String getText() {
        return text;
    }
}
