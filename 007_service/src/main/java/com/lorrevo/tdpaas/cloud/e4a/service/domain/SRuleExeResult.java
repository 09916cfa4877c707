/*
 * Lombok data class for one execution result in which every field, exeTime included, is a String
 * and nothing is parsed; equals and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则执行结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleExeResult extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String resultId;
    private String ruleCollId;
    private String ruleId;
    private String bizId;
    private String bizType;
    private String exeResult;
    private String exeMsg;
    private String exeTime;
    private String createUser;
    private String createOrg;
}
