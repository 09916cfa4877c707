/*
 * CRUD facade for orchestration variables, with both a paged list and queryAllOwnerNoPage for when
 * every variable of a service is needed at once.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;

import java.util.List;

/**
 * 指令编排变量（osrv_arrange_var）服务
 */
public interface OsrvArrangeVarService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<OsrvArrangeVarVO> queryAllOwner(OsrvArrangeVarVO vo);

    OsrvArrangeVarVO queryByPk(OsrvArrangeVarVO vo);

    int deleteByPk(OsrvArrangeVarVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(OsrvArrangeVarVO vo);

    int insertOsrvArrangeVar(OsrvArrangeVarVO vo);

    /**
     * 不分页查询
     */
    List<OsrvArrangeVarVO> queryAllOwnerNoPage(OsrvArrangeVarVO vo);
}
