/*
 * Carries the appId of the app whose parameter rows are all deleted.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 应用参数
 */
@Data
public class PaasAppsParamVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String appId;
}
