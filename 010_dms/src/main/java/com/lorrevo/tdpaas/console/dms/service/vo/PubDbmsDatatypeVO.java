/*
 * Bean for how one database names one generic data type; the test's get and delete calls address
 * each row by dbmsId and datatypeId together.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 数据库数据类型表; datatypeName 由列表接口以数据类型编号填写
 */
@Data
public class PubDbmsDatatypeVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private Integer dbmsId;
    private Integer datatypeId;
    private String dbmsDatatypeCode;
    private String isNeedLength;
    private String reserveFlag;
    private String dbmsName;
    private Integer datatypeName;
}
