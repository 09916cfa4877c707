/*
 * Variables of a service's orchestration, each typed by domainVarType, backed by table model
 * tableModelId and tied to orchestration row tableRowId at position tableRowNo; listFlag is kept
 * as a string.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 指令编排变量（tableModelId 为变量的表模型）（osrv_arrange_var）
 */
@Data
@TableName("osrv_arrange_var")
public class OsrvArrangeVar {

    @TableId(value = "domain_var_id", type = IdType.INPUT)
    private String domainVarId;
    private String srvModelId;
    private String domainVarCode;
    private String domainVarName;
    private String domainVarType;
    private String tableModelId;
    private String tableRowId;
    private Integer tableRowNo;
    private String listFlag;
}
