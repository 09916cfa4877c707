/*
 * Dictionary enum of domain variable kinds, each with a one-letter code and a display text served
 * through IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 领域变量类型
 */
public enum DomainVarType implements IDicEnum {

    Input("I", "入参"),
    Output("O", "出参"),
    /**
     * IOType uses the same I, O and M codes but has nothing for V.
     */
    Var("V", "变量"),
    MiddleVar("M", "中间变量");

    private final String code;
    private final String text;

    DomainVarType(String code, String text) {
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
