/*
 * Exposes REST endpoints under /api for evaluation variable records, using the same pattern of
 * building a VO, calling the service, and wrapping the result with getResponseData. The copy
 * handler looks up a domain variable and writes one record per field of a given table model, each
 * carrying that variable's code and name. queryTableFields sorts a service model's arrangement
 * variables into input, output and var lists. On request, it also loads the field lists of their
 * table models, keyed by table model id. One endpoint returns the dictionary options for an
 * application id.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.DomainVarType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalIsrvService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalVarService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalVarVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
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
public class OsrvEvalVarController  extends AbstractController {

    @Autowired
    @Qualifier("osrvEvalVarServiceImpl")
    private OsrvEvalVarService osrvEvalVarService;
    @Autowired
    @Qualifier("osrvEvalIsrvServiceImpl")
    private OsrvEvalIsrvService osrvEvalIsrvService;
    @Autowired
    @Qualifier("osrvArrangeVarServiceImpl")
    private OsrvArrangeVarService osrvArrangeVarService;
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    /**
     * 通过输入参数查询本地域业务变量数据记录
     *
     * @param vo 本地域业务变量查询信息
     * @return
     */
    @RequestMapping(value = "/osrv/eval/vars", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<OsrvEvalVarVO>> queryOsrvEvalVarAll(OsrvEvalVarVO vo) {

        // Without @RequestBody, the filter VO is bound from request parameters, not from a JSON
        // body.
        List<OsrvEvalVarVO> outputVo = osrvEvalVarService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/osrv/eval/var/refresh", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> refreshVarList(@RequestBody OsrvEvalVarVO vo) {
        Boolean result = osrvEvalVarService.refreshVarList(vo);
        // The service's Boolean is returned as the text "true" or "false".
        return getResponseData(result.toString());
    }


    /**
     * 通过主键查询单条本地域业务变量信息记录
     *
     * @param recordKeyid 本地域业务变量查询主键
     * @return 单条本地域业务变量记录
     */
    @RequestMapping(value = "/osrv/eval/var/{recordKeyid}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<OsrvEvalVarVO> queryByPk(@PathVariable("recordKeyid") String recordKeyid) {
        OsrvEvalVarVO inVo = new OsrvEvalVarVO();
        // The lookup VO carries only the path key.
        inVo.setRecordKeyid(recordKeyid);
        OsrvEvalVarVO outputVo = osrvEvalVarService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 删除指定的业务变量信息记录
     *
     * @param inOsrvEvalVarVo 待删除的业务变量信息记录
     * @return 成功删除的记录条数
     */
    @RequestMapping(value = "/osrv/eval/var", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody OsrvEvalVarVO inOsrvEvalVarVo) {
        int outputVo = osrvEvalVarService.deleteByPk(inOsrvEvalVarVo);
        return getResponseData(outputVo);
    }

    /**
     * 更新指定的业务变量记录信息
     *
     * @param inOsrvEvalVarVo 待更新的业务变量记录信息
     * @return 成功更改的记录条数
     */
    @RequestMapping(value = "/osrv/eval/var", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody OsrvEvalVarVO inOsrvEvalVarVo) {
        int outputVo = osrvEvalVarService.updateByPk(inOsrvEvalVarVo);
        return getResponseData(outputVo);
    }

    /**
     * 新增一条业务变量记录信息
     *
     * @param inOsrvEvalVarVo 待新增的业务变量记录信息
     * @return 成功增加的记录条数
     */
    @RequestMapping(value = "/osrv/eval/var", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertOsrvEvalVar(@RequestBody OsrvEvalVarVO inOsrvEvalVarVo) {
        int outputVo = osrvEvalVarService.insertOsrvEvalVar(inOsrvEvalVarVo);
        return getResponseData(outputVo);
    }

    /**
     * 从table中查询相关字段并记录
     * @param srvModelId
     * @param tableRowId
     * @param varId
     * @return
     */
    @RequestMapping(value = "/osrv/eval/var/cp", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> cpTableFieldInto(@RequestParam("srvModelId")String srvModelId,
                                                  @RequestParam("tableRowId")String tableRowId,
                                                  @RequestParam("varId")String varId,
                                                  @RequestParam("tableModelId")String tableModelId) {

        // tableModelId is a required parameter, so Spring rejects a request that lacks it before
        // this point. An empty or whitespace value still gets here and returns 0.
        if(StringUtils.isBlank(tableModelId)) {
            return getResponseData(0);
        }

        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(tableModelId);
        List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
        // A table with no fields returns 0 before the domain variable is looked up.
        if(CollectionUtils.isEmpty(fields)){
            return getResponseData(0);
        }
        OsrvArrangeVarVO varParam = new OsrvArrangeVarVO();
        varParam.setDomainVarId(varId);
        // The domain variable is loaded by varId only to copy its code and name onto each record.
        OsrvArrangeVarVO domainVar = osrvArrangeVarService.queryByPk(varParam);
        // An unknown domain variable writes nothing and returns 0.
        if(domainVar == null){
            return getResponseData(0);
        }

        // One record per table field. Earlier records for the row are not deleted, so each call
        // adds a new set.
        List<OsrvEvalVarVO> vars = new ArrayList<>(fields.size());
        for(ModelTableFieldVO field : fields){
            OsrvEvalVarVO var = new OsrvEvalVarVO();
            // Each record gets its own UUID key.
            var.setRecordKeyid(UUIDUtil.getUUID());
            var.setSrvModelId(srvModelId);
            var.setTableRowId(tableRowId);
            var.setDomainVarId(varId);
            var.setDomainVarCode(domainVar.getDomainVarCode());
            var.setDomainVarName(domainVar.getDomainVarName());
            var.setDomainFieldId(field.getFieldId());
            var.setDomainFieldCode(field.getFieldCode());
            var.setDomainFieldName(field.getFieldName());
            var.setFieldOrder(field.getFieldOrder());
            vars.add(var);
        }

        // The count returned is whatever the batch insert reports for the list.
        int nums = osrvEvalVarService.insertOsrvEvalVars(vars);

        return getResponseData(nums);
    }

    /**
     * 查询业务变量表字段配置中的输入输出变量和相关表字段
     * @param srvModelId
     * @param queryTb
     * @return
     */
    @RequestMapping(value = "/osrv/eval/table/fields", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Map<String, Object>> queryTableFields(@RequestParam("srvModelId") String srvModelId,
                                                              @RequestParam(value = "queryTb",required = false, defaultValue = "false") Boolean queryTb) {
        // The response map holds one list per variable-type code, plus a "fields" entry that maps
        // a table model id to its field list.
        Map<String, Object> result = new HashMap<>();
        OsrvArrangeVarVO varParam = new OsrvArrangeVarVO();
        varParam.setSrvModelId(srvModelId);
        // The no-page query returns every arrangement variable for the service model, not just one
        // page.
        List<OsrvArrangeVarVO> vars = osrvArrangeVarService.queryAllOwnerNoPage(varParam);
        List<OsrvArrangeVarVO> inputs = new ArrayList<>();
        List<OsrvArrangeVarVO> outputs = new ArrayList<>();
        List<OsrvArrangeVarVO> dvars = new ArrayList<>();
        Map<String, Object> fieldsMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(vars)) {
            for(OsrvArrangeVarVO v : vars){
                // A variable whose type matches none of the three codes goes into no list. Its
                // table fields are still loaded when queryTb is true.
                if(v.getDomainVarType().equals(DomainVarType.Input.getCode())) {
                    inputs.add(v);
                } else if(v.getDomainVarType().equals(DomainVarType.Output.getCode())){
                    outputs.add(v);
                } else if(v.getDomainVarType().equals(DomainVarType.Var.getCode())){
                    dvars.add(v);
                }
                // queryTb defaults to false, so field lists are loaded only on request. Variables
                // that share a tableModelId query the same table again and write the same map key.
                if(queryTb && org.apache.commons.lang3.StringUtils.isNotBlank(v.getTableModelId())) {
                    ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                    fieldParam.setObjectId(v.getTableModelId());
                    // The size is set to Integer.MAX_VALUE so a smaller size does not cut off the
                    // field query.
                    fieldParam.setSize(Integer.MAX_VALUE);
                    List<ModelTableFieldVO> fields = modelTableFieldService.queryAllByLevelOne(fieldParam);
                    fieldsMap.put(v.getTableModelId(), fields);
                }
            }
        }
        // All three lists and the "fields" map are always present, even when the service model has
        // no variables.
        result.put(DomainVarType.Input.getCode(), inputs);
        result.put(DomainVarType.Output.getCode(), outputs);
        result.put(DomainVarType.Var.getCode(), dvars);
        result.put("fields", fieldsMap);

        return getResponseData(result);
    }

    @RequestMapping(value = "/osrv/eval/dicts",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<List<DictOptionVO>> queryAppDictOptionList(@RequestParam("appId") String appId){
        // appId is passed straight to the service, and its option list is returned unchanged.
        List<DictOptionVO> outputVo = osrvEvalVarService.queryAppDictOptionList(appId);
        return getResponseData(outputVo);
    }

}
