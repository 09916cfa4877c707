/*
 * Bean for one domain variable of a service model, tied to an arrangement row by tableRowId and
 * tableRowNo. The fields of its table model are listed per variable in OsrvIsrvFieldJobsTest.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 指令编排变量（tableModelId 为变量的表模型）
 */
@Data
public class OsrvArrangeVarVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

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
