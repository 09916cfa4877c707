/*
 * Condition rows of isrv_sql_cond: each names a table field of service srvModelId, its linked
 * domain field, an operator and how the compared value is given, plus ioType and ioFlag that
 * IsrvSqlCondService.updateByFieldIoFlag sets per field.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 接口SQL操作条件（isrv_sql_cond）
 */
@Data
@TableName("isrv_sql_cond")
public class IsrvSqlCond {

    /**
     * IdType.INPUT: condId must be set by the caller before insert.
     */
    @TableId(value = "cond_id", type = IdType.INPUT)
    private String condId;
    private String srvModelId;
    private String tableFieldId;
    private String tableFieldCode;
    private String tableFieldName;
    private String domainFieldId;
    private String domainFieldCode;
    private String domainFieldName;
    private String condOperator;
    private String isrvEvalWay;
    private String evalContent;
    private String ioType;
    private String ioFlag;
}
