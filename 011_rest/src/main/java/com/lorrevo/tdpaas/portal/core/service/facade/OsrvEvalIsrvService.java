/*
 * Facade for the value bindings of orchestration rows: CRUD by recordKeyid, bulk insert, delete by
 * row, and refreshIsrvList, which brings a row's copied field codes and names in line with the
 * called service's current fields.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalIsrvVO;

import java.util.List;

/**
 * 编排行调用服务字段赋值（osrv_eval_isrv）服务
 */
public interface OsrvEvalIsrvService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<OsrvEvalIsrvVO> queryAllOwner(OsrvEvalIsrvVO vo);

    OsrvEvalIsrvVO queryByPk(OsrvEvalIsrvVO vo);

    int deleteByPk(OsrvEvalIsrvVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(OsrvEvalIsrvVO vo);

    int insertOsrvEvalIsrv(OsrvEvalIsrvVO vo);

    /**
     * 批量新增，空列表返回 0
     */
    int insertOsrvEvalIsrvs(List<OsrvEvalIsrvVO> list);

    /**
     * 删除 vo.tableRowId 的全部行
     */
    int deleteByTableRowId(OsrvEvalIsrvVO vo);

    /**
     * 按目标字段的当前定义刷新 (srvModelId, tableRowId) 的行，不返回 null
     */
    Boolean refreshIsrvList(OsrvEvalIsrvVO vo);
}
