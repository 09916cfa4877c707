package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeSection;

/**
 * 接口参数报文分区（sectionAbvId 为上级分区）（osrv_arrange_section）Dao，增删改查由 BaseMapper 提供
 */
public interface OsrvArrangeSectionDao extends BaseMapper<OsrvArrangeSection> {
}
