package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;

import java.util.List;

/**
 * 英文名称表
 */
public interface ModelTableFieldService {

    /**
     * 插入数据
     * @param modelTableFieldVO
     * @return
     */
    int insertModelTableField(ModelTableFieldVO modelTableFieldVO);

    /**
     * 通过主键删除数据
     * @param modelTableFieldVO
     * @return
     */
    int deleteByPk(ModelTableFieldVO modelTableFieldVO);

    /**
     * 通过主键更新数据
     * @param modelTableFieldVO
     * @return
     */
    int updateByPk(ModelTableFieldVO modelTableFieldVO);

    /**
     * A separate entry point from updateByPk, with the same VO argument.
     */
    int updateFieldByPk(ModelTableFieldVO modelTableFieldVO);

    /**
     * The batch form takes a List and returns one int for the whole call.
     */
    int updateBatchFieldInfo(List<ModelTableFieldVO> modelTableFieldVOList);

    /**
     * 刷数据字典中的归集信息
     */
    int updateBatchFieldInfoOnly(List<ModelTableFieldVO> modelTableFieldVOList);

    /**
     * 服务接口更新字段英文编号
     * @param isrvFieldId
     * @param oldIsrvFieldCode
     * @param newIsrvFieldCode
     * @return
     */
    int updateOsrvEvalIsrvFieldCode(String isrvFieldId, String oldIsrvFieldCode, String newIsrvFieldCode);

    /**
     * Same (field id, old code, new code) argument order as updateOsrvEvalIsrvFieldCode above.
     */
    int updateIsrvValidateRuleFieldCode(String isrvFieldId, String oldIsrvFieldCode, String newIsrvFieldCode);

    /**
     * 服务接口更新字段中文名称
     * @param isrvFieldId
     * @param oldIsrvFieldName
     * @param newIsrvFieldName
     * @return
     */
    int updateOsrvEvalIsrvFieldName(String isrvFieldId, String oldIsrvFieldName, String newIsrvFieldName);

    /**
     * Same (field id, old, new) argument order as updateOsrvEvalIsrvFieldName above.
     */
    int updateIsrvValidateRuleFieldName(String isrvFieldId, String oldIsrvFieldName, String newIsrvFieldName);

    /**
     * projectDbms is a primitive int, so it cannot be null, unlike the String projectId.
     */
    int updateFieldInfoWithItem(String projectId, int projectDbms);

    /**
     * 通过主键查询数据
     * @param modelTableFieldVO
     * @return
     */
    ModelTableFieldVO queryByPk(ModelTableFieldVO modelTableFieldVO);

    /**
     * 查询分页树列表
     * @param modelTableFieldVO
     * @return
     */
    List<ModelTableFieldVO> queryAllByLevelOne(ModelTableFieldVO modelTableFieldVO);

    /**
     * Differs by one letter from queryModelTableField below. Both take the same VO and return a
     * list.
     */
    List<ModelTableFieldVO> queryModelTableFields(ModelTableFieldVO modelTableFieldVO);

    List<ModelTableFieldVO> queryAllByLevelTwo(ModelTableFieldVO modelTableFieldVO);
    List<ModelTableFieldVO> queryAllByLevelThree(ModelTableFieldVO modelTableFieldVO);
    List<ModelTableFieldVO> queryAllByLevelFour(ModelTableFieldVO modelTableFieldVO);
    List<ModelTableFieldVO> queryAllByLevelFive(ModelTableFieldVO modelTableFieldVO);

    List<ModelTableFieldVO> queryModelTableField(ModelTableFieldVO modelTableFieldVO);

    /**
     * Returns a primitive int, so the caller never gets null for a model with no fields.
     */
    int getCurrentOrderValue(String modelId);

    /**
     * Paired with fieldSortDown and doExchange, each addressed by field id Strings.
     */
    int fieldSortUp(String fieldId);

    /**
     * Argument order is source field first, then target; the two swap their order values.
     */
    int doExchange(String sourceId, String targetId);

    int fieldSortDown(String fieldId);

    int deleteByObjectId(String objectId);

    /**
     * The list form of deleteByObjectId, returning one int for the batch.
     */
    int deleteByObjectIds(List<String> objectIds);

    /**
     * Argument order is source table first, then target.
     */
    int copyModelTableField(String sourceTableId, String targetTableId);

    /**
     * The reverse order of copyModelTableField: target table first, then the source whose fields
     * move into it.
     */
    int mergeModelTableField(String targetTableId, String sourceTableId);

    List<ModelTableFieldVO> queryByItemId(String itemId);
}
