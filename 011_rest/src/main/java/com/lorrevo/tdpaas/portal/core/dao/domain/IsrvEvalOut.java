/*
 * Same shape as the insert mappings, but for isrv_eval_out: each row of service srvModelId maps a
 * table field onto a domain field, with fieldOrder as its position number.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 输出映射（表字段到领域字段）（isrv_eval_out）
 */
@Data
@TableName("isrv_eval_out")
public class IsrvEvalOut {

    /**
     * IdType.INPUT: recordKeyid is not generated and must be set before insert.
     */
    @TableId(value = "record_keyid", type = IdType.INPUT)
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
