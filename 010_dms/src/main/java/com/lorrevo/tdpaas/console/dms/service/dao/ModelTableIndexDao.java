/*
 * MyBatis mapper for model table index rows, laid out like ModelTableFieldDao. It offers
 * single-row CRUD keyed by a ModelTableIndex and tiered paged queries that take a
 * ModelTableIndexVO. Delete, copy and lookup scoped to an object or a project are bound through
 * @Param names.
 */
package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库索引Dao
 */

public interface ModelTableIndexDao {

    /**
     * 新增数据库索引
     * @param modelTableIndex
     * @return int
     */
    int insertModelTableIndex(ModelTableIndex modelTableIndex);

    /**
     * 根据主键删除数据库索引
     * @param modelTableIndex
     * @return int
     */
    int deleteByPk(ModelTableIndex modelTableIndex);

    /**
     * 根据主键更新数据库索引
     * @param modelTableIndex
     * @return int
     */
    int updateByPk(ModelTableIndex modelTableIndex);

    /**
     * 根据主键查询数据库索引
     * @param modelTableIndex
     * @return com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex
     */
    ModelTableIndex queryByPk(ModelTableIndex modelTableIndex);

    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param modelTableIndexVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex>
     */
    List<ModelTableIndex> queryAllByLevelOneByPage(ModelTableIndexVO modelTableIndexVO);

    /**
     * Takes the same VO as the paged queries; whether paging or filters apply depends on its
     * mapped statement, not on this signature.
     */
    List<ModelTableIndex> queryAll(ModelTableIndexVO modelTableIndexVO);

    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param modelTableIndexVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex>
     */
    List<ModelTableIndex> queryAllByLevelTwoByPage(ModelTableIndexVO modelTableIndexVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param modelTableIndexVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex>
     */
    List<ModelTableIndex> queryAllByLevelThreeByPage(ModelTableIndexVO modelTableIndexVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param modelTableIndexVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex>
     */
    List<ModelTableIndex> queryAllByLevelFourByPage(ModelTableIndexVO modelTableIndexVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param modelTableIndexVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex>
     */
    List<ModelTableIndex> queryAllByLevelFiveByPage(ModelTableIndexVO modelTableIndexVO);

    /**
     * Deletes by objectId alone; removing a table's fields is the separate
     * ModelTableFieldDao.deleteByObjectId call, and neither method triggers the other.
     */
    int deleteByObjectId(@Param("objectId") String objectId);

    /**
     * Same argument order as ModelTableFieldDao.copyModelTableField (objectId, then
     * targetObjectId); both are Strings, so a swap compiles.
     */
    int copyModelTableIndex(@Param("objectId") String objectId, @Param("targetObjectId")String targetObjectId);

    /**
     * Project-scoped lookup bound as projectId; when nothing matches it returns an empty list
     * rather than null, as MyBatis does for list results.
     */
    List<ModelTableIndex> queryModelTableIndexByProjectId(@Param("projectId")String projectId);
}
