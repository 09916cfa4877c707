/*
 * Validates a service template's configuration through one GET endpoint that dispatches on the
 * template type to one of seven checks. Each check loads the service record by id, then reads
 * fields of the table model linked to it. For each field it parses the I/O flag JSON and reads the
 * input flag stored under the key formed from the service id plus the input code. The checks for
 * add and for update, delete and query by primary key require every primary-key field to be
 * flagged as needed; all but add also require a condition row for each such field. The three
 * single-record checks require at least one input that is not flagged no-need and a non-empty
 * condition list. Both update checks also require assignment rows. A check that fails puts one
 * message into the shared map, and the endpoint then marks the response unsuccessful.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.alibaba.fastjson.JSON;
import com.lorrevo.sdk.beans.core.enums.PubStdYnEnum;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.common.enums.SrvModelTypeEnum;
import com.lorrevo.tdpaas.common.enums.SrvParamFlag;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalUpdateService;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlCondService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalUpdateVO;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlCondVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 中台服务模板校验
 */
@RestController
@RequestMapping("/api")
public class IsrvModelValidateController extends AbstractController {

    /**
     * Queried either with a primary-key filter or with only the table model id, depending on
     * whether a check covers key fields or all fields.
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    /**
     * Resolves the service record, whose table model id scopes every field lookup.
     */
    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;


    /**
     * Supplies the assignment rows that the two update checks require to be non-empty.
     */
    @Autowired
    @Qualifier("isrvEvalUpdateServiceImpl")
    private IsrvEvalUpdateService isrvEvalUpdateService;

    /**
     * Supplies the condition rows; key checks filter them by service and field, single checks by
     * service only.
     */
    @Autowired
    @Qualifier("isrvSqlCondServiceImpl")
    private IsrvSqlCondService isrvSqlCondService;


    /**
     * The only key any validator writes; each one stops at its first failure, so the map holds at
     * most one message.
     */
    private static final String MESSAGE_KEY = "message";

    /**
     * 按服务模板类型校验服务配置，校验失败时响应标记为不成功
     */
    @RequestMapping(value="/isrv/valid/model", method= RequestMethod.GET)
    public @ResponseBody
    ResponseData<Map<String,Object>> validateModel(@RequestParam("srvModelId") String srvModelId, @RequestParam("srvModelType") String srvModelType){
        // Handed to whichever validator runs; it stays empty when the check passes or the type has
        // no check.
        Map<String,Object> resp = new HashMap<>();
        boolean valid = true;
        // The resolved enum alone chooses the branch; the id is passed through unchanged.
        SrvModelTypeEnum type = SrvModelTypeEnum.getModelByType(srvModelType);
        switch (type){
            case ADD:
                valid = validateAdd(srvModelId,resp);
                break;
            case UPDATE_BY_PK:
                valid = validateUpdateByPk(srvModelId,resp);
                break;
            case DELETE_BY_PK:
                valid = validateDeleteByPk(srvModelId,resp);
                break;
            case QUERY_BY_PK:
                valid = validateQueryByPk(srvModelId,resp);
                break;
            case UPDATE_SINGLE:
                valid = validateUpdateSingle(srvModelId,resp);
                break;
            case DELETE_SINGLE:
                valid = validateDeleteSingle(srvModelId,resp);
                break;
            case QUERY_SINGLE:
                valid = validateQuerySingle(srvModelId, resp);
                break;
            // Any other template type has no rules here, so it passes with an empty map.
            default:
                valid = true;
                break;
        }
        // The map is wrapped whatever the outcome, so callers read the failure message from the
        // same payload that a success returns.
        ResponseData<Map<String,Object>> respObj = getResponseData(resp);
        // A failure only flips the success flag; the message already sits in the wrapped map.
        if(!valid){
            respObj.setSuccess(false);
        }
        return respObj;
    }

