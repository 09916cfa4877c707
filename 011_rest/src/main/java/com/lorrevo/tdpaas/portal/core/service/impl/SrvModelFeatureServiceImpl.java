/*
 * Stores service model feature records through the generic CRUD base, which does all of the
 * reading and writing. The only method of its own passes a VO straight to the base insert, with no
 * key generation of its own.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.SrvModelFeatureDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelFeature;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelFeatureService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelFeatureVO;

import org.springframework.stereotype.Service;

/**
 * 服务模型特性服务实现
 */
@Service("srvModelFeatureServiceImpl")
public class SrvModelFeatureServiceImpl extends AbstractSrvCrudService<SrvModelFeature, SrvModelFeatureVO> implements SrvModelFeatureService {

    public SrvModelFeatureServiceImpl(SrvModelFeatureDao dao) {
        super(dao, SrvModelFeature.class, SrvModelFeatureVO.class);
    }

    @Override
    public int insertSrvModelFeature(SrvModelFeatureVO vo) {
        return insert(vo);
    }
}
