/*
 * User of an organisation, addressed by tenantUserCode and tenantOrgCode together, as the test
 * path /tenant/s/user/{user}/{org} shows; equality includes BaseInfo's fields.
 */
package com.lorrevo.tdpaas.cloud.member.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 平台拥有者信息 (table tenant_s_user, shared with 007_service)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TenantSUserVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String tenantUserCode;
    private String tenantOrgCode;
    private String userName;
    private String userPwd;
    private String createUser;
}
