/*
 * MyBatis mapper for model table field rows. Besides single-row CRUD keyed by a ModelTableField,
 * it offers batch updates that each take a list of ModelTableFieldVO, lookups by object, item or
 * project id, neighbour lookups for field order, and bulk copy and delete by object id. Arguments
 * reach the SQL as properties of the passed object, as "list" for a lone List, or under their
 * @Param names.
 */
package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库表字段Dao
 */

public interface ModelTableFieldDao {

    /**
     * 新增数据库表字段
     * @param modelTableField
     * @return int
     */
    int insertModelTableField(ModelTableField modelTableField);

    /**
     * 根据主键删除数据库表字段
     * @param modelTableField
     * @return int
     */
    int deleteByPk(ModelTableField modelTableField);

    /**
     * 根据主键更新数据库表字段
     * @param modelTableField
     * @return int
     */
    int updateByPk(ModelTableField modelTableField);

    int updateByDictId(ModelTableField modelTableField);

    /**
     * Each updateBacth method takes a lone List, which MyBatis binds under the name "list"; the
     * mapped SQL alone decides which VO properties are written.
     */
    int updateBacthFiledInfo(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthDictItem(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalInsert(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalInsertDomainField(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalInsertWay(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalOut(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalOutDomainField(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalOutWay(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalUpdate(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalUpdateDomainField(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvEvalUpdateWay(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvSqlCond(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvSqlCondDomainField(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthIsrvSqlCondWay(List<ModelTableFieldVO> modelTableFieldList);
    
    int updateBacthOsrvEvalIsrv(List<ModelTableFieldVO> modelTableFieldList);

    int updateBacthOsrvEvalVar(List<ModelTableFieldVO> modelTableFieldList);
    /**
     * 修改项目所有osrv表的isrv表字段引用
     * @param isrvFieldId
     * @param oldIsrvFieldCode
     * @param newIsrvFieldCode
     */
    int  updateOsrvEvalIsrvFieldCode(@Param("isrvFieldId") String isrvFieldId , @Param("oldIsrvFieldCode") String oldIsrvFieldCode , @Param("newIsrvFieldCode") String newIsrvFieldCode);

    /**
     * 修改项目所有规则表类型为Y的isrv表字段引用
     * @param isrvFieldId
     * @param oldIsrvFieldCode
     * @param newIsrvFieldCode
     */
    int updateIsrvValidateRuleFieldCode(@Param("isrvFieldId") String isrvFieldId , @Param("oldIsrvFieldCode") String oldIsrvFieldCode , @Param("newIsrvFieldCode") String newIsrvFieldCode);


    /**
     * 修改项目所有osrv表的isrv表字段引用
     * @param isrvFieldId
     * @param oldIsrvFieldCode
     * @param newIsrvFieldCode
     */
    int  updateOsrvEvalIsrvFieldName(@Param("isrvFieldId") String isrvFieldId , @Param("oldIsrvFieldCode") String oldIsrvFieldCode , @Param("newIsrvFieldCode") String newIsrvFieldCode);

    /**
     * 修改项目所有规则表类型为Y的isrv表字段引用
     * @param isrvFieldId
     * @param oldIsrvFieldCode
     * @param newIsrvFieldCode
     */
    int updateIsrvValidateRuleFieldName(@Param("isrvFieldId") String isrvFieldId , @Param("oldIsrvFieldCode") String oldIsrvFieldCode , @Param("newIsrvFieldCode") String newIsrvFieldCode);

    /**
     * 根据主键查询数据库表字段
     * @param modelTableField
     * @return com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField
     */
    ModelTableField queryByPk(ModelTableField modelTableField);

    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param modelTableFieldVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField>
     */
    List<ModelTableField> queryAllByLevelOneByPage(ModelTableFieldVO modelTableFieldVO);

    /**
     * queryModelTableFields and queryModelTableField take the same VO type and both return lists;
     * the filters each one applies come only from its mapped statement, so check that before
     * swapping one for the other.
     */
    List<ModelTableField> queryModelTableFields(ModelTableFieldVO modelTableFieldVO);
    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param modelTableFieldVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField>
     */
    List<ModelTableField> queryAllByLevelTwoByPage(ModelTableFieldVO modelTableFieldVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param modelTableFieldVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField>
     */
    List<ModelTableField> queryAllByLevelThreeByPage(ModelTableFieldVO modelTableFieldVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param modelTableFieldVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField>
     */
    List<ModelTableField> queryAllByLevelFourByPage(ModelTableFieldVO modelTableFieldVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param modelTableFieldVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField>
     */
    List<ModelTableField> queryAllByLevelFiveByPage(ModelTableFieldVO modelTableFieldVO);

    List<ModelTableField> queryModelTableField(ModelTableFieldVO modelTableFieldVO);

    /**
     * Returns a primitive int, so if the mapped statement yields null for an objectId, MyBatis
     * throws a BindingException instead of returning 0.
     */
    int queryMaxFieldOrderValue(@Param("objectId") String objectId);

    /**
     * queryPreField and queryNextField each take the current field and return a single row: no
     * match gives null, and more than one matching row makes MyBatis throw
     * TooManyResultsException.
     */
    ModelTableField queryPreField(ModelTableField modelTableField);

    ModelTableField queryNextField(ModelTableField modelTableField);



    int updateFieldInfoWithItem(@Param("projectId") String projectId, @Param("projectDbms") int projectDbms);



    int deleteByObjectId(@Param("objectId") String objectId);


    int deleteByObjectIds(List<String> objectIdList);

    /**
     * Both ids are bound by name but are plain Strings, so swapping them at a call site compiles
     * silently; keep the argument order matching objectId then targetObjectId.
     */
    int copyModelTableField(@Param("objectId") String objectId, @Param("targetObjectId")String targetObjectId);

    List<ModelTableField> queryByItemId(@Param("itemId")String itemId);

    List<ModelTableField> queryModelTableFieldsByProjectId(@Param("projectId")String projectId);
    /**
     * 查询重复字段
     * @param projectId
     */
    List<ModelTableField> queryDuplicatField(@Param("projectId")String projectId);

    /**
     * Two String ids bound as objectId and srcObjectId; as with copyModelTableField, the compiler
     * cannot catch swapped arguments.
     */
    List<ModelTableField> queryMergeModelTableFields(@Param("objectId") String objectId, @Param("srcObjectId") String srcObjectId);
    /**
     * 查询项目缺少字段长度字段
     * @param projectId
     */
    List<ModelTableField> queryFieldWithoutFieldLength(@Param("projectId") String projectId);
}
