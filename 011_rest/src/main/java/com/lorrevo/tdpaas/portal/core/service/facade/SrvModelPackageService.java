/*
 * Plain CRUD facade for service packages with a paged queryAllOwner; packageId is the entity key
 * the by-key calls use.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelPackageVO;

import java.util.List;

/**
 * 服务分组表(SRV_MODEL_PACKAGE)服务接口
 */
public interface SrvModelPackageService {

    int insertSrvModelPackage(SrvModelPackageVO inSrvModelPackageVo);

    int deleteByPk(SrvModelPackageVO inSrvModelPackageVo);

    int updateByPk(SrvModelPackageVO inSrvModelPackageVo);

    SrvModelPackageVO queryByPk(SrvModelPackageVO inSrvModelPackageVo);

    /** paged */
    List<SrvModelPackageVO> queryAllOwner(SrvModelPackageVO inSrvModelPackageVo);
}
