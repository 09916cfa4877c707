/*
 * Does the same user lookup, organisation lookup and password update as E4ADao, but on the tenant
 * user and organisation types.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.TenantSOrg;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.TenantSUser;

public interface TenantE4aDao {

    TenantSUser queryByCodeAndPw(TenantSUser user);

    TenantSOrg queryOrgByUserCode(String userCode);

    int updateUserPassword(TenantSUser user);
}
