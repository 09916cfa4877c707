/*
 * Declares the operations on index records of table models. Single records go through insert,
 * delete, update and lookup by primary key, and lists come from five level queries, all taking
 * ModelTableIndexVO. Whole-table work uses String ids instead: removal by object id, and copying
 * indexes from one table to another. Each change returns an int.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;

import java.util.List;

/**
 * @Description 逻辑表索引表
 */
public interface ModelTableIndexService {

    /**
     * 插入数据
     * @param modelTableIndexVO
     * @return
     */
    int insertModelTableIndex(ModelTableIndexVO modelTableIndexVO);

    /**
     * 通过主键删除数据
     * @param modelTableIndexVO
     * @return
     */
    int deleteByPk(ModelTableIndexVO modelTableIndexVO);
    
    /**
     * 通过主键更新数据
     * @param modelTableIndexVO
     * @return
     */
    int updateByPk(ModelTableIndexVO modelTableIndexVO);

    /**
     * 通过主键查询数据
     * @param modelTableIndexVO
     * @return
     */
    ModelTableIndexVO queryByPk(ModelTableIndexVO modelTableIndexVO);

    /**
     * 查询分页树列表
     * @param modelTableIndexVO
     * @return
     */
    List<ModelTableIndexVO> queryAllByLevelOne(ModelTableIndexVO modelTableIndexVO);
    List<ModelTableIndexVO> queryAllByLevelTwo(ModelTableIndexVO modelTableIndexVO);
    List<ModelTableIndexVO> queryAllByLevelThree(ModelTableIndexVO modelTableIndexVO);
    List<ModelTableIndexVO> queryAllByLevelFour(ModelTableIndexVO modelTableIndexVO);
    List<ModelTableIndexVO> queryAllByLevelFive(ModelTableIndexVO modelTableIndexVO);

    int deleteByObjectId(String objectId);

    /**
     * Argument order is source table first, then target, as in
     * ModelTableFieldService.copyModelTableField; both are Strings, so swapped arguments still
     * compile.
     */
    int copyModelTableIndex(String sourceTableId, String targetTableId);
}
