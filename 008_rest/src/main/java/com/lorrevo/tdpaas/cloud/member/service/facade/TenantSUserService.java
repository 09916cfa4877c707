/*
 * Contract for adding, deleting, updating and reading one tenant user record by key, plus listing
 * records through queryAllOwner; each write returns an int.
 */
package com.lorrevo.tdpaas.cloud.member.service.facade;

import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSUserVO;

import java.util.List;

/**
 * 平台拥有者信息服务
 */
public interface TenantSUserService {

    int insertTenantSUser(TenantSUserVO inTenantSUserVo);

    int deleteByPk(TenantSUserVO inTenantSUserVo);

    int updateByPk(TenantSUserVO inTenantSUserVo);

    TenantSUserVO queryByPk(TenantSUserVO inTenantSUserVo);

    List<TenantSUserVO> queryAllOwner(TenantSUserVO tenantSUserVO);
}
