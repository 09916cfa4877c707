/*
 * Field mapping rows of isrv_eval_update, shaped like the insert and out mappings plus ioType and
 * ioFlag, which IsrvEvalUpdateService.updateByFieldIoFlag sets on the rows of a service bound to
 * one field.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 修改模型赋值（字段取值）（isrv_eval_update）
 */
@Data
@TableName("isrv_eval_update")
public class IsrvEvalUpdate {

    /**
     * IdType.INPUT: recordKeyid must be set before insert.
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
    private String ioType;
    private String ioFlag;
}
