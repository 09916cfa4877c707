package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvSqlCond;

/**
 * 接口SQL操作条件（isrv_sql_cond）Dao，增删改查由 BaseMapper 提供
 */
public interface IsrvSqlCondDao extends BaseMapper<IsrvSqlCond> {
}
