package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvSqlInfo;

/**
 * 接口数据操作定义（主键 sqlId + srvModelId）（isrv_sql_info）Dao，增删改查由 BaseMapper 提供
 */
public interface IsrvSqlInfoDao extends BaseMapper<IsrvSqlInfo> {
}
