/*
 * Input-field bindings of function service funcSrvModelId for record targetRecordKeyid; no field
 * is marked @TableId, and SrvEvalFuncService.queryAndCheck can regenerate the rows.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 函数服务赋值绑定（srv_eval_func）
 */
@Data
@TableName("srv_eval_func")
public class SrvEvalFunc {

    private String targetRecordKeyid;
    private String funcFieldId;
    private String srvModelId;
    private String funcSrvModelId;
    private String funcFieldCode;
    private String funcFieldName;
    private String evalWay;
    private String evalContent;
    private Integer fieldOrder;
}
