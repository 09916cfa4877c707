package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelPackage;

/**
 * 服务分组（srv_model_package）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvModelPackageDao extends BaseMapper<SrvModelPackage> {
}
