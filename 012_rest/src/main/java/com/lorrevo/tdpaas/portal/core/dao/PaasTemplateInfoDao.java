package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasTemplateInfo;

/**
 * 应用模板（paas_template_info）Dao，增删改查由 BaseMapper 提供
 */
public interface PaasTemplateInfoDao extends BaseMapper<PaasTemplateInfo> {
}
