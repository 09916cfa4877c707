/*
 * Serves the REST endpoints under /api for arrange variables. These cover CRUD, bulk deletion by
 * filter, generation of output variables from a service model's output parameters, and listings
 * grouped by variable type. Variable storage goes through OsrvArrangeVarService. Output parameters
 * come from SrvModelInoutService, and table fields come from ModelTableFieldService, keyed by a
 * table model id. Each handler builds query VOs, calls these services, and wraps the result with
 * getResponseData from AbstractController. The var/d endpoint loops over a model's outputs and,
 * for each one, inserts or updates a variable before returning the model's full variable list.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.DomainVarType;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeSectionService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;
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

/**
 * <p>
 * <b>指令编排变量定义表 CONTROLLER</b>
 * </p>
 */
@RestController
@RequestMapping("/api")
public class OsrvArrangeVarController extends AbstractController {

    @Autowired
    @Qualifier("osrvArrangeVarServiceImpl")
    private OsrvArrangeVarService osrvArrangeVarService;

    @Autowired
    @Qualifier("osrvArrangeSectionServiceImpl")
    private OsrvArrangeSectionService osrvArrangeSectionService;

    /**
     * Loads the field list of a table model, with objectId set to the table model id; used by the
     * allvars and var/fields endpoints.
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    /**
     * Supplies a service model's output parameters to insertOsrvArrangeVarDReturnList, which
     * creates one variable for each of them.
     */
    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;

