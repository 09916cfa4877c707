/*
 * CRUD facade over insert-mapping rows; every method takes an IsrvEvalInsertVO, which carries the
 * key for the by-key calls and the filters or new values for the rest.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalInsertVO;

import java.util.List;

/**
 * 新增模型评估结果（isrv_eval_insert）服务
 */
public interface IsrvEvalInsertService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<IsrvEvalInsertVO> queryAllOwner(IsrvEvalInsertVO vo);

    IsrvEvalInsertVO queryByPk(IsrvEvalInsertVO vo);

    int deleteByPk(IsrvEvalInsertVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(IsrvEvalInsertVO vo);

    int insertIsrvEvalInsert(IsrvEvalInsertVO vo);
}
