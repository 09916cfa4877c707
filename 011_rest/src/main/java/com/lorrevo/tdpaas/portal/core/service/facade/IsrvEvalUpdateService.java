/*
 * CRUD facade for update-mapping rows, plus updateByFieldIoFlag, which works by field rather than
 * by key and so can change many rows of one service in one call.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalUpdateVO;

import java.util.List;

/**
 * 修改模型评估结果（isrv_eval_update）服务
 */
public interface IsrvEvalUpdateService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<IsrvEvalUpdateVO> queryAllOwner(IsrvEvalUpdateVO vo);

    IsrvEvalUpdateVO queryByPk(IsrvEvalUpdateVO vo);

    int deleteByPk(IsrvEvalUpdateVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(IsrvEvalUpdateVO vo);

    int insertIsrvEvalUpdate(IsrvEvalUpdateVO vo);

    /**
     * 设置服务 srvModelId 中绑定字段 fieldId 的行的 ioType 与 ioFlag，返回修改条数
     */
    int updateByFieldIoFlag(String fieldId, String srvModelId, String ioType, String ioFlag);
}