    /**
     * 同步详情：主键字段须为必需入参，且属于领域的修改条件，领域修改的赋值不为空
     */
    private boolean validateUpdateByPk(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        // The lookup VO carries only the id; a null result means no such service, reported before
        // any field query.
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // Only fields flagged as primary key within this service's table model are loaded.
        ModelTableFieldVO pkField = new ModelTableFieldVO();
        pkField.setObjectId(model.getTableModelId());
        pkField.setIsPk(PubStdYnEnum.Y.getCode());
        List<ModelTableFieldVO> pkFieldRs = modelTableFieldService.queryModelTableField(pkField);
        // With no primary-key fields the loop is skipped and the key checks pass without any test,
        // leaving only the assignment check.
        if(CollectionUtils.isNotEmpty(pkFieldRs)){
            for(ModelTableFieldVO pk : pkFieldRs){
                String json = pk.getSrvModelIoflag();
                // A blank flag string becomes an empty object, so the lookup below falls back to
                // the no-need default and the field fails.
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                // The flag JSON is keyed per service, so one field can carry different
                // input/output flags for several services; a value that is not valid JSON makes
                // parseObject throw.
                Map ioMap = JSON.parseObject(json, Map.class);
                // Key example: for service id "S1" the key is "S1" followed by the input code; if
                // that key is absent the flag defaults to no-need.
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                // Only an exact match on the need code passes; any other stored value fails.
                if(!paramFlag.equals(SrvParamFlag.Need.getCode())){
                    valid = false;
                    resp.put(MESSAGE_KEY,"主键字段不是必需字段");
                    break;
                }
                // The condition query is narrowed to this service and this key field, and at least
                // one row lets the loop move on to the next key.
                IsrvSqlCondVO condParam = new IsrvSqlCondVO();
                condParam.setSrvModelId(srvModelId);
                condParam.setTableFieldId(pk.getFieldId());
                List<IsrvSqlCondVO> pkCondList = isrvSqlCondService.queryAllOwner(condParam);
                if(!CollectionUtils.isEmpty(pkCondList)){
                    continue;
                }
                valid = false;
                resp.put(MESSAGE_KEY,"主键字段不是领域修改条件");
                break;
            }
        }
        //校验领域修改赋值
        if(!valid){
            // Returning here keeps the first failure message instead of letting the assignment
            // check overwrite it.
            return valid;
        }
        // Assignment rows are matched by service id only; any single row satisfies the check.
        IsrvEvalUpdateVO isrvParam = new IsrvEvalUpdateVO();
        isrvParam.setSrvModelId(srvModelId);
        List<IsrvEvalUpdateVO>  isrvList = isrvEvalUpdateService.queryAllOwner(isrvParam);
        if(CollectionUtils.isEmpty(isrvList)){
            valid = false;
            resp.put(MESSAGE_KEY,"领域修改赋值为空");
        }
        return valid;
    }

    /**
     * 同步删除：主键字段须为必需入参，且属于领域的条件
     */
    private boolean validateDeleteByPk(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // Runs the same key-field checks as update by key, but with no assignment step; only the
        // condition failure message differs.
        ModelTableFieldVO pkField = new ModelTableFieldVO();
        pkField.setObjectId(model.getTableModelId());
        pkField.setIsPk(PubStdYnEnum.Y.getCode());
        List<ModelTableFieldVO> pkFieldRs = modelTableFieldService.queryModelTableField(pkField);
        if(CollectionUtils.isNotEmpty(pkFieldRs)){
            for(ModelTableFieldVO pk : pkFieldRs){
                String json = pk.getSrvModelIoflag();
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                if(!paramFlag.equals(SrvParamFlag.Need.getCode())){
                    valid = false;
                    resp.put(MESSAGE_KEY,"主键字段不是必需字段");
                    break;
                }
                IsrvSqlCondVO condParam = new IsrvSqlCondVO();
                condParam.setSrvModelId(srvModelId);
                condParam.setTableFieldId(pk.getFieldId());
                List<IsrvSqlCondVO> pkCondList = isrvSqlCondService.queryAllOwner(condParam);
                // A key field with at least one condition row for this service passes; the first
                // key without one ends the loop.
                if(!CollectionUtils.isEmpty(pkCondList)){
                    continue;
                }
                valid = false;
                resp.put(MESSAGE_KEY,"主键字段不是领域删除条件");
                break;
            }
        }
        // Also true when the table model has no primary-key fields.
        return valid;
    }

