package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.PaasAppsInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasAppsInfo;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 应用信息服务实现
 */
@Service("paasAppsInfoServiceImpl")
public class PaasAppsInfoServiceImpl extends AbstractSrvCrudService<PaasAppsInfo, PaasAppsInfoVO> implements PaasAppsInfoService {

    public PaasAppsInfoServiceImpl(PaasAppsInfoDao dao) {
        super(dao, PaasAppsInfo.class, PaasAppsInfoVO.class);
    }

    @Override
    public List<PaasAppsInfoVO> queryAllOwner(PaasAppsInfoVO vo) {
        return queryPage(vo, query(vo).orderByAsc("sys_code", "app_order", "app_code"));
    }
}
