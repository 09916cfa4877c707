/*
 * Manages the field rows of table models: creating, updating, deleting, listing and reordering
 * them, and folding one table's fields into another. Writes go through ModelTableFieldDao. On
 * insert and on a key update, the service also looks up a Java type code for the field's middle
 * data type through PubDbmsDatatypeDao. A key update or a batch update also pushes the changed
 * field data into many dependent record sets inside one transaction, and rolls all of it back if
 * any step throws. Most write methods return the DAO's count, or -1 after logging an exception;
 * list queries return null when conversion fails.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableFieldDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableIndexDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.PubDbmsDatatypeDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.PubDbmsDatatype;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Registered under the bean name modelTableFieldService. The beanCopy, beansCopy and pageSet
 * helpers used throughout are not declared in this class, so they reach it through its interfaces.
 */
@Service("modelTableFieldService")
public class ModelTableFieldServiceImpl implements ModelTableFieldService,FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(ModelTableFieldServiceImpl.class);

    //默认数据库为JAVA
    public static final Integer JAVA_DBMS_ID = 901;

    /**
     * Handles every read and write of field rows and of the dependent records that a field update
     * touches.
     */
    @Autowired
    private ModelTableFieldDao modelTableFieldDao;

    /**
     * Used only by mergeModelTableField, to remove the source table's info row after its fields
     * have been moved.
     */
    @Autowired
    private ModelTableInfoDao modelTableInfoDao;

    /**
     * Used only by mergeModelTableField, to remove the indexes of the merged-away source table.
     */
    @Autowired
    private ModelTableIndexDao modelTableIndexDao;

    /**
     * Used only to turn a middle data type id into a Java type code, in insert and in key update.
     */
    @Autowired
    private PubDbmsDatatypeDao pubDbmsDatatypeDao;

    /**
     * Inserts one field, filling javaDataType from the middle data type when one is set, and
     * returns the DAO's insert count or -1 if anything throws.
     */
    @Override
    public int insertModelTableField(ModelTableFieldVO inModelTableFieldVo) {
        logger.debug("当前新增数据为:" + inModelTableFieldVo.toString());
        int num = 0;
        try{
            ModelTableField modelTableField = new ModelTableField();
            beanCopy(inModelTableFieldVo, modelTableField);
            // A null or non-positive middle data type skips the lookup. Example: middle type 12
            // queries dbmsId 901 with datatypeId 12, and the first row's dbmsDatatypeCode becomes
            // javaDataType.
            if(modelTableField.getMiddleDataType() != null && modelTableField.getMiddleDataType() > 0){
                PubDbmsDatatypeVO dbmsDataParam = new PubDbmsDatatypeVO();
                dbmsDataParam.setDbmsId(JAVA_DBMS_ID);
                dbmsDataParam.setDatatypeId(modelTableField.getMiddleDataType());
                List<PubDbmsDatatype> javaDatas = this.pubDbmsDatatypeDao.queryAllByLevelOneByPage(dbmsDataParam);
                // An empty lookup leaves javaDataType as beanCopy set it from the VO, and the
                // insert still runs.
                if(CollectionUtils.isNotEmpty(javaDatas)){
                    PubDbmsDatatype javaData = javaDatas.get(0);
                    modelTableField.setJavaDataType(javaData.getDbmsDatatypeCode());
                }
            }
            num = modelTableFieldDao.insertModelTableField(modelTableField);
        }catch (Exception e){
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * 主键删除
     *
     * @param inModelTableFieldVo 删除条件
     * @return 删除记录数
     */
    @Override
    public int deleteByPk(ModelTableFieldVO inModelTableFieldVo) {
        logger.debug("当前删除数据条件为:" + inModelTableFieldVo);
        int num = 0;
        try{
            ModelTableField modelTableField = new ModelTableField();
            beanCopy(inModelTableFieldVo, modelTableField);
            num = modelTableFieldDao.deleteByPk(modelTableField);
        }catch (Exception e){
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inModelTableFieldVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * 主键更新
     *
     * @param inModelTableFieldVo 更新内容
     * @return 更新记录数
     */
    @Override
    @Transactional
    public int updateByPk(ModelTableFieldVO inModelTableFieldVo) {
        logger.debug("当前修改数据为:" + inModelTableFieldVo.toString());
        int num = 0;
        try{
            ModelTableField modelTableField = new ModelTableField();
            beanCopy(inModelTableFieldVo, modelTableField);
            // If no row matches the key, the following getFieldCode call throws, so the catch path
            // marks rollback and returns -1.
            ModelTableField oldField = this.modelTableFieldDao.queryByPk(modelTableField);
            // Runs only when the code changed. Example: old code AMT and new code AMOUNT give the
            // fragments "paramFieldCode":"AMT" and "paramFieldCode":"AMOUNT", which go with the
            // field id to both dependent-record DAO methods.
            if(!oldField.getFieldCode().equals(modelTableField.getFieldCode())){
                String oldFieldCode = "\"paramFieldCode\":\""+ oldField.getFieldCode() + "\"";
                String newFieldCode = "\"paramFieldCode\":\""+ modelTableField.getFieldCode() + "\"";
                this.modelTableFieldDao.updateOsrvEvalIsrvFieldCode(modelTableField.getFieldId(), oldFieldCode, newFieldCode);
                this.modelTableFieldDao.updateIsrvValidateRuleFieldCode(modelTableField.getFieldId(), oldFieldCode, newFieldCode);
            }
            // Same step for the display name, built with the paramFieldName key, and run only when
            // the name differs.
            if(!oldField.getFieldName().equals(modelTableField.getFieldName())){
                String oldFieldName = "\"paramFieldName\":\"" + oldField.getFieldName() + "\"";
                String newFieldName = "\"paramFieldName\":\"" + modelTableField.getFieldName() + "\"";
                this.modelTableFieldDao.updateOsrvEvalIsrvFieldName(modelTableField.getFieldId(), oldFieldName, newFieldName);
                this.modelTableFieldDao.updateIsrvValidateRuleFieldName(modelTableField.getFieldId(), oldFieldName, newFieldName);
            }

            // The batch DAO methods take a list of VOs, so the incoming VO itself, not the copied
            // entity, is wrapped in a one-element list and sent to every dependent record set.
            List<ModelTableFieldVO> list = new ArrayList<>();
            list.add(inModelTableFieldVo);
            this.modelTableFieldDao.updateBacthIsrvEvalInsert(list);
            this.modelTableFieldDao.updateBacthIsrvEvalInsertDomainField(list);
            this.modelTableFieldDao.updateBacthIsrvEvalInsertWay(list);
            this.modelTableFieldDao.updateBacthIsrvEvalOut(list);
            this.modelTableFieldDao.updateBacthIsrvEvalOutDomainField(list);
            this.modelTableFieldDao.updateBacthIsrvEvalOutWay(list);
            this.modelTableFieldDao.updateBacthIsrvEvalUpdate(list);
            this.modelTableFieldDao.updateBacthIsrvEvalUpdateDomainField(list);
            this.modelTableFieldDao.updateBacthIsrvEvalUpdateWay(list);
            this.modelTableFieldDao.updateBacthIsrvSqlCond(list);
            this.modelTableFieldDao.updateBacthIsrvSqlCondDomainField(list);
            this.modelTableFieldDao.updateBacthIsrvSqlCondWay(list);
            this.modelTableFieldDao.updateBacthOsrvEvalIsrv(list);
            this.modelTableFieldDao.updateBacthOsrvEvalVar(list);

            // The Java type is looked up again only when the new middle type is positive and
            // differs from the stored one; Objects.equals also covers a stored null. An unchanged
            // type keeps whatever javaDataType came over from the VO.
            if(modelTableField.getMiddleDataType() != null && modelTableField.getMiddleDataType() > 0 && !Objects.equals(oldField.getMiddleDataType(), modelTableField.getMiddleDataType())){
                PubDbmsDatatypeVO dbmsDataParam = new PubDbmsDatatypeVO();
                dbmsDataParam.setDbmsId(JAVA_DBMS_ID);
                dbmsDataParam.setDatatypeId(modelTableField.getMiddleDataType());
                List<PubDbmsDatatype> javaDatas = this.pubDbmsDatatypeDao.queryAllByLevelOneByPage(dbmsDataParam);
                if(CollectionUtils.isNotEmpty(javaDatas)){
                    PubDbmsDatatype javaData = javaDatas.get(0);
                    modelTableField.setJavaDataType(javaData.getDbmsDatatypeCode());
                }
            }
            // The returned count is only this field row's update count; the counts of the
            // dependent updates are ignored.
            num = modelTableFieldDao.updateByPk(modelTableField);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            // The dependent records go back to what they were, with the field row.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            num = -1;
        }
        logger.debug("根据条件:" + inModelTableFieldVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int updateOsrvEvalIsrvFieldCode(String isrvFieldId, String oldIsrvFieldCode, String newIsrvFieldCode) {
        logger.debug("当前修改数据为isrvFieldId:{},oldIsrvFieldCode:{},newIsrvFieldCode:{}:", isrvFieldId, oldIsrvFieldCode, newIsrvFieldCode);
        int num = 0;
        try{
            num = modelTableFieldDao.updateOsrvEvalIsrvFieldCode(isrvFieldId, oldIsrvFieldCode, newIsrvFieldCode);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    @Override
    public int updateIsrvValidateRuleFieldCode(String isrvFieldId, String oldIsrvFieldCode, String newIsrvFieldCode) {
        logger.debug("当前修改数据为isrvFieldId:{},oldIsrvFieldCode:{},newIsrvFieldCode:{}:", isrvFieldId, oldIsrvFieldCode, newIsrvFieldCode);
        int num = 0;
        try{
            num = modelTableFieldDao.updateIsrvValidateRuleFieldCode(isrvFieldId, oldIsrvFieldCode, newIsrvFieldCode);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    @Override
    public int updateOsrvEvalIsrvFieldName(String isrvFieldId, String oldIsrvFieldName, String newIsrvFieldName) {
        logger.debug("当前修改数据为isrvFieldId:{},oldIsrvFieldCode:{},newIsrvFieldCode:{}:", isrvFieldId, oldIsrvFieldName, newIsrvFieldName);
        int num = 0;
        try{
            num = modelTableFieldDao.updateOsrvEvalIsrvFieldName(isrvFieldId, oldIsrvFieldName, newIsrvFieldName);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    @Override
    public int updateIsrvValidateRuleFieldName(String isrvFieldId, String oldIsrvFieldName, String newIsrvFieldName) {
        logger.debug("当前修改数据为isurlFieldId:{},oldIsrvFieldCode:{},newIsrvFieldCode:{}:", isrvFieldId, oldIsrvFieldName, newIsrvFieldName);
        int num = 0;
        try{
            num = modelTableFieldDao.updateIsrvValidateRuleFieldName(isrvFieldId, oldIsrvFieldName, newIsrvFieldName);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    @Override
    @Transactional
    public int updateBatchFieldInfo(List<ModelTableFieldVO> list) {
        logger.debug("当前修改数据数量为:" + list.size());
        int num = 0;
        try{
            // Only this call's count becomes the result; the later calls run for their side
            // effects.
            num = modelTableFieldDao.updateBacthFiledInfo(list);
            // Unlike updateByPk, this path also updates dictionary items and does not call the Way
            // variants of the dependent updates.
            modelTableFieldDao.updateBacthDictItem(list);

            modelTableFieldDao.updateBacthIsrvEvalInsert(list);
            modelTableFieldDao.updateBacthIsrvEvalInsertDomainField(list);

            modelTableFieldDao.updateBacthIsrvEvalOut(list);
            modelTableFieldDao.updateBacthIsrvEvalOutDomainField(list);

            modelTableFieldDao.updateBacthIsrvEvalUpdate(list);
            modelTableFieldDao.updateBacthIsrvEvalUpdateDomainField(list);

            modelTableFieldDao.updateBacthIsrvSqlCond(list);
            modelTableFieldDao.updateBacthIsrvSqlCondDomainField(list);

            modelTableFieldDao.updateBacthOsrvEvalIsrv(list);
            modelTableFieldDao.updateBacthOsrvEvalVar(list);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            // The field rows go back to what they were, with the dependent records.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            num = -1;
        }
        logger.debug("根据条件修改的数据条数为" + num);
        return num;
    }

    @Override
    public int updateBatchFieldInfoOnly(List<ModelTableFieldVO> list) {
        logger.debug("当前修改数据数量为:" + list.size());
        int num = 0;
        try{
            num = modelTableFieldDao.updateBacthFiledInfo(list);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件修改的数据条数为" + num);
        return num;
    }

    @Override
    public int updateFieldByPk(ModelTableFieldVO inModelTableFieldVo) {
        logger.debug("当前修改数据为:" + inModelTableFieldVo.toString());
        int num = 0;
        try{
            ModelTableField modelTableField = new ModelTableField();
            beanCopy(inModelTableFieldVo, modelTableField);
            num = modelTableFieldDao.updateByPk(modelTableField);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件修改的数据条数为" + num);
        return num;
    }

    /**
     * 按主键查询
     *
     * @param inModelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public ModelTableFieldVO queryByPk(ModelTableFieldVO inModelTableFieldVo) {
        logger.debug("当前查询参数信息为:" + inModelTableFieldVo);
        try{
            ModelTableField queryModelTableField = new ModelTableField();
            beanCopy(inModelTableFieldVo, queryModelTableField);
            ModelTableField queryRslModelTableField =  modelTableFieldDao.queryByPk(queryModelTableField);
            if(Objects.nonNull(queryRslModelTableField)){
                ModelTableFieldVO outModelTableFieldVo = (ModelTableFieldVO) beanCopy(queryRslModelTableField, new ModelTableFieldVO());
                logger.debug("当前查询结果为:" + outModelTableFieldVo.toString());
                return outModelTableFieldVo;
            }else{
                logger.debug("当前查询结果为空!");
            }
        }catch (Exception e){
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * 查询字段信息列表
     *
     * @param modelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public List<ModelTableFieldVO> queryAllByLevelOne(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");
        List<ModelTableFieldVO> list = null;
        try{
            List<ModelTableField> modelTableFields = modelTableFieldDao.queryAllByLevelOneByPage(modelTableFieldVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + modelTableFields.size());

            // pageSet receives the raw entity list before conversion and the VO that carries the
            // query conditions.
            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        }catch (Exception e){
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询字段信息列表
     * @param modelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public List<ModelTableFieldVO> queryModelTableFields(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");
        List<ModelTableFieldVO> list = null;
        try{
            List<ModelTableField> modelTableFields = modelTableFieldDao.queryModelTableFields(modelTableFieldVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + modelTableFields.size());

            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        }catch (Exception e){
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询字段信息列表
     *
     * @param modelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public List<ModelTableFieldVO> queryAllByLevelTwo(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");
        List<ModelTableField> modelTableFields = modelTableFieldDao.queryAllByLevelTwoByPage(modelTableFieldVo);
        logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + modelTableFields.size());

        List<ModelTableFieldVO> list = null;
        try {
            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;
    }

    /**
     * 查询字段信息列表
     *
     * @param modelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public List<ModelTableFieldVO> queryAllByLevelThree(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");
        List<ModelTableField> modelTableFields = modelTableFieldDao.queryAllByLevelThreeByPage(modelTableFieldVo);
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + modelTableFields.size());

        List<ModelTableFieldVO> list = null;
        try {
            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;
    }

    /**
     * 查询字段信息列表
     *
     * @param modelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public List<ModelTableFieldVO> queryAllByLevelFour(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        List<ModelTableField> modelTableFields = modelTableFieldDao.queryAllByLevelFourByPage(modelTableFieldVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + modelTableFields.size());

        List<ModelTableFieldVO> list = null;
        try {
            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;
    }

    /**
     * 查询字段信息列表
     *
     * @param modelTableFieldVo 查询条件
     * @return 查询结果
     */
    @Override
    public List<ModelTableFieldVO> queryAllByLevelFive(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        List<ModelTableField> modelTableFields = modelTableFieldDao.queryAllByLevelFiveByPage(modelTableFieldVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + modelTableFields.size());

        List<ModelTableFieldVO> list = null;
        try {
            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;
    }

    @Override
    public List<ModelTableFieldVO> queryModelTableField(ModelTableFieldVO modelTableFieldVo) {
        logger.debug("查看表模型下的字段信息:");
        List<ModelTableField> modelTableFields = modelTableFieldDao.queryModelTableField(modelTableFieldVo);
        logger.debug("查看表模型下的字段信息的结果集数量为:" + modelTableFields.size());
        List<ModelTableFieldVO> list = null;
        try {
            pageSet(modelTableFields, modelTableFieldVo);
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public int getCurrentOrderValue(String objectId) {
        int maxValue = this.modelTableFieldDao.queryMaxFieldOrderValue(objectId);
        return maxValue + 1;
    }

    @Override
    public int fieldSortUp(String fieldId){
        //获取当前字段
        ModelTableField queryModelTableField = new ModelTableField();
        queryModelTableField.setFieldId(fieldId);
        ModelTableField currentField = this.modelTableFieldDao.queryByPk(queryModelTableField);
        //获取前一个字段
        ModelTableField preField = this.modelTableFieldDao.queryPreField(currentField);
        if(null != preField){
            //修改当前字段顺序值
            ModelTableField currentFieldUpdate = new ModelTableField();
            currentFieldUpdate.setFieldId(currentField.getFieldId());
            currentFieldUpdate.setFieldOrder(preField.getFieldOrder());
            this.modelTableFieldDao.updateByPk(currentFieldUpdate);
            //修改前一个字段顺序值
            ModelTableField preFieldUpdate = new ModelTableField();
            preFieldUpdate.setFieldId(preField.getFieldId());
            preFieldUpdate.setFieldOrder(currentField.getFieldOrder());
            this.modelTableFieldDao.updateByPk(preFieldUpdate);
            return 1;
        }
        return 0;
    }

    @Override
    public int doExchange(String sourceId, String targetId) {
        int num = 0;
        // One probe entity is reused for both lookups by changing its id between the two queryByPk
        // calls.
        ModelTableField modelTableField = new ModelTableField();
        try{
            modelTableField.setFieldId(sourceId);
            ModelTableField source = this.modelTableFieldDao.queryByPk(modelTableField);
            modelTableField.setFieldId(targetId);
            ModelTableField target = this.modelTableFieldDao.queryByPk(modelTableField);
            // 交换字段顺序值
            int mid = source.getFieldOrder();
            source.setFieldOrder(target.getFieldOrder());
            target.setFieldOrder(mid);
            this.modelTableFieldDao.updateByPk(source);
            this.modelTableFieldDao.updateByPk(target);
            // The result is fixed at 2 once both updates run without an exception, whatever counts
            // the DAO reports.
            num = 2;
        }catch (Exception e){
            logger.error("交换顺序发生异常!", e);
            num = -1;
        }
        return num;
    }

    @Override
    public int fieldSortDown(String fieldId) {
        //获取当前字段
        ModelTableField queryModelTableField = new ModelTableField();
        queryModelTableField.setFieldId(fieldId);
        ModelTableField currentField = this.modelTableFieldDao.queryByPk(queryModelTableField);
        //获取后一个字段
        ModelTableField nextField = this.modelTableFieldDao.queryNextField(currentField);
        if(null != nextField){
            //修改当前字段顺序值
            ModelTableField currentFieldUpdate = new ModelTableField();
            currentFieldUpdate.setFieldId(currentField.getFieldId());
            currentFieldUpdate.setFieldOrder(nextField.getFieldOrder());
            this.modelTableFieldDao.updateByPk(currentFieldUpdate);
            //修改后一个字段顺序值
            ModelTableField nextFieldUpdate = new ModelTableField();
            nextFieldUpdate.setFieldId(nextField.getFieldId());
            nextFieldUpdate.setFieldOrder(currentField.getFieldOrder());
            this.modelTableFieldDao.updateByPk(nextFieldUpdate);
            return 1;
        }
        return 0;
    }

    @Override
    public int updateFieldInfoWithItem(String projectId, int projectDbms) {
        logger.debug("更新表模型库下所有字段类型相关的信息:{},{}", projectId, projectDbms);
        int num = 0;
        try{
            num = modelTableFieldDao.updateFieldInfoWithItem(projectId, projectDbms);
        }catch (Exception e){
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件更新表模型库下所有字段类型相关的信息修改的数据条数为" + num);
        return num;
    }

    @Override
    public int deleteByObjectId(String objectId) {
        logger.debug("当前删除数据条件为:" + objectId);
        int num = 0;
        try{
            num = modelTableFieldDao.deleteByObjectId(objectId);
        }catch (Exception e){
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + objectId + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int deleteByObjectIds(List<String> objectIds) {
        logger.debug("当前删除数据条件为:" + objectIds);
        int num = 0;
        try{
            num = modelTableFieldDao.deleteByObjectIds(objectIds);
        }catch (Exception e){
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + objectIds + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int copyModelTableField(String objectId, String targetObjectId) {
        return this.modelTableFieldDao.copyModelTableField(objectId, targetObjectId);
    }

    @Override
    public int mergeModelTableField(String objectId, String srcObjectId) {
        List<ModelTableField> fieldList = this.modelTableFieldDao.queryMergeModelTableFields(objectId, srcObjectId);
        // Read before the inserts, so new fields are appended after the target's current maximum.
        // Example: a maximum of 5 and two fields gives orders 6 and 7.
        int order = getCurrentOrderValue(objectId);
        if(CollectionUtils.isNotEmpty(fieldList)){
            for(ModelTableField field : fieldList){
                // Each copy gets a fresh UUID and the target's object id, so it becomes a new row
                // instead of reusing the source row's key.
                field.setFieldId(UUIDUtil.getUUID());
                field.setObjectId(objectId);
                field.setFieldOrder(order++);
                this.modelTableFieldDao.insertModelTableField(field);
            }
        }

        // The source cleanup runs even when no fields were returned for merging.
        this.modelTableFieldDao.deleteByObjectId(srcObjectId);
        this.modelTableIndexDao.deleteByObjectId(srcObjectId);

        ModelTableInfo srcTable = new ModelTableInfo();
        srcTable.setObjectId(srcObjectId);
        this.modelTableInfoDao.deleteByPk(srcTable);
        return fieldList.size();
    }

    @Override
    public List<ModelTableFieldVO> queryByItemId(String itemId) {
        logger.debug("查询数据条目{}所引用的字段信息!", itemId);
        List<ModelTableFieldVO> list = null;
        try{
            List<ModelTableField> modelTableFields = modelTableFieldDao.queryByItemId(itemId);
            logger.debug("查询数据条目{}所引用的字段数量为{}", itemId, modelTableFields.size());
            list = beansCopy(modelTableFields, ModelTableFieldVO.class);
        }catch (Exception e){
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
