package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SSubsInfo;

/**
 * 子系统信息（s_subs_info）Dao，增删改查由 BaseMapper 提供
 */
public interface SSubsInfoDao extends BaseMapper<SSubsInfo> {
}