    /**
     * 同步单笔查询：主键字段须为必需入参，且属于领域的条件
     */
    private boolean validateQueryByPk(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // Same two key checks as the delete variant, with a message naming a query condition.
        ModelTableFieldVO pkField = new ModelTableFieldVO();
        pkField.setObjectId(model.getTableModelId());
        pkField.setIsPk(PubStdYnEnum.Y.getCode());
        List<ModelTableFieldVO> pkFieldRs = modelTableFieldService.queryModelTableField(pkField);
        if(CollectionUtils.isNotEmpty(pkFieldRs)){
            for(ModelTableFieldVO pk : pkFieldRs){
                String json = pk.getSrvModelIoflag();
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                if(!paramFlag.equals(SrvParamFlag.Need.getCode())){
                    valid = false;
                    resp.put(MESSAGE_KEY,"主键字段不是必需字段");
                    break;
                }
                IsrvSqlCondVO condParam = new IsrvSqlCondVO();
                condParam.setSrvModelId(srvModelId);
                condParam.setTableFieldId(pk.getFieldId());
                List<IsrvSqlCondVO> pkCondList = isrvSqlCondService.queryAllOwner(condParam);
                // Condition rows are matched per key field, so a condition on some other field
                // does not cover a key field.
                if(!CollectionUtils.isEmpty(pkCondList)){
                    continue;
                }
                valid = false;
                resp.put(MESSAGE_KEY,"主键字段不是领域查询条件");
                break;
            }
        }
        return valid;
    }

    /**
     * 同步新增：主键字段须为必需入参
     */
    private boolean validateAdd(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // Only the required-input rule is applied; no condition or assignment rows are consulted.
        ModelTableFieldVO pkField = new ModelTableFieldVO();
        pkField.setObjectId(model.getTableModelId());
        pkField.setIsPk(PubStdYnEnum.Y.getCode());
        List<ModelTableFieldVO> pkFieldRs = modelTableFieldService.queryModelTableField(pkField);
        if(CollectionUtils.isNotEmpty(pkFieldRs)){
            for(ModelTableFieldVO pk : pkFieldRs){
                String json = pk.getSrvModelIoflag();
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                // The first key field that is not exactly need fails the check and stops the loop.
                if(!paramFlag.equals(SrvParamFlag.Need.getCode())){
                    valid = false;
                    resp.put(MESSAGE_KEY,"主键字段不是必需字段");
                    break;
                }
            }
        }
        // Also true when the table model has no primary-key fields, since the loop never runs.
        return valid;
    }


    /**
     * 同步服务的入参不能全部为不需要，领域修改条件与领域修改赋值均不为空
     */
    private boolean validateUpdateSingle(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // No primary-key filter is set, so every field of the table model is scanned.
        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(model.getTableModelId());
        List<ModelTableFieldVO> fieldList = modelTableFieldService.queryModelTableField(fieldParam);
        // Counts fields whose input flag is anything but no-need, so the need code and any other
        // value both count.
        int hasNeed = 0;
        if(CollectionUtils.isNotEmpty(fieldList)){
            for(ModelTableFieldVO field : fieldList){
                String json = field.getSrvModelIoflag();
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                if(!paramFlag.equals(SrvParamFlag.NoNeed.getCode())){
                    hasNeed += 1 ;
                }
                // The loop stops at the first counted field, so the counter never exceeds one and
                // acts as a flag; with flags no-need, need, need it stops on the second field.
                if(hasNeed > 0){
                    break;
                }
            }
        }
        // An empty field list, blank flags or missing keys all leave the count at zero and fail
        // the check.
        if(hasNeed == 0){
            valid = false;
            resp.put(MESSAGE_KEY,"入参字段不能全为不需要");
            return valid;
        }
        //校验领域修改条件
        IsrvSqlCondVO condParam = new IsrvSqlCondVO();
        // Conditions are matched by service id alone; a row on any field satisfies this check.
        condParam.setSrvModelId(srvModelId);
        List<IsrvSqlCondVO> pkCondList = isrvSqlCondService.queryAllOwner(condParam);
        if(CollectionUtils.isEmpty(pkCondList)){
            valid = false;
            resp.put(MESSAGE_KEY,"领域修改条件为空");
            return valid;
        }
        //校验领域修改赋值
        IsrvEvalUpdateVO isrvParam = new IsrvEvalUpdateVO();
        // Reached only after the condition check passes, so the message reports the first rule
        // broken.
        isrvParam.setSrvModelId(srvModelId);
        List<IsrvEvalUpdateVO>  isrvList = isrvEvalUpdateService.queryAllOwner(isrvParam);
        if(CollectionUtils.isEmpty(isrvList)){
            valid = false;
            resp.put(MESSAGE_KEY,"领域修改赋值为空");
        }
        return valid;
    }

