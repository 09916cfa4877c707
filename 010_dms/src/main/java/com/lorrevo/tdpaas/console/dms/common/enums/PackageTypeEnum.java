/*
 * Lists the package node kinds. Each constant carries a numeric type, an English name equal to its
 * constant name, and a Chinese display name. The type numbers skip 1 and jump to 99 for ER, so
 * they differ from ordinal().
 */
package com.lorrevo.tdpaas.console.dms.common.enums;

/**
 * 包节点类型
 */
public enum PackageTypeEnum {

    //包类型
    ROOT(0,"ROOT","根目录"),
    TABLE(2,"TABLE","领域表模型"),
    Data(3,"Data","领域数据模型"),
    ITEM(4,"ITEM","数据条目"),
    OPTION(5,"OPTION","数据选项"),
    ER(99,"ER","关系图");

    private int type;
    private String enname;
    private String cnname;

    private PackageTypeEnum(int type, String enname, String cnname) {
        this.type = type;
        this.enname = enname;
        this.cnname = cnname;
    }

    public int getType() {
        return type;
    }

    public String getEnname() {
        return enname;
    }

    public String getCnname() {
        return cnname;
    }
}
