/*
 * Bean for one check result on a project: the table model checked, by id, code and name, the
 * check's description and result, and who ran it and when.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型项目检查结果表
 */
@Data
public class ProjectTmCheckVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String recordKeyid;
    private String projectId;
    private String objectId;
    private String objectCode;
    private String objectName;
    private String checkDesc;
    private String checkResult;
    private String operUserid;
    private String operTime;
}
