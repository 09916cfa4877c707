/*
 * Bean with no id of its own beyond srvModelId. It holds three string flags and a description for
 * that service model.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 服务模型特性
 */
@Data
public class SrvModelFeatureVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String srvModelId;
    private String transFlag;
    private String logFlag;
    private String cacheFlag;
    private String featureDesc;
}
