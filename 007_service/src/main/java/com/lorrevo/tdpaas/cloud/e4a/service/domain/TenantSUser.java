/*
 * Lombok data class for a tenant user that refers to its organisation through tenantOrgCode, a
 * plain string; equals and hashCode also consult BaseInfo's state.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 租户用户 (table tenant_s_user, shared with the member app)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TenantSUser extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String tenantUserCode;
    private String tenantOrgCode;
    private String userName;
    private String userPwd;
    private String createUser;
}
