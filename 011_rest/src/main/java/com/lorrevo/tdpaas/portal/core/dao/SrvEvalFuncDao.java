package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvEvalFunc;

/**
 * 函数服务赋值绑定（srv_eval_func）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvEvalFuncDao extends BaseMapper<SrvEvalFunc> {
}
