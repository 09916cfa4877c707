/*
 * Contract for tenant organisation records by key plus an owner listing. TenantSOrgServiceImpl
 * implements it by passing each call to TenantSOrgDao.
 */
package com.lorrevo.tdpaas.cloud.member.service.facade;

import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSOrgVO;

import java.util.List;

/**
 * 组织信息服务
 */
public interface TenantSOrgService {

    int insertTenantSOrg(TenantSOrgVO inTenantSOrgVo);

    int deleteByPk(TenantSOrgVO inTenantSOrgVo);

    int updateByPk(TenantSOrgVO inTenantSOrgVo);

    TenantSOrgVO queryByPk(TenantSOrgVO inTenantSOrgVo);

    List<TenantSOrgVO> queryAllOwner(TenantSOrgVO tenantSOrgVO);
}
