/*
 * Bean for a generic data type with a numeric id and a name, such as the 9001 entry the test
 * creates.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 数据类型表
 */
@Data
public class PubDatatypeVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private Integer datatypeId;
    private String datatypeName;
}
