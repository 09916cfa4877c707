package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsParamVO;

/**
 * 应用参数表(PAAS_APPS_PARAM)服务接口
 */
public interface PaasAppsParamService {

    /** deletes every parameter of the app */
    int deleteByAppId(PaasAppsParamVO inPaasAppsParamVo);
}
