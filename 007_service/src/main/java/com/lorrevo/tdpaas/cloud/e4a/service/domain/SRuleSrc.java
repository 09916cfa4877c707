package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则元数据: one row per parameter of a rule (paramCode empty for a rule without parameters)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleSrc extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String ruleSrcId;
    private String ruleId;
    private String ruleCode;
    private String ruleName;
    private String ruleType;
    private String paramCode;
    private String paramName;
    private String paramVal;
    private String createUser;
    private String createOrg;
}
