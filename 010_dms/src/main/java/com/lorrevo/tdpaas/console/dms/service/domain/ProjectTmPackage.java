/*
 * Lombok @Data bean for one project folder row, with code, name, description, type, location, sort
 * order and audit fields.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型项目目录表
 */
@Data
public class ProjectTmPackage extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String packageId;
    private String packageAbvId;
    private String projectId;
    private String packageCode;
    private String packageName;
    private String packageDesc;
    /**
     * packageType and orderValue are boxed Integers, so either can be null.
     */
    private Integer packageType;
    /**
     * ModelTableInfoServiceImpl.newTable copies this value into each new table model's object
     * location.
     */
    private String packageLocation;
    private Integer orderValue;
    private String createUser;
    private String createTime;
    private String lastModifyUser;
    private String lastModifyTime;
}
