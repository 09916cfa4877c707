package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则集模型明细参数; ruleCfgId is the rule (SRuleSrc.ruleId) the parameter configures, ruleCode and ruleName come with queryAllsByRuleCollId
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleCollDtlParam extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String paramId;
    private String ruleCollDtlId;
    private String ruleCollId;
    private String ruleCfgId;
    private String paramCode;
    private String paramName;
    private String paramVal;
    private String ruleCode;
    private String ruleName;
    private String createUser;
    private String createOrg;
}
