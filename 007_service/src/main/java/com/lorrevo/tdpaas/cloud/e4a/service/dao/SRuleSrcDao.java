/*
 * Rule metadata: single-row insert, delete, update and key lookup, three scoped paged queries and
 * one more paged query. Every method takes an SRuleSrc as key or criteria.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleSrc;

import java.util.List;

/**
 * 规则元数据Dao
 */
public interface SRuleSrcDao {

    int insertSRuleSrc(SRuleSrc srulesrc);

    int deleteByPk(SRuleSrc srulesrc);

    int updateByPk(SRuleSrc srulesrc);

    SRuleSrc queryByPk(SRuleSrc srulesrc);

    List<SRuleSrc> queryAllOwnerByPage(SRuleSrc srulesrc);

    List<SRuleSrc> queryAllCurrOrgByPage(SRuleSrc srulesrc);

    List<SRuleSrc> queryAllCurrDownOrgByPage(SRuleSrc srulesrc);

    List<SRuleSrc> querySRuleSrcAllByPage(SRuleSrc srulesrc);
}
