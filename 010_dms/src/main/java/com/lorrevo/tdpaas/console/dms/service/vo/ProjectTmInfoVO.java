/*
 * Bean for a table-model project. projectDbms is a primitive int, so an unset value reads as 0
 * rather than null; the test stores the project's database id in it.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型项目表
 */
@Data
public class ProjectTmInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String projectId;
    private String projectInnerId;
    private String projectCode;
    private String projectName;
    private int projectDbms;
    private String tenantOrgCode;
    private String createUser;
    private String createTime;
    private String lastModifyUser;
    private String lastModifyTime;
}
