package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvEvalIsrv;

/**
 * 编排行所调用服务（表）字段的赋值（osrv_eval_isrv）Dao，增删改查由 BaseMapper 提供
 */
public interface OsrvEvalIsrvDao extends BaseMapper<OsrvEvalIsrv> {
}
