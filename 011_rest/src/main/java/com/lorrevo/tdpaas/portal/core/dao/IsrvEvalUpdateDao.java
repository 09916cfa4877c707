package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalUpdate;

/**
 * 修改模型赋值（字段取值）（isrv_eval_update）Dao，增删改查由 BaseMapper 提供
 */
public interface IsrvEvalUpdateDao extends BaseMapper<IsrvEvalUpdate> {
}
