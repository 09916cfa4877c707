package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvEvalVar;

/**
 * 编排行领域变量字段的映射（osrv_eval_var）Dao，增删改查由 BaseMapper 提供
 */
public interface OsrvEvalVarDao extends BaseMapper<OsrvEvalVar> {
}
