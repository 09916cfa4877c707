/*
 * Data access for login and session building: finds a user by code and password, and the user's
 * organisation, duties, roles, menu resources and menu actions. It also looks up an organisation
 * by legal-org code, reads system information and updates a user's password.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.PubSysInfo;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SDuty;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SOrg;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRole;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SUser;
import com.lorrevo.tdpaas.cloud.e4a.service.vo.SMenuCtrlVO;
import com.lorrevo.tdpaas.cloud.e4a.service.vo.SMenuVO;

import java.util.List;

public interface E4ADao {

    SUser queryByCodeAndPw(SUser user);

    PubSysInfo queryPubSystInfo();

    SOrg queryOrgByUserCode(String userCode);

    SOrg queryOrgByLegalOrgCode(String legalOrgCode);

    List<SDuty> queryDutyByUserCode(String userCode);

    List<SRole> queryRoleByUserCode(String userCode);

    List<SMenuVO> queryUserRescData(String userCode);

    List<SMenuCtrlVO> queryUserRescActData(String userCode);

    int updateUserPassword(SUser user);
}