    /**
     * 同步服务的入参不能全部为不需要，领域删除条件不为空
     */
    private boolean validateDeleteSingle(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // Same all-fields scan as the update variant, without the assignment step.
        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(model.getTableModelId());
        List<ModelTableFieldVO> fieldList = modelTableFieldService.queryModelTableField(fieldParam);
        int hasNeed = 0;
        if(CollectionUtils.isNotEmpty(fieldList)){
            for(ModelTableFieldVO field : fieldList){
                String json = field.getSrvModelIoflag();
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                if(!paramFlag.equals(SrvParamFlag.NoNeed.getCode())){
                    hasNeed += 1 ;
                }
                // Ends the scan at the first field whose flag is not no-need.
                if(hasNeed>0){
                    break;
                }
            }
        }
        // Zero here means no field of the table model is an input for this service.
        if(hasNeed == 0){
            valid = false;
            resp.put(MESSAGE_KEY,"入参字段不能全为不需要");
            return valid;
        }
        //校验领域删除条件
        IsrvSqlCondVO condParam = new IsrvSqlCondVO();
        // Any condition row for this service, on any field, passes.
        condParam.setSrvModelId(srvModelId);
        List<IsrvSqlCondVO> pkCondList = isrvSqlCondService.queryAllOwner(condParam);
        if(CollectionUtils.isEmpty(pkCondList)){
            valid = false;
            resp.put(MESSAGE_KEY,"领域删除条件为空");
            return valid;
        }
        return valid;
    }
    /**
     * 同步服务的入参不能全部为不需要，领域查询条件不为空
     */
    private boolean validateQuerySingle(String srvModelId, Map<String, Object> resp) {
        boolean valid = true;
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        model = srvModelInfoService.queryByPk(model);
        if(model==null){
            valid = false;
            resp.put(MESSAGE_KEY,"服务不存在");
            return valid;
        }
        // Same all-fields scan as the delete variant; only the condition message differs.
        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(model.getTableModelId());
        List<ModelTableFieldVO> fieldList = modelTableFieldService.queryModelTableField(fieldParam);
        int hasNeed = 0;
        if(CollectionUtils.isNotEmpty(fieldList)){
            for(ModelTableFieldVO field : fieldList){
                String json = field.getSrvModelIoflag();
                if(StringUtils.isBlank(json)){
                    json="{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                String paramFlag = MapUtils.getString(ioMap, srvModelId + IOType.Input.getCode(), SrvParamFlag.NoNeed.getCode());
                if(!paramFlag.equals(SrvParamFlag.NoNeed.getCode())){
                    hasNeed += 1 ;
                }
                // Ends the scan at the first field whose flag is not no-need; later fields are not
                // read.
                if(hasNeed>0){
                    break;
                }
            }
        }
        // Zero means every field was no-need, blank or missing for this service.
        if(hasNeed == 0){
            valid = false;
            resp.put(MESSAGE_KEY,"入参字段不能全为不需要");
            return valid;
        }
        //校验领域查询条件
        IsrvSqlCondVO condParam = new IsrvSqlCondVO();
        // Any condition row for this service passes, whatever field it names.
        condParam.setSrvModelId(srvModelId);
        List<IsrvSqlCondVO> pkCondList = isrvSqlCondService.queryAllOwner(condParam);
        if(CollectionUtils.isEmpty(pkCondList)){
            valid = false;
            resp.put(MESSAGE_KEY,"领域查询条件为空");
            return valid;
        }
        // Reached only when an input exists and at least one condition row is present, so the
        // result is always true here.
        return valid;
    }
}
