/*
 * Query-condition object for rule execution results that reuses every property of SRuleExeResult;
 * Lombok's equals and hashCode also compare the inherited fields.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.vo;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleExeResult;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则执行结果查询条件: the same properties as SRuleExeResult
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleExeResultVO extends SRuleExeResult {

    private static final long serialVersionUID = 1L;
}
