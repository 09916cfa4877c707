/*
 * Role data rules and data-permission records, each with single-row insert, delete, update and key
 * lookup plus three paged list queries. getDataRuleType resolves one rule type from a
 * data-permission id and role codes.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SDataPers;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRoleDataRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 角色数据规则表Dao
 *
 */
public interface  SRoleDataRuleDao {

     public String getDataRuleType(@Param("dataPersId") String dataPersId, @Param("roleCodes") String roleCodes);
     
     int insertSRoleDataRule(SRoleDataRule sRoleDataRule);

    int deleteRoleByPk(SRoleDataRule sRoleDataRule);

    int updateRoleByPk(SRoleDataRule sRoleDataRule);

    SRoleDataRule queryRoleByPk(SRoleDataRule sRoleDataRule);

    List<SRoleDataRule> queryAllRoleOwnerByPage(SRoleDataRule sRoleDataRule);

    List<SRoleDataRule> queryAllRoleCurrOrgByPage(SRoleDataRule sRoleDataRule);

    List<SRoleDataRule> queryAllRoleCurrDownOrgByPage(SRoleDataRule sRoleDataRule);

     int insertSDataPers(SDataPers sDataPers);

    int deleteDataByPk(SDataPers sDataPers);

    int updateDataByPk(SDataPers sDataPers);

    SDataPers queryDataByPk(SDataPers sDataPers);

    List<SDataPers> queryAllDataOwnerByPage(SDataPers sDataPers);

    List<SDataPers> queryAllDataCurrOrgByPage(SDataPers sDataPers);

    List<SDataPers> queryAllDataCurrDownOrgByPage(SDataPers sDataPers);
}
