/*
 * Rule execution results: single-row CRUD keyed by the entity, and paged queries, including one by
 * business, that take an SRuleExeResultVO as criteria. A batch insert takes a list.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.dao;

import com.lorrevo.tdpaas.cloud.e4a.service.domain.SRuleExeResult;
import com.lorrevo.tdpaas.cloud.e4a.service.vo.SRuleExeResultVO;

import java.util.List;

/**
 * 规则执行结果Dao
 */
public interface SRuleExeResultDao {

    int insertSRuleExeResult(SRuleExeResult sruleexeresult);

    int deleteByPk(SRuleExeResult sruleexeresult);

    int updateByPk(SRuleExeResult sruleexeresult);

    SRuleExeResult queryByPk(SRuleExeResult sruleexeresult);

    List<SRuleExeResult> queryAllOwnerByPage(SRuleExeResultVO sruleResultVO);

    List<SRuleExeResult> queryAllCurrOrgByPage(SRuleExeResultVO sruleResultVO);

    List<SRuleExeResult> queryAllCurrDownOrgByPage(SRuleExeResultVO sruleResultVO);

    List<SRuleExeResult> queryDatasByBizByPage(SRuleExeResultVO sruleResultVO);

    int insertSRuleExeResultBatch(List<SRuleExeResult> sRuleExeResults);
}
