package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.SrvEvalFuncVO;

import java.util.List;

/**
 * 函数服务赋值绑定表(SRV_EVAL_FUNC)服务接口
 */
public interface SrvEvalFuncService {

    int insertSrvEvalFunc(SrvEvalFuncVO inSrvEvalFuncVo);

    int deleteByPk(SrvEvalFuncVO inSrvEvalFuncVo);

    int updateByPk(SrvEvalFuncVO inSrvEvalFuncVo);

    SrvEvalFuncVO queryByPk(SrvEvalFuncVO inSrvEvalFuncVo);

    /** paged */
    List<SrvEvalFuncVO> queryAllOwner(SrvEvalFuncVO inSrvEvalFuncVo);

    int deleteByTargetRecordKeyid(SrvEvalFuncVO inSrvEvalFuncVo);

    /** the bindings of vo.targetRecordKeyid, (re)generated from the input fields of the function service */
    List<SrvEvalFuncVO> queryAndCheck(String funcSrvModelId, boolean reGenFlag, SrvEvalFuncVO inSrvEvalFuncVo);
}
