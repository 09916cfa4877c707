/*
 * Holds one SQL operation condition of an interface service as a Lombok @Data bean. Its page, size
 * and total come from BaseInfo, so it can serve both as a paged query filter and as a result row.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 接口SQL操作条件
 */
@Data
public class IsrvSqlCondVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String condId;
    private String srvModelId;
    private String tableFieldId;
    private String tableFieldCode;
    private String tableFieldName;
    private String domainFieldId;
    private String domainFieldCode;
    private String domainFieldName;
    private String condOperator;
    private String isrvEvalWay;
    private String evalContent;
    private String ioType;
    private String ioFlag;
}
