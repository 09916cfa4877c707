package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;

import java.util.List;

/**
 * 应用信息表(PAAS_APPS_INFO)服务接口
 */
public interface PaasAppsInfoService {

    PaasAppsInfoVO queryByPk(PaasAppsInfoVO inPaasAppsInfoVo);

    /** paged; filters appType, projectId, sysCode */
    List<PaasAppsInfoVO> queryAllOwner(PaasAppsInfoVO inPaasAppsInfoVo);
}
