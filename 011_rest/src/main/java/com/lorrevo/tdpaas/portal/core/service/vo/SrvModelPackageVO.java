/*
 * Bean for one service group within an app. Groups nest through packageAbvId, and SrvModelInfoVO
 * points to its group through packageId.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 服务分组
 */
@Data
public class SrvModelPackageVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String packageId;
    private String appId;
    private String packageAbvId;
    private String packageCode;
    private String packageName;
    private String packageType;
    private String createUser;
    private String createTime;
}
