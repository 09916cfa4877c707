package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalOut;

/**
 * 输出映射（表字段到领域字段）（isrv_eval_out）Dao，增删改查由 BaseMapper 提供
 */
public interface IsrvEvalOutDao extends BaseMapper<IsrvEvalOut> {
}
