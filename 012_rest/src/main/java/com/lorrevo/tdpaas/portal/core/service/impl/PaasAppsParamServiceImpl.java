/*
 * Deletes every paas_apps_param row of one app through the MyBatis-Plus mapper passed to the
 * constructor, and reports any failure as -1 rather than throwing.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.tdpaas.portal.core.dao.PaasAppsParamDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasAppsParam;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsParamService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsParamVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 应用参数服务实现
 */
@Service("paasAppsParamServiceImpl")
public class PaasAppsParamServiceImpl implements PaasAppsParamService {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final PaasAppsParamDao dao;

    public PaasAppsParamServiceImpl(PaasAppsParamDao dao) {
        this.dao = dao;
    }

    @Override
    public int deleteByAppId(PaasAppsParamVO vo) {
        logger.debug("当前删除数据条件为:" + vo);
        try {
            // The count returned is the number of rows removed, so an app with no parameters gives
            // 0.
            return dao.delete(new QueryWrapper<PaasAppsParam>().eq("app_id", vo.getAppId()));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            // -1 tells a failure apart from 0 rows deleted, so callers must check for it.
            return -1;
        }
    }
}
