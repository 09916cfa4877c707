package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasAppsInfo;

/**
 * 应用信息（paas_apps_info）Dao，增删改查由 BaseMapper 提供
 */
public interface PaasAppsInfoDao extends BaseMapper<PaasAppsInfo> {
}
