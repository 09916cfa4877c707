/*
 * MyBatis mapper for tenant organisation rows, found through MemberApplication's @MapperScan. It
 * has keyed insert, delete, update and read, plus an owner listing named ByPage.
 */
package com.lorrevo.tdpaas.cloud.member.service.dao;

import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSOrgVO;

import java.util.List;

/**
 * 组织信息Dao
 */
public interface TenantSOrgDao {

    int insertTenantSOrg(TenantSOrgVO tenantSOrgVO);

    int deleteByPk(TenantSOrgVO tenantSOrgVO);

    int updateByPk(TenantSOrgVO tenantSOrgVO);

    TenantSOrgVO queryByPk(TenantSOrgVO tenantSOrgVO);

    List<TenantSOrgVO> queryAllOwnerByPage(TenantSOrgVO tenantSOrgVO);
}
