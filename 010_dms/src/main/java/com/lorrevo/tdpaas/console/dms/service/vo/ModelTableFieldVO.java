/*
 * Bean for one field of a table model, tied to its table by objectId. It holds the field's code,
 * name, type with length and precision, key and null flags, linked code option and data item, and
 * audit data.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型字段表
 */
@Data
public class ModelTableFieldVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String fieldId;
    private String objectId;
    private String fieldCode;
    private String fieldName;
    private String fieldDesc;
    private String fieldType;
    private Integer fieldLength;
    private Integer fieldPrecision;
    /**
     * The numeric members are Integer rather than int, so an unset value reads as null rather than
     * 0.
     */
    private Integer fieldOrder;
    private String isPk;
    private String isAllowNull;
    private String fieldOption;
    private String dictId;
    private String itemId;
    private String itemCode;
    private String itemName;
    private Integer middleDataType;
    private String javaDataType;
    private String dataStdFlag;
    private String srvModelIoflag;
    private String createUser;
    private String createTime;
    private String lastModifyUser;
    private String lastModifyTime;
}
