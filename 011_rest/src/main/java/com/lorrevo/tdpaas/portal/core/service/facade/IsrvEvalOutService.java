/*
 * Same CRUD facade as for the insert mappings, for isrv_eval_out rows passed as IsrvEvalOutVO;
 * recordKeyid is the key the by-key calls act on.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalOutVO;

import java.util.List;

/**
 * 输出映射（isrv_eval_out）服务
 */
public interface IsrvEvalOutService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<IsrvEvalOutVO> queryAllOwner(IsrvEvalOutVO vo);

    IsrvEvalOutVO queryByPk(IsrvEvalOutVO vo);

    int deleteByPk(IsrvEvalOutVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(IsrvEvalOutVO vo);

    int insertIsrvEvalOut(IsrvEvalOutVO vo);
}
