package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasAppsParam;

/**
 * 应用参数（paas_apps_param）Dao，增删改查由 BaseMapper 提供
 */
public interface PaasAppsParamDao extends BaseMapper<PaasAppsParam> {
}
