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

     public String getDataRuleType(@Param("dataPersId") String dataPersId, @Param("strls") String strls);
     
     int insertSRoleDataRule(SRoleDataRule sroleotfparam);

    int deleteRoleByPk(SRoleDataRule sroleotfparam);

    int updateRoleByPk(SRoleDataRule sroleotfparam);

    SRoleDataRule queryRoleByPk(SRoleDataRule sroleotfparam);

    /**
     * The three page queries share one filter object and differ only in the record scope their
     * names give.
     */
    List<SRoleDataRule> queryAllRoleOwnerByPage(SRoleDataRule sroleotfparam);

    List<SRoleDataRule> queryAllRoleCurrOrgByPage(SRoleDataRule sroleotfparam);

    List<SRoleDataRule> queryAllRoleCurrDownOrgByPage(SRoleDataRule sroleotfparam);

     /**
      * SDataPers records are managed through this same interface, with their own key and page
      * methods.
      */
     int insertSDataPers(SDataPers sroleotfparam);

    int deleteDataByPk(SDataPers sroleotfparam);

    int updateDataByPk(SDataPers sroleotfparam);

    SDataPers queryDataByPk(SDataPers sroleotfparam);

    List<SDataPers> queryAllDataOwnerByPage(SDataPers sroleotfparam);

    List<SDataPers> queryAllDataCurrOrgByPage(SDataPers sroleotfparam);

    List<SDataPers> queryAllDataCurrDownOrgByPage(SDataPers sroleotfparam);
}
