/*
 * Facade for orchestration rows, whose tableRowNo values the caller keeps in order:
 * updateTableRowNo opens a gap before an insert, dealWithTableOrder swaps two rows, and
 * saveTableList syncs a service's whole set.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeTableVO;

import java.util.List;

/**
 * 指令编排表单（osrv_arrange_table）服务
 */
public interface OsrvArrangeTableService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<OsrvArrangeTableVO> queryAllOwner(OsrvArrangeTableVO vo);

    OsrvArrangeTableVO queryByPk(OsrvArrangeTableVO vo);

    int deleteByPk(OsrvArrangeTableVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(OsrvArrangeTableVO vo);

    /**
     * Call updateTableRowNo first: with rows 1, 2, 3 and a new row at 2, it renumbers them 1, 3,
     * 4, then this insert takes 2.
     */
    int insertOsrvArrangeTable(OsrvArrangeTableVO vo);

    /**
     * 不分页查询，按行号排序
     */
    List<OsrvArrangeTableVO> queryAllOwnerNoPage(OsrvArrangeTableVO vo);

    /**
     * 同一服务（及分区）中行号不小于 vo.tableRowNo 的行号加一，为插入腾出位置
     */
    int updateTableRowNo(OsrvArrangeTableVO vo);

    /**
     * 新增或修改所给的行；srvModelId 不为空时删除该服务下未提交的行
     */
    Boolean saveTableList(String appId, String srvModelId, List<OsrvArrangeTableVO> tableList);

    /**
     * 刷新项目中以 tableModelId 为目标的行的目标编码与名称
     */
    Boolean updateOpTargetName(String projectId, String tableModelId, String tableModelCode, String tableModelName);

    /**
     * 交换两行的行号，返回提示信息
     */
    String dealWithTableOrder(String firstId, String secondId);
}
