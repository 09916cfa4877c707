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

    // ---------------------------------------------------------------- the solution console (012)

    int insertPaasAppsInfo(PaasAppsInfoVO inPaasAppsInfoVo);

    int deleteByPk(PaasAppsInfoVO inPaasAppsInfoVo);

    /** deletes the apps that match the given appId, projectId and sysCode; none given: none */
    int deleteByCond(PaasAppsInfoVO inPaasAppsInfoVo);

    /** writes only the non-null properties */
    int updateByPk(PaasAppsInfoVO inPaasAppsInfoVo);

    /** writes the non-null properties to every app of projectId */
    int updateByProjectId(PaasAppsInfoVO inPaasAppsInfoVo);

    /** writes the non-null properties to every app of the subsystem sysCode */
    int updateBySubsCode(PaasAppsInfoVO inPaasAppsInfoVo);

    /** the app of sysCode with the highest appOrder, or null */
    PaasAppsInfoVO querySysCodeAppOrder(PaasAppsInfoVO inPaasAppsInfoVo);

    /** paged; appCode and appName matched in part, the other non-null properties exactly */
    List<PaasAppsInfoVO> queryAllByFiltrate(PaasAppsInfoVO inPaasAppsInfoVo);

    /** paged; the components (of appType when given) of the other subsystems that sysCode does not reference yet */
    List<PaasAppsInfoVO> queryMarketPopPageData(PaasAppsInfoVO inPaasAppsInfoVo);

    /** paged; the references (A80) to components, filtered by the non-null properties */
    List<PaasAppsInfoVO> queryAppReferenceComponentsByPage(PaasAppsInfoVO inPaasAppsInfoVo);

    /** the apps of the index page, filtered by the non-null properties */
    List<PaasAppsInfoVO> queryAppsInfoData(PaasAppsInfoVO inPaasAppsInfoVo);

    /** as queryAppsInfoData, paged */
    List<PaasAppsInfoVO> queryAppsInfoDataByPage(PaasAppsInfoVO inPaasAppsInfoVo);

    /** the components and references to components among the apps of sysCode (projectId) */
    List<PaasAppsInfoVO> queryComponentApp(PaasAppsInfoVO inPaasAppsInfoVo);

    /** paged; the components (of appType when given) of the whole platform */
    List<PaasAppsInfoVO> queryPlatformComponentAppByPage(PaasAppsInfoVO inPaasAppsInfoVo);

    /** gives a new app its default service packages (component and interface services); returns those made */
    int generateIsrvRspInfo(String appId);
}
