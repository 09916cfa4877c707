package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfoRef;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfo2VO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoExcelVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * 服务模型信息表(SRV_MODEL_INFO)服务接口
 */
public interface SrvModelInfoService {

    int insertSrvModelInfo(SrvModelInfoVO inSrvModelInfoVo);

    int deleteByPk(SrvModelInfoVO inSrvModelInfoVo);

    /** writes only the non-null properties */
    int updateByPk(SrvModelInfoVO inSrvModelInfoVo);

    SrvModelInfoVO queryByPk(SrvModelInfoVO inSrvModelInfoVo);

    /** paged; filters appId, packageId, srvModelCatalogs, srvModelType, tableModelId */
    List<SrvModelInfoVO> queryAllOwner(SrvModelInfoVO inSrvModelInfoVo);

    /** paged list of the console's service list, also filtered by code/name */
    List<SrvModelInfoVO> queryAllOwner3(SrvModelInfoVO inSrvModelInfoVo);

    /** paged list of the services of the apps of one subsystem (sysCode) */
    List<SrvModelInfoVO> querySrvModelOnSysCodeByPage(SrvModelInfoVO inSrvModelInfoVo);

    /** unpaged; filters include appId and funcResultType */
    List<SrvModelInfoVO> queryAllOwnerNotPage(SrvModelInfoVO inSrvModelInfoVo);

    List<SrvModelInfo2VO> queryAllOwner2(SrvModelInfoVO inSrvModelInfoVo);

    SrvModelInfo2VO queryByTableModelId(SrvModelInfoVO inSrvModelInfoVo);

    boolean regenerateDomainServices(String srvModelId);

    int fieldServiceEntryAndExitParametersAdjustment();

    int updateOsrvVarModel(SrvModelInfoVO newSrvModelInfo, SrvModelInfoVO oldSrvModelInfo);

    Integer batchUpdateSrvModelOpen(List<SrvModelInfo> modelList);

    /** creates the service's variable table model and returns its objectId */
    String generateOsrvVarModel(SrvModelInfoVO srvModelInfo, boolean middle);

    boolean initDataServiceModel(String appId, String projectId, SrvModelInfoVO srvModelInfo, boolean cover, boolean alreadyInserted, String srvModelType);

    void generateExcelDocuments(String appId, HttpServletResponse response) throws Exception;

    int saveImportExcelData(String appId, String packageId, UserInfo userInfo, List<SrvModelInfoExcelVO> interfaceList);

    Map<String, Object> validateSrvModelInfo(String srvModelId) throws Exception;

    List<SrvModelInfoRef> querySrvModelInfoRefByPage(SrvModelInfoRef ref);

    List<SrvModelInfoRef> queryFuncInfoRefByPage(SrvModelInfoRef ref);

    // ---------------------------------------------------------------- the solution console (012)

    /** moves the service models, packages, orchestrations and test cases of app origin to app target; returns the services moved */
    int mergeAppByAppId(String originAppId, String targetAppId);

    /** deletes the service models and packages whose app is gone */
    int deleteSpareData();

    /** deletes the definitions, orchestrations, rules and tests whose service model is gone */
    int deleteSrvCompileData();

    /** builds the data services of every table model of the app's project, in the app's component package */
    int generateBaseServer(String appId);

    /** the app's counts of packages, test cases and services, in all and by catalog */
    Map<String, Object> queryAppsIndexSummary(String appId);
}
