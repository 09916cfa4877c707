package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;

import java.util.List;

/**
 * 英文名称表
 */
public interface ModelTableFieldService {

    /**
     * 插入数据
     * @param morEnModelTableFieldNm
     * @return
     */
    int insertModelTableField(ModelTableFieldVO morEnModelTableFieldNm);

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
     * @param projectId
     * @param fieldCodeOld
     * @param fieldCodeNew
     * @return
     */
    int updateOsrvEvalIsrvFieldCode(String projectId, String fieldCodeOld, String fieldCodeNew);

    /**
     * Same (projectId, old code, new code) argument order as updateOsrvEvalIsrvFieldCode above.
     */
    int updateIsrvValidateRuleFieldCode(String projectId, String fieldCodeOld, String fieldCodeNew);

    /**
     * 服务接口更新字段中文名称
     * @param projectId
     * @param fieldCodeOld
     * @param fieldCodeNew
     * @return
     */
    int updateOsrvEvalIsrvFieldName(String projectId, String fieldCodeOld, String fieldCodeNew);

    /**
     * Same (projectId, old, new) argument order as updateOsrvEvalIsrvFieldName above.
     */
    int updateIsrvValidateRuleFieldName(String projectId, String fieldCodeOld, String fieldCodeNew);

    /**
     * itemId is a primitive int, so it cannot be null, unlike the String fieldId.
     */
    int updateFieldInfoWithItem(String fieldId, int itemId);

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
     * Argument order is current field first, then the preceding one.
     */
    int doExchange(String curFieldId, String preFieldId);

    int fieldSortDown(String fieldId);

    int deleteByObjectId(String objectId);

    /**
     * The list form of deleteByObjectId, returning one int for the batch.
     */
    int deleteByObjectIds(List<String> objectIds);

    /**
     * Argument order is source table first, then target. copy and merge share this order.
     */
    int copyModelTableField(String sourceTableId, String targetTableId);

    /**
     * Same (source, target) order as copyModelTableField.
     */
    int mergeModelTableField(String sourceTableId, String targetTableId);

    List<ModelTableFieldVO> queryByItemId(String itemCode);
}
