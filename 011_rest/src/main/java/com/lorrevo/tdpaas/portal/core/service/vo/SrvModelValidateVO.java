/*
 * Bean for one rule on a field (isrvFieldId) within a section. ruleType and ruleContent hold the
 * rule, ruleMsg its message, and ruleOrder orders the rules.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 服务参数校验规则
 */
@Data
public class SrvModelValidateVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String ruleId;
    private String srvModelId;
    private String sectionId;
    private String isrvFieldId;
    private String ruleType;
    private String ruleContent;
    private String ruleMsg;
    private Integer ruleOrder;
}
