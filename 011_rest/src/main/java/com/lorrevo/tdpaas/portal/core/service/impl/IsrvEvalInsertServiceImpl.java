/*
 * Spring service for insert-model field value assignments. All of its CRUD comes from
 * AbstractSrvCrudService, bound to the IsrvEvalInsert domain class and its VO.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.IsrvEvalInsertDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalInsert;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalInsertService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalInsertVO;

import org.springframework.stereotype.Service;

/**
 * 新增模型赋值（字段取值）服务实现
 */
@Service("isrvEvalInsertServiceImpl")
public class IsrvEvalInsertServiceImpl extends AbstractSrvCrudService<IsrvEvalInsert, IsrvEvalInsertVO> implements IsrvEvalInsertService {

    public IsrvEvalInsertServiceImpl(IsrvEvalInsertDao dao) {
        super(dao, IsrvEvalInsert.class, IsrvEvalInsertVO.class);
    }

    @Override
    public int insertIsrvEvalInsert(IsrvEvalInsertVO inVo) {
        // Delegates to the shared insert, so a failing insert is logged and reported as -1 instead
        // of being thrown.
        return insert(inVo);
    }
}
