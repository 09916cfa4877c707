/*
 * Bean for one application record. It holds the app's own code, name, types, description, version,
 * build file and template, plus the system and project it belongs to, each by id, code and name.
 * refAppId, refSysCode and refSysName point to another app. appOrder orders the apps.
 * OsrvIsrvFieldJobsTest links an app to dictionaries through projectId.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 应用信息
 */
@Data
public class PaasAppsInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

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
    private Integer appOrder;
}
