/*
 * Adds no fields; because Lombok generates canEqual, an SRuleCollVO never equals a plain SRuleColl
 * with the same values.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.vo;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleColl;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则集模型查询条件: the same properties as SRuleColl
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRuleCollVO extends SRuleColl {

    private static final long serialVersionUID = 1L;
}
