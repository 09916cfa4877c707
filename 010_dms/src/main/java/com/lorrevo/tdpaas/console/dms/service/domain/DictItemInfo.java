/*
 * Data item with code, name and typing; data type, length and precision are Integer, so they stay
 * null when unset, and the item carries both dictId and dictCode.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 数据域(数据项)表
 */
@Data
public class DictItemInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String itemId;
    private String itemCode;
    private String itemName;
    private Integer itemDataType;
    private Integer itemDataLength;
    private Integer itemDataPrecision;
    private String itemRemarks;
    private String dictId;
    private String dictCode;
    private String createUser;
    private String createTime;
}
