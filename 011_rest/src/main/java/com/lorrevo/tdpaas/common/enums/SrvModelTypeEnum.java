/*
 * Links each stored srvModelType value to an operation code and display text; getModelByType
 * resolves a stored value back to its constant. Unlike its sibling enums it does not implement
 * IDicEnum.
 */
package com.lorrevo.tdpaas.common.enums;

/**
 * 数据服务模型类型，type 为 SrvModelInfo.srvModelType 的取值
 */
public enum SrvModelTypeEnum {

    ADD("1", "add", "新增"),
    UPDATE_BY_PK("2", "updateByPk", "按主键修改"),
    DELETE_BY_PK("3", "deleteByPk", "按主键删除"),
    QUERY_BY_PK("4", "queryByPk", "按主键查询"),
    UPDATE_SINGLE("5", "updateSingle", "单条修改"),
    DELETE_SINGLE("6", "deleteSingle", "单条删除"),
    QUERY_SINGLE("7", "querySingle", "单条查询");

    private final String type;
    private final String code;
    private final String text;

    SrvModelTypeEnum(String type, String code, String text) {
        this.type = type;
        this.code = code;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    /** null when no constant has this type */
    public static SrvModelTypeEnum getModelByType(String type) {
        for (SrvModelTypeEnum each : values()) {
            // Calling equals on the constant's type means a null argument just fails to match, so
            // "4" yields QUERY_BY_PK and null yields null.
            if (each.type.equals(type)) {
                return each;
            }
        }
        return null;
    }
}
