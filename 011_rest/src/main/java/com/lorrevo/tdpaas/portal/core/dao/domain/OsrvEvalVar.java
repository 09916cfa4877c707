/*
 * Per orchestration row tableRowId, each record maps one field of domain variable domainVarId and
 * says by evalWay and evalContent how it is filled; OsrvEvalVarService.refreshVarList refreshes
 * the copied codes and names.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 编排行领域变量字段的映射（osrv_eval_var）
 */
@Data
@TableName("osrv_eval_var")
public class OsrvEvalVar {

    @TableId(value = "record_keyid", type = IdType.INPUT)
    private String recordKeyid;
    private String srvModelId;
    private String tableRowId;
    private String domainVarId;
    private String domainVarCode;
    private String domainVarName;
    private String domainFieldId;
    private String domainFieldCode;
    private String domainFieldName;
    private Integer fieldOrder;
    private String evalWay;
    private String evalContent;
}
