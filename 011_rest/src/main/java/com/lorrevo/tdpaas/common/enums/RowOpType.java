/*
 * Dictionary enum of arrangement row operations that call a service, each with a short code and
 * display text for IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 编排行操作类型：调用服务的各类行
 */
public enum RowOpType implements IDicEnum {

    /**
     * Serve uses code S; the other constants prefix it with T, B, R or S, giving two-letter codes.
     */
    Serve("S", "调用服务"),
    TServe("TS", "事务调用服务"),
    BServe("BS", "批量调用服务"),
    RServe("RS", "查询调用服务"),
    SServe("SS", "单条调用服务");

    private final String code;
    private final String text;

    RowOpType(String code, String text) {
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
