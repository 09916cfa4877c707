/*
 * Lombok data class holding a tenant organisation's code, name and description as strings; equals
 * and hashCode also consult BaseInfo's state.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 租户机构 (table tenant_s_org, shared with the member app)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TenantSOrg extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String tenantOrgCode;
    private String tenantOrgName;
    private String tenantOrgDesc;
}
