/*
 * Stores service groups through the generic CRUD base class. The only custom step is on insert,
 * which gives a group a generated id when none is set.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.SrvModelPackageDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelPackage;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelPackageService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelPackageVO;

import com.lorrevo.sdk.beans.core.util.UUIDUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 服务分组服务实现
 */
@Service("srvModelPackageServiceImpl")
public class SrvModelPackageServiceImpl extends AbstractSrvCrudService<SrvModelPackage, SrvModelPackageVO> implements SrvModelPackageService {

    public SrvModelPackageServiceImpl(SrvModelPackageDao dao) {
        super(dao, SrvModelPackage.class, SrvModelPackageVO.class);
    }

    @Override
    public int insertSrvModelPackage(SrvModelPackageVO vo) {
        // An id supplied by the caller is kept; UUIDUtil makes one only when the id is blank.
        if (StringUtils.isBlank(vo.getPackageId())) {
            vo.setPackageId(UUIDUtil.getUUID());
        }
        return insert(vo);
    }
}
