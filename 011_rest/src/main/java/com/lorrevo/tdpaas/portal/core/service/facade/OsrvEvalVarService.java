/*
 * Facade for variable field mappings of orchestration rows, with bulk insert, refreshVarList to
 * sync copied codes and names, and queryAppDictOptionList for the code options of an app's
 * project.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalVarVO;

import java.util.List;

/**
 * 编排行变量字段映射（osrv_eval_var）服务
 */
public interface OsrvEvalVarService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<OsrvEvalVarVO> queryAllOwner(OsrvEvalVarVO vo);

    OsrvEvalVarVO queryByPk(OsrvEvalVarVO vo);

    int deleteByPk(OsrvEvalVarVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(OsrvEvalVarVO vo);

    /**
     * For many rows at once use insertOsrvEvalVars, which accepts an empty list and returns 0.
     */
    int insertOsrvEvalVar(OsrvEvalVarVO vo);

    /**
     * 批量新增，空列表返回 0
     */
    int insertOsrvEvalVars(List<OsrvEvalVarVO> list);

    /**
     * 按变量及其表字段的当前定义刷新 (srvModelId, tableRowId) 的行，不返回 null
     */
    Boolean refreshVarList(OsrvEvalVarVO vo);

    /**
     * 应用所属项目的公共代码
     */
    List<DictOptionVO> queryAppDictOptionList(String appId);
}
