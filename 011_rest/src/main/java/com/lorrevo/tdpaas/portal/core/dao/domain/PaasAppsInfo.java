/*
 * Application record: an app sits in a subsystem (sysId, sysCode, sysName) within a project, with
 * codes and names copied beside the ids; the ref* fields name an app of another subsystem that it
 * references.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 应用信息（paas_apps_info）
 */
@Data
@TableName("paas_apps_info")
public class PaasAppsInfo {

    /**
     * IdType.INPUT: appId must be set before insert.
     */
    @TableId(value = "app_id", type = IdType.INPUT)
    private String appId;
    private String appCode;
    private String appName;
    private String appType;
    private String archType;
    private String appDesc;
    private String appVersion;
    private String appMavenPom;
    private String appTemplateId;
    private String appTemplateName;
    private String appCreateWay;
    private String sysId;
    private String sysCode;
    private String sysName;
    private String projectId;
    private String projectCode;
    private String projectName;
    private String refAppId;
    private String refSysCode;
    private String refSysName;
    /**
     * PaasAppsInfoService.querySysCodeAppOrder picks the app of a sysCode with the highest value
     * here.
     */
    private Integer appOrder;
}
