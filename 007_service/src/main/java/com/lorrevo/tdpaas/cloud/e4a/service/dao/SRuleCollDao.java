/*
 * Rule collections: single-row insert, delete, update and key lookup, three paged list queries,
 * and submit and disable operations. Queries by rule type or legal org take an SRuleCollVO as
 * criteria.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.sdk.beans.core.base.DataOptionalAuthorityDao;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleColl;
import com.lorrevo.tdpaas.cloud.e4a.service.vo.SRuleCollVO;

import java.util.List;

/**
 * 规则集模型Dao
 */
public interface SRuleCollDao extends DataOptionalAuthorityDao {

    int insertSRuleColl(SRuleColl srulecoll);

    int deleteByPk(SRuleColl srulecoll);

    int updateByPk(SRuleColl srulecoll);

    SRuleColl queryByPk(SRuleColl srulecoll);

    List<SRuleColl> queryAllOwnerByPage(SRuleColl sruleColl);

    List<SRuleColl> queryAllCurrOrgByPage(SRuleColl sruleColl);

    List<SRuleColl> queryAllCurrDownOrgByPage(SRuleColl sruleColl);

    int submitSRuleColl(SRuleColl srule);

    int disableSRuleColl(SRuleColl srulecoll);

    /**
     * Returns an int rather than a boolean, so callers test the value, for example against zero,
     * to decide the province case.
     */
    int queryRuleTypeIsProvince(SRuleCollVO sruleCollVO);

    List<SRuleColl> queryRuleCollByTypeLegal(SRuleCollVO sruleCollVO);

    List<SRuleColl> queryProvinceRuleCollByType(SRuleCollVO sruleCollVO);
}