    /**
     * 查询全部<p>
     * 包含分页查询
     *
     * @param vo
     * @return
     */
    @RequestMapping(value = "/osrv/arrange/vars", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<OsrvArrangeVarVO>> queryOsrvArrangeVarAll(OsrvArrangeVarVO vo) {
        // The VO is bound from request parameters rather than a JSON body, and its paging fields
        // pass through to queryAllOwner.
        List<OsrvArrangeVarVO> outputVo = osrvArrangeVarService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * 查询详情类
     *
     * @param domainVarId
     * @return 实体对象
     */
    @RequestMapping(value = "/osrv/arrange/var/{domainVarId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<OsrvArrangeVarVO> queryByPk(@PathVariable("domainVarId") String domainVarId) {
        OsrvArrangeVarVO inVo = new OsrvArrangeVarVO();
        inVo.setDomainVarId(domainVarId);
        // Only the key field is set, so the lookup is by primary key.
        OsrvArrangeVarVO outputVo = osrvArrangeVarService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 删除类
     *
     * @param inOsrvArrangeVarVo
     * @return 响应结果
     */
    @RequestMapping(value = "/osrv/arrange/var", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody OsrvArrangeVarVO inOsrvArrangeVarVo) {
        int outputVo = osrvArrangeVarService.deleteByPk(inOsrvArrangeVarVo);
        return getResponseData(outputVo);
    }

    /**
     * 删除所有匹配查询条件（如tableModelId）的编排变量
     *
     * @param inOsrvArrangeVarVo
     * @return 删除条数
     */
    @RequestMapping(value = "/osrv/arrange/var/tableModelId", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByTableModelId(@RequestBody OsrvArrangeVarVO inOsrvArrangeVarVo) {
        // Setting the page size to Integer.MAX_VALUE makes the paged query return every match on
        // one page. Without it, only the first page would be deleted.
        inOsrvArrangeVarVo.setSize(Integer.MAX_VALUE);
        List<OsrvArrangeVarVO> list = osrvArrangeVarService.queryAllOwner(inOsrvArrangeVarVo);
        if (CollectionUtils.isNotEmpty(list)) {
            int outputVo = 0;
            // Rows are deleted one by one by primary key, and the counts are summed; for example,
            // three matches each deleting one row give 3, and no matches give 0.
            for (OsrvArrangeVarVO var : list) {
                outputVo += osrvArrangeVarService.deleteByPk(var);
            }
            return getResponseData(outputVo);
        } else {
            return getResponseData(0);
        }
    }

    /**
     * 根据主键更新类
     *
     * @param inOsrvArrangeVarVo
     * @return 响应结果
     */
    @RequestMapping(value = "/osrv/arrange/var", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody OsrvArrangeVarVO inOsrvArrangeVarVo) {
        int outputVo = osrvArrangeVarService.updateByPk(inOsrvArrangeVarVo);
        return getResponseData(outputVo);
    }

    /**
     * 插入新增类
     *
     * @param inOsrvArrangeVarVo
     * @return 响应结果
     */
    @RequestMapping(value = "/osrv/arrange/var", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> insertOsrvArrangeVar(@RequestBody OsrvArrangeVarVO inOsrvArrangeVarVo) {
        // A blank id is replaced with a UUID. The response returns the id, whether generated or
        // supplied, and the insert count is ignored.
        if (StringUtils.isBlank(inOsrvArrangeVarVo.getDomainVarId())) {
            inOsrvArrangeVarVo.setDomainVarId(UUIDUtil.getUUID());
        }
        this.osrvArrangeVarService.insertOsrvArrangeVar(inOsrvArrangeVarVo);
        return getResponseData(inOsrvArrangeVarVo.getDomainVarId());
    }

    /**
     * 插入编排变量表，如果其中已经存在对应的模型变量，则使用update，否则使用insert
     * 其中模型变量的 tableModelId 对应 关联模型Id
     * tableRowId 与当前编排表单一致
     *
     * @param rowOpTargetId
     * @param inOsrvArrangeVarVo
     * @return
     */
    @RequestMapping(value = "/osrv/arrange/var/d", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<OsrvArrangeVarVO>> insertOsrvArrangeVarDReturnList(@RequestParam("rowOpTargetId") String rowOpTargetId,
                                                                    @RequestBody OsrvArrangeVarVO inOsrvArrangeVarVo) {
        // Loads every output-type parameter of the model named by rowOpTargetId, without paging.
        // If there are none, nothing is written and only the final listing runs.
        SrvModelInoutVO inoutParam = new SrvModelInoutVO();
        inoutParam.setSrvModelId(rowOpTargetId);
        inoutParam.setIoType(IOType.Output.getCode());
        List<SrvModelInoutVO> srvModelOutputs = srvModelInoutService.queryAllOwnerNotPage(inoutParam);
        if (CollectionUtils.isNotEmpty(srvModelOutputs)) {
            for (int i = 0; i < srvModelOutputs.size(); i++) {
                SrvModelInoutVO inout = srvModelOutputs.get(i);
                // A Var-type variable counts as existing for this output when it has the same
                // srvModelId, tableRowId and tableModelId.
                OsrvArrangeVarVO checkParam = new OsrvArrangeVarVO();
                checkParam.setSrvModelId(inOsrvArrangeVarVo.getSrvModelId());
                checkParam.setTableModelId(inout.getTableModelId());
                checkParam.setDomainVarType(DomainVarType.Var.getCode());
                checkParam.setTableRowId(inOsrvArrangeVarVo.getTableRowId());
                List<OsrvArrangeVarVO> checkList = this.osrvArrangeVarService.queryAllOwner(checkParam);
                if (CollectionUtils.isEmpty(checkList)) {
                    // The request VO itself is reused as the insert object. On each pass it is
                    // overwritten with a new UUID, code, name, tableModelId and listFlag, while
                    // every other field, including domainVarType, stays as sent. For example, a
                    // table model code "ORD" and row number 3 give the code "ORD3" and the name
                    // "[<model name>] [序号3出参]".
                    inOsrvArrangeVarVo.setDomainVarId(UUIDUtil.getUUID());
                    inOsrvArrangeVarVo.setDomainVarCode(String.format("%s%s",inout.getTableModelCode(),inOsrvArrangeVarVo.getTableRowNo()));
                    inOsrvArrangeVarVo.setDomainVarName(String.format("[%s] [序号%s出参]",inout.getTableModelName(),inOsrvArrangeVarVo.getTableRowNo()));
                    inOsrvArrangeVarVo.setTableModelId(inout.getTableModelId());
                    inOsrvArrangeVarVo.setListFlag(inout.getListFlag());
                    this.osrvArrangeVarService.insertOsrvArrangeVar(inOsrvArrangeVarVo);
                } else {
                    // Only the first match is updated. Any further duplicates for the same output
                    // are left as they are.
                    OsrvArrangeVarVO updateObj = checkList.get(0);
                    updateObj.setTableRowId(inOsrvArrangeVarVo.getTableRowId());
                    updateObj.setDomainVarCode(String.format("%s%s",inout.getTableModelCode(),inOsrvArrangeVarVo.getTableRowNo()));
                    updateObj.setDomainVarName(String.format("[%s] [序号%s出参]",inout.getTableModelName(),inOsrvArrangeVarVo.getTableRowNo()));
                    updateObj.setTableModelId(inout.getTableModelId());
                    updateObj.setListFlag(inout.getListFlag());
                    this.osrvArrangeVarService.updateByPk(updateObj);
                }
            }
        }
        // Returns every variable of the arrange model's srvModelId, unpaged, not just the ones
        // this call inserted or updated.
        OsrvArrangeVarVO param = new OsrvArrangeVarVO();
        param.setSrvModelId(inOsrvArrangeVarVo.getSrvModelId());
        List<OsrvArrangeVarVO> outputVo = this.osrvArrangeVarService.queryAllOwnerNoPage(param);
        return getResponseData(outputVo);
    }

    /**
     * 查询所有编排变量，按变量类型分组，可选附带表字段数据
     */
    @RequestMapping(value = "/osrv/arrange/allvars", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Map<String, Object>> querySrvModelAllVars(@RequestParam("srvModelId") String srvModelId,
                                                                  @RequestParam(name = "listFlag",required = false) String listFlag,
                                                                  @RequestParam(name = "queryTb",required = false,defaultValue = "false") Boolean queryTb) {
        // The listFlag filter is applied only when the parameter is non-blank; otherwise variables
        // with any list flag are returned.
        Map<String, Object> result = new HashMap<>();
        OsrvArrangeVarVO varParam = new OsrvArrangeVarVO();
        varParam.setSrvModelId(srvModelId);
        if (StringUtils.isNotBlank(listFlag)) {
            varParam.setListFlag(listFlag);
        }
        List<OsrvArrangeVarVO> vars = osrvArrangeVarService.queryAllOwnerNoPage(varParam);
        List<OsrvArrangeVarVO> inputs = new ArrayList<>();
        List<OsrvArrangeVarVO> outputs = new ArrayList<>();
        List<OsrvArrangeVarVO> dvars = new ArrayList<>();
        List<OsrvArrangeVarVO> middleVars = new ArrayList<>();
        Map<String,Object> fieldsMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(vars)) {
            for (OsrvArrangeVarVO v : vars) {
                // Each variable joins at most one group by its type code. A variable whose type
                // matches none of the four codes is left out of the groups but still takes part in
                // the field lookup below.
                if (v.getDomainVarType().equals(DomainVarType.Input.getCode())) {
                    inputs.add(v);
                } else if (v.getDomainVarType().equals(DomainVarType.Output.getCode())) {
                    outputs.add(v);
                } else if (v.getDomainVarType().equals(DomainVarType.Var.getCode())) {
                    dvars.add(v);
                } else if (v.getDomainVarType().equals(DomainVarType.MiddleVar.getCode())) {
                    middleVars.add(v);
                }
                // 获取表字段数据
                if (queryTb && StringUtils.isNotBlank(v.getTableModelId())) {
                    ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                    fieldParam.setObjectId(v.getTableModelId());
                    List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
                    fieldsMap.put(v.getTableModelId(),fields);
                }
            }
        }
        // All four groups are always present, keyed by their type codes, even when empty, along
        // with the "fields" map, which may also be empty.
        result.put(DomainVarType.Input.getCode(), inputs);
        result.put(DomainVarType.Output.getCode(), outputs);
        result.put(DomainVarType.Var.getCode(), dvars);
        result.put(DomainVarType.MiddleVar.getCode(), middleVars);
        result.put("fields",fieldsMap);
        return getResponseData(result);
    }

    /**
     * 根据域变量查询字段信息
     * @param varVO
     * @return ResponseData<List < ModelTableFieldVO>>
     */
    @RequestMapping(value = "/osrv/arrange/var/fields",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableFieldVO>> querySrvModelAllVars(@RequestBody OsrvArrangeVarVO varVO){
        // This overload of querySrvModelAllVars is told apart by its path and its JSON body. It
        // uses only the body's tableModelId as the field owner.
        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(varVO.getTableModelId());
        List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
        return getResponseData(fields);
    }

    /**
     * 不分页查询编排变量列表
     * @param vo
     * @return
     */
    @RequestMapping(value = "/osrv/arrange/vars/without/page", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<OsrvArrangeVarVO>> queryOsrvArrangeVarWithoutPage(@RequestBody OsrvArrangeVarVO vo) {
        // Unlike /osrv/arrange/vars, this endpoint reads the filter from a JSON body and returns
        // all matches without paging.
        List<OsrvArrangeVarVO> outputVo = osrvArrangeVarService.queryAllOwnerNoPage(vo);
        return getResponseData(outputVo);
    }
}
