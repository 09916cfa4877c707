/*
 * Lombok data class whose fields are all strings except ruleOrder, a boxed Integer that stays null
 * until it is set; equals and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则集模型明细: one rule of a rule set
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleCollDtl extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String ruleCollDtlId;
    private String ruleCollId;
    private String ruleId;
    private String ruleCode;
    private String ruleName;
    private Integer ruleOrder;
    private String createUser;
    private String createOrg;
}
