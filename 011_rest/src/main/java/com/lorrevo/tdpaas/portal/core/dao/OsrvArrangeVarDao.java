package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeVar;

/**
 * 指令编排变量（tableModelId 为变量的表模型）（osrv_arrange_var）Dao，增删改查由 BaseMapper 提供
 */
public interface OsrvArrangeVarDao extends BaseMapper<OsrvArrangeVar> {
}
