package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelValidate;

/**
 * 服务参数校验规则（isrv_validate_rule）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvModelValidateDao extends BaseMapper<SrvModelValidate> {
}
