/*
 * Maps rows of paas_apps_param, which are deleted by appId, the only property mapped here.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 应用参数（paas_apps_param），按应用标识整体清除
 */
@Data
@TableName("paas_apps_param")
public class PaasAppsParam {

    private String appId;
}
