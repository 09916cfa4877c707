/*
 * Lombok @Data bean for one insert assignment row. It pairs a table-model field with a domain
 * field, each by id, code and name, and adds the value source (isrvEvalWay, evalContent) and
 * fieldOrder.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 新增模型赋值（字段取值）
 */
@Data
public class IsrvEvalInsertVO extends BaseInfo {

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
