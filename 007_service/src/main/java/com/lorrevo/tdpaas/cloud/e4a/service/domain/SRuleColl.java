/*
 * Lombok data class for a rule set in which every field is a String. That includes createTime and
 * the provinceFlag and ruleCollState codes, so those codes are held as text such as "1", not as
 * numbers. equals and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则集模型; provinceFlag 1 marks a province-level rule set, ruleCollState 0 draft, 1 submitted (in force), 2 disabled
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleColl extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String ruleCollId;
    private String ruleCollCode;
    private String ruleCollName;
    private String ruleCollType;
    private String legalOrgCode;
    private String provinceFlag;
    private String ruleCollState;
    private String ruleCollDesc;
    private String createUser;
    private String createOrg;
    private String createTime;
}
