/*
 * Parameters attached to rule collection details. Besides single-row CRUD and paged queries, it
 * lists rows by detail id or collection id and deletes them by collection id or rule configuration
 * id. It can also update only a parameter value by key, insert from an SRuleCollDtl and batch
 * insert a list.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleCollDtl;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleCollDtlParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SRuleCollDtlParamDao {

    int insertSRuleCollDtlParam(SRuleCollDtlParam sruleColldtlparam);

    int deleteByPk(SRuleCollDtlParam sruleColldtlparam);

    int updateByPk(SRuleCollDtlParam sruleColldtlparam);

    SRuleCollDtlParam queryByPk(SRuleCollDtlParam sruleColldtlparam);

    List<SRuleCollDtlParam> queryAllOwnerByPage(SRuleCollDtlParam sruleColldtlparam);

    List<SRuleCollDtlParam> queryAllCurrOrgByPage(SRuleCollDtlParam sruleColldtlparam);

    List<SRuleCollDtlParam> queryAllCurrDownOrgByPage(SRuleCollDtlParam sruleColldtlparam);

    int deleteByCollId(String ruleCollId);

    int deleteByRuleCfgId(String ruleCfgId);

    /**
     * Takes the detail entity rather than a parameter entity, so the rows to insert come from the
     * detail's fields in the mapped SQL.
     */
    int insertByRuleIdsNonExists(SRuleCollDtl sRuleCollDtl);

    List<SRuleCollDtlParam> queryByRuleCollDtlId(String id);

    int updateParamValByPkId(SRuleCollDtlParam sRuleCollDtlParam);

    List<SRuleCollDtlParam> queryByRuleCollId(String ruleCollId);

    int insertMoreRuleCollDtlParams(@Param("ruleCollDtlParams") List<SRuleCollDtlParam> ruleCollDtlParams);

    List<SRuleCollDtlParam> queryAllsByRuleCollId(String ruleCollId);
}
