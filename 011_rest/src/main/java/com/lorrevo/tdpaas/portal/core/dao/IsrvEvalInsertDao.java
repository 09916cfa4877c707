package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalInsert;

/**
 * 新增模型赋值（字段取值）（isrv_eval_insert）Dao，增删改查由 BaseMapper 提供
 */
public interface IsrvEvalInsertDao extends BaseMapper<IsrvEvalInsert> {
}
