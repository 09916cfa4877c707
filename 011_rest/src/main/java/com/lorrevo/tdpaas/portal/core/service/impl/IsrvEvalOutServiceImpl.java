/*
 * Spring service for output mappings from table fields to domain fields. All of its CRUD comes
 * from AbstractSrvCrudService, bound to the IsrvEvalOut domain class and its VO.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.IsrvEvalOutDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalOut;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalOutService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalOutVO;

import org.springframework.stereotype.Service;

/**
 * 输出映射（表字段到领域字段）服务实现
 */
@Service("isrvEvalOutServiceImpl")
public class IsrvEvalOutServiceImpl extends AbstractSrvCrudService<IsrvEvalOut, IsrvEvalOutVO> implements IsrvEvalOutService {

    public IsrvEvalOutServiceImpl(IsrvEvalOutDao dao) {
        super(dao, IsrvEvalOut.class, IsrvEvalOutVO.class);
    }

    @Override
    public int insertIsrvEvalOut(IsrvEvalOutVO inVo) {
        // The shared insert returns the affected row count, or -1 after logging an exception.
        return insert(inVo);
    }
}
