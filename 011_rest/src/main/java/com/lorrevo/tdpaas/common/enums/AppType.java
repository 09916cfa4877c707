/*
 * Dictionary enum of app types, each constant pairing a code with a display text for IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

import com.lorrevo.tdpaas.console.dms.common.enums.IDicEnum;

/**
 * 应用类型
 */
public enum AppType implements IDicEnum {

    /**
     * Each code equals its constant's name, so name() and getCode() give the same string; the
     * numbering has gaps.
     */
    A01("A01", "前端组件"),
    A02("A02", "后端组件"),
    A03("A03", "公共组件"),
    A05("A05", "工具组件"),
    A09("A09", "函数应用"),
    A10("A10", "业务应用"),
    A80("A80", "引用应用");

    private final String code;
    private final String text;

    AppType(String code, String text) {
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
