package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.PaasEcsInfoDao;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasEcsInfoService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 运行服务器服务实现
 */
@Service("paasEcsInfoService")
public class PaasEcsInfoServiceImpl implements PaasEcsInfoService {

    private static Logger logger = LoggerFactory.getLogger(PaasEcsInfoServiceImpl.class);

    @Autowired
    private PaasEcsInfoDao paasEcsInfoDao;

    /**
     * http://host:port plus the test path of the server whose ecs_code is ecsCode; null when
     * there is none.
     */
    @Override
    public String getTestEcsUrl(String ecsCode) {
        String url = paasEcsInfoDao.queryTestUrl(ecsCode);
        logger.debug("服务器" + ecsCode + "的测试地址为:" + url);
        return url;
    }
}
