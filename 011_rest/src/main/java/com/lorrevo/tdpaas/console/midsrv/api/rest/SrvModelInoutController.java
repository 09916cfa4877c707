/*
 * Exposes REST endpoints under /api for service model input and output records through
 * SrvModelInoutService, and reads table model fields through ModelTableFieldService. Besides plain
 * CRUD, one PUT swaps a field entry inside a record's JSON paramSet. Two GETs gather a model's
 * records grouped by IO type, together with the fields of each table model they reference, keyed
 * by table model id. Insertion assigns a UUID key when the caller sends none.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.DomainVarType;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.ModelInOutVo;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class SrvModelInoutController extends AbstractController {

    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @RequestMapping(value="/srv/model/inouts",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvModelInoutVO>> querySrvModelInoutAll(SrvModelInoutVO vo) {
        List<SrvModelInoutVO> outputVo = srvModelInoutService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inouts/notpage",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvModelInoutVO>> queryAllOwnerNotPage(SrvModelInoutVO vo) {
        List<SrvModelInoutVO> outputVo = srvModelInoutService.queryAllOwnerNotPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inouts/table/fields",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableFieldVO>> queryInoutFieldsByPage(ModelTableFieldVO vo) {
        List<ModelTableFieldVO> outputVo = srvModelInoutService.queryInoutFieldsByPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inouts/field/{mustNeed}",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelInOutVo>> queryAllModelTableField(@RequestBody SrvModelInoutVO vo, @PathVariable("mustNeed") String mustNeed) {
        List<ModelInOutVo> outputVo = srvModelInoutService.queryAllOwnerByModelTableField(vo, mustNeed);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inout/{recordKeyId}",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<SrvModelInoutVO> queryByPk(@PathVariable("recordKeyId") String recordKeyId) {
        SrvModelInoutVO inVo = new SrvModelInoutVO();
        inVo.setRecordKeyId(recordKeyId);
        SrvModelInoutVO outputVo = srvModelInoutService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inout",method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvModelInoutVO inSrvModelInoutVo) {
        int outputVo = srvModelInoutService.deleteByPk(inSrvModelInoutVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inout",method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody SrvModelInoutVO inSrvModelInoutVo) {
        int outputVo = srvModelInoutService.updateByPk(inSrvModelInoutVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inout/{srvModelId}/{tableModelId}/{oldData}/{newData}",method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@PathVariable("srvModelId") String srvModelId,
                                            @PathVariable("tableModelId") String tableModelId,
                                            @PathVariable("oldData") String oldData,
                                            @PathVariable("newData") String newData) {

        JsonObject oldJsonObject = new JsonObject();
        oldJsonObject.addProperty("fieldCode",oldData.split("_1_")[0]);
        // mustNeed is stored as a JSON string, and the remove below compares whole objects by
        // value. A stored entry matches only with the same two members holding equal string
        // values.
        oldJsonObject.addProperty("mustNeed",oldData.split("_1_")[1]);

        JsonObject newJsonObject = new JsonObject();
        newJsonObject.addProperty("fieldCode",newData.split("_1_")[0]);
        newJsonObject.addProperty("mustNeed",newData.split("_1_")[1]);

        SrvModelInoutVO srvModelInoutVO = new SrvModelInoutVO();
        srvModelInoutVO.setSrvModelId(srvModelId);
        srvModelInoutVO.setTableModelId(tableModelId);
        // The record is located as an input (I) by service model and table model, and written
        // back with its param set, where the new field entry takes the old one's place.
        srvModelInoutVO.setIoType(IOType.Input.getCode());
        // The returned record replaces the query VO, so its key and other columns are carried into
        // the update below.
        srvModelInoutVO = srvModelInoutService.queryBysrvModelIdAndtableModelId(srvModelInoutVO);
        // A blank paramSet starts an empty array; otherwise the text must parse as a JSON array,
        // or getAsJsonArray throws.
        JsonArray paramSet = StringUtils.isBlank(srvModelInoutVO.getParamSet()) ? new JsonArray()
                : JsonParser.parseString(srvModelInoutVO.getParamSet()).getAsJsonArray();
        // Only the first equal entry is removed, and if none matches nothing is removed while the
        // new entry is still appended. The new entry always goes to the end, so the order changes
        // even when old and new are equal.
        paramSet.remove(oldJsonObject);
        paramSet.add(newJsonObject);
        srvModelInoutVO.setParamSet(paramSet.toString());

        int outputVo = srvModelInoutService.updateByPk(srvModelInoutVO);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/inout",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertSrvModelInout(@RequestBody SrvModelInoutVO inSrvModelInoutVo) {
        // A caller may omit the key; a blank one is replaced with a fresh UUID before insertion.
        if (StringUtils.isBlank(inSrvModelInoutVo.getRecordKeyId())) {
            inSrvModelInoutVo.setRecordKeyId(UUIDUtil.getUUID());
        }
        int outputVo = srvModelInoutService.insertSrvModelInout(inSrvModelInoutVo);
        return getResponseData(outputVo);
    }

    /**
     * Queries the input objects of a service model together with all fields of their tables.
     */
    @RequestMapping(value="/srv/model/inout/fields",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Map<String, Object>> querySrvModelAllFields(@RequestParam(value = "srvModelId") String srvModelId) {
        Map<String,Object> result = new HashMap<String, Object>();
        SrvModelInoutVO inoutParam = new SrvModelInoutVO();
        inoutParam.setSrvModelId(srvModelId);
        inoutParam.setIoType(IOType.Input.getCode());
        List<SrvModelInoutVO> vars = srvModelInoutService.queryAllOwnerNotPage(inoutParam);
        List<SrvModelInoutVO> inputs = new ArrayList<SrvModelInoutVO>();
        Map<String, Object> fieldsMap = new HashMap<String, Object>();
        if (CollectionUtils.isNotEmpty(vars)) {
            for (SrvModelInoutVO v : vars) {
                inputs.add(v);
                // A record without a table model id is still listed but adds no fields. Records
                // that share a table model id repeat the field query and overwrite the same map
                // entry.
                if (StringUtils.isNotBlank(v.getTableModelId())) {
                    ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                    fieldParam.setObjectId(v.getTableModelId());
                    List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
                    fieldsMap.put(v.getTableModelId(), fields);
                }
            }
        }
        result.put(DomainVarType.Input.getCode(), inputs);
        result.put("fields", fieldsMap);
        return getResponseData(result);
    }

    /**
     * Queries the input and output objects of a service model together with all fields of their tables;
     * middle variables are skipped.
     */
    @RequestMapping(value="/srv/model/inout/index/fields",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Map<String, Object>> querySrvModelAllFieldsForIndex(@RequestParam(value = "srvModelId") String srvModelId) {
        Map<String,Object> result = new HashMap<String, Object>();
        SrvModelInoutVO inoutParam = new SrvModelInoutVO();
        inoutParam.setSrvModelId(srvModelId);
        List<SrvModelInoutVO> vars = srvModelInoutService.queryAllOwnerNotPage(inoutParam);
        List<SrvModelInoutVO> inputs = new ArrayList<SrvModelInoutVO>();
        List<SrvModelInoutVO> outputs = new ArrayList<SrvModelInoutVO>();
        Map<String, Object> fieldsMap = new HashMap<String, Object>();
        if (CollectionUtils.isNotEmpty(vars)) {
            for (SrvModelInoutVO v : vars) {
                // Middle records are skipped before field loading, so their tables add no fields.
                // A record of any other type is put in neither list but still falls through, and
                // its table's fields are loaded.
                if(v.getIoType().equals(IOType.Input.getCode())){
                    inputs.add(v);
                } else if (v.getIoType().equals(IOType.Output.getCode())) {
                    outputs.add(v);
                } else if (v.getIoType().equals(IOType.Middle.getCode())) {
                    continue;
                }

                if (StringUtils.isNotBlank(v.getTableModelId())) {
                    ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                    fieldParam.setObjectId(v.getTableModelId());
                    List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
                    fieldsMap.put(v.getTableModelId(), fields);
                }
            }
        }
        result.put(IOType.Input.getCode(), inputs);
        result.put(IOType.Output.getCode(), outputs);
        result.put("fields", fieldsMap);
        return getResponseData(result);
    }


}
