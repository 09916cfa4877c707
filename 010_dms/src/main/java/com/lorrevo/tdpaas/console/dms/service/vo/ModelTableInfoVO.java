/*
 * Bean for one table model: code, name and description, a numeric object type, its location, and
 * the package, project and subject it belongs to, with audit fields kept as strings.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型表
 */
@Data
public class ModelTableInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String objectId;
    private String objectCode;
    private String objectName;
    private String objectDesc;
    private Integer objectType;
    private String objectLocation;
    private String packageId;
    private String projectId;
    private String subjectId;
    private String createUser;
    private String createTime;
    private String lastModifyUser;
    private String lastModifyTime;
    private String tableModelId;
}
