/*
 * Plain CRUD facade for service model features; as the feature key is srvModelId, the by-key calls
 * act on the one feature row of a service.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelFeatureVO;

import java.util.List;

/**
 * 服务模型特性表(SRV_MODEL_FEATURE)服务接口
 */
public interface SrvModelFeatureService {

    int insertSrvModelFeature(SrvModelFeatureVO inSrvModelFeatureVo);

    int deleteByPk(SrvModelFeatureVO inSrvModelFeatureVo);

    int updateByPk(SrvModelFeatureVO inSrvModelFeatureVo);

    SrvModelFeatureVO queryByPk(SrvModelFeatureVO inSrvModelFeatureVo);

    /** paged */
    List<SrvModelFeatureVO> queryAllOwner(SrvModelFeatureVO inSrvModelFeatureVo);
}
