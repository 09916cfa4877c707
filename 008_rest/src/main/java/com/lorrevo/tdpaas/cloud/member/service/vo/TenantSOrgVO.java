/*
 * Organisation keyed by tenantOrgCode, the same field TenantSUserVO carries; Lombok equality
 * includes BaseInfo's fields through callSuper.
 */
package com.lorrevo.tdpaas.cloud.member.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组织信息 (table tenant_s_org, shared with 007_service)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TenantSOrgVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String tenantOrgCode;
    private String tenantOrgName;
    private String tenantOrgDesc;
}
