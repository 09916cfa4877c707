package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelValidateVO;

import java.util.List;

/**
 * 服务参数校验规则表(ISRV_VALIDATE_RULE)服务接口
 */
public interface SrvModelValidateService {

    int insertIsrvValidateRule(SrvModelValidateVO inSrvModelValidateVo);

    int deleteByPk(SrvModelValidateVO inSrvModelValidateVo);

    int updateByPk(SrvModelValidateVO inSrvModelValidateVo);

    SrvModelValidateVO queryByPk(SrvModelValidateVO inSrvModelValidateVo);

    /** paged */
    List<SrvModelValidateVO> queryAllOwner(SrvModelValidateVO inSrvModelValidateVo);

    /** unpaged, filters srvModelId and sectionId; never null */
    List<SrvModelValidateVO> queryAllOwnerNotPage(SrvModelValidateVO inSrvModelValidateVo);

    /** replaces the rules of the service by the submitted list */
    boolean saveValidateList(String appId, String srvModelId, List<SrvModelValidateVO> validateList);
}
