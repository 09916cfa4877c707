package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelFeature;

/**
 * 服务模型特性（srv_model_feature）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvModelFeatureDao extends BaseMapper<SrvModelFeature> {
}
