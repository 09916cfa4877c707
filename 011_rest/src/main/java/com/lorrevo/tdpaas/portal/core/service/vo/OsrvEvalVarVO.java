/*
 * Bean mapping one field of a domain variable within an arrangement row. Unlike OsrvEvalIsrvVO,
 * its value source is held in evalWay and evalContent, and the variable's code and name are kept
 * beside its id.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 编排行领域变量字段的映射
 */
@Data
public class OsrvEvalVarVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String recordKeyid;
    private String srvModelId;
    private String tableRowId;
    private String domainVarId;
    private String domainVarCode;
    private String domainVarName;
    private String domainFieldId;
    private String domainFieldCode;
    private String domainFieldName;
    private Integer fieldOrder;
    private String evalWay;
    private String evalContent;
}
