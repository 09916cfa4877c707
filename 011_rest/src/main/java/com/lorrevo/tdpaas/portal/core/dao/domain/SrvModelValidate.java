/*
 * Validation rules mapped to isrv_validate_rule despite the class name; each rule targets field
 * isrvFieldId in section sectionId of service srvModelId, with ruleContent, ruleMsg and position
 * ruleOrder.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 服务参数校验规则（isrv_validate_rule）
 */
@Data
@TableName("isrv_validate_rule")
public class SrvModelValidate {

    @TableId(value = "rule_id", type = IdType.INPUT)
    private String ruleId;
    private String srvModelId;
    private String sectionId;
    private String isrvFieldId;
    private String ruleType;
    private String ruleContent;
    private String ruleMsg;
    private Integer ruleOrder;
}
