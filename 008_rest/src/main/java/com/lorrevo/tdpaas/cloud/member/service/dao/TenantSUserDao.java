/*
 * MyBatis mapper for tenant user rows, found through MemberApplication's @MapperScan. It has keyed
 * insert, delete, update and read, plus an owner listing named ByPage.
 */
package com.lorrevo.tdpaas.cloud.member.service.dao;

import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSUserVO;

import java.util.List;

/**
 * 平台拥有者信息Dao
 */
public interface TenantSUserDao {

    int insertTenantSUser(TenantSUserVO tenantSUserVO);

    int deleteByPk(TenantSUserVO tenantSUserVO);

    int updateByPk(TenantSUserVO tenantSUserVO);

    TenantSUserVO queryByPk(TenantSUserVO tenantSUserVO);

    List<TenantSUserVO> queryAllOwnerByPage(TenantSUserVO tenantSUserVO);
}
