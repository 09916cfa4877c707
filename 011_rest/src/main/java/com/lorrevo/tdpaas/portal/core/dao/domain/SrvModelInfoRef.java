/*
 * Query result with no @TableName, returned by SrvModelInfoService.querySrvModelInfoRefByPage and
 * queryFuncInfoRefByPage, one record per place a service is referenced.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 服务的引用：srvModelId 所指服务被 refSrvModel* 服务在 refRecordId 处（编排行或函数绑定）引用
 */
@Data
public class SrvModelInfoRef extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String srvModelId;
    private String refSrvModelId;
    private String refSrvModelCode;
    private String refSrvModelName;
    private String refAppId;
    private String refRecordId;
}
