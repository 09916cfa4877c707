/*
 * Holds the same eleven fields as IsrvEvalInsertVO. Lombok @Data generates the accessors, and its
 * equals compares only these fields, not the ones inherited from BaseInfo.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 输出映射（表字段到领域字段）
 */
@Data
public class IsrvEvalOutVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String recordKeyid;
    private String srvModelId;
    private String tableFieldId;
    private String tableFieldCode;
    private String tableFieldName;
    private String domainFieldId;
    private String domainFieldCode;
    private String domainFieldName;
    private String isrvEvalWay;
    private String evalContent;
    private Integer fieldOrder;
}
