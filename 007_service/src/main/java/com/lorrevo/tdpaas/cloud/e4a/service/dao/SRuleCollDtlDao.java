/*
 * Detail rows of a rule collection. Besides single-row CRUD and paged queries, it works on a whole
 * collection by its id: list, count and delete. It also supports a list batch insert and inserts
 * and counts driven by a parameter map.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleCollDtl;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 规则集模型明细Dao
 */
public interface SRuleCollDtlDao {

    int insertSRuleCollDtl(SRuleCollDtl sruleColldtl);

    /**
     * The map's keys must match the placeholders in the mapped statement, and nothing checks them
     * at compile time.
     */
    int insertsByRuleIds(Map<String, Object> params);

    int deleteByPk(SRuleCollDtl sruleColldtl);

    int updateByPk(SRuleCollDtl sruleColldtl);

    SRuleCollDtl queryByPk(SRuleCollDtl sruleColldtl);

    List<SRuleCollDtl> queryAllOwnerByPage(SRuleCollDtl sruleColldtl);

    List<SRuleCollDtl> queryAllCurrOrgByPage(SRuleCollDtl sruleColldtl);

    List<SRuleCollDtl> queryAllCurrDownOrgByPage(SRuleCollDtl sruleColldtl);

    List<SRuleCollDtl> querySRuleCollDtlAllByCollIdByPage(SRuleCollDtl sruleColldtl);

    int deleteByCollId(String ruleCollId);

    List<SRuleCollDtl> queryInsertsByRuleIdsCount(Map<String, Object> params);

    List<SRuleCollDtl> queryAllByCollId(@Param("ruleCollId") String ruleCollId);

    int insertMoreRuleCollDtls(@Param("ruleCollDtls") List<SRuleCollDtl> ruleCollDtls);

    int queryRuleCollDltCount(@Param("ruleCollId") String ruleCollId);
}
