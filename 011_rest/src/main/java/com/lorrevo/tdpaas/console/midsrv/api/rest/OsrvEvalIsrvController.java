/*
 * Exposes REST endpoints under /api for records that link a service model and a table row to the
 * fields of a table model. Most endpoints build or receive an OsrvEvalIsrvVO, pass it to the
 * record service, and wrap the result with getResponseData. The field-copy handler creates one
 * record per table field in one of two ways. With a tableModelId, it copies that single table's
 * fields. Without one, it first deletes the row's old records and then copies fields from every
 * input or output of the target service model, keeping input fields only when their io flag allows
 * it. The check endpoint runs that second path only when the model and row pair has no records
 * yet.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.alibaba.fastjson.JSON;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalIsrvService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalIsrvVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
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
public class OsrvEvalIsrvController extends AbstractController {

    @Autowired
    @Qualifier("osrvEvalIsrvServiceImpl")
    private OsrvEvalIsrvService osrvEvalIsrvService;
    @Autowired
    @Qualifier("osrvArrangeVarServiceImpl")
    private OsrvArrangeVarService osrvArrangeVarService;
    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;
    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;
    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    /**
     * 通过输入参数查询本地域数据模型数据记录
     *
     * @param vo 本地域数据模型查询信息
     * @return
     */
    @RequestMapping(value = "/osrv/eval/isrvs", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<OsrvEvalIsrvVO>> queryOsrvEvalIsrvAll(OsrvEvalIsrvVO vo) {

        // The vo parameter has no @RequestBody, so Spring binds it from request parameters or form
        // fields, not from a JSON body.
        List<OsrvEvalIsrvVO> outputVo = osrvEvalIsrvService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/osrv/eval/isrv/refresh", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> refreshIsrvList(@RequestBody OsrvEvalIsrvVO vo) {
        Boolean result = osrvEvalIsrvService.refreshIsrvList(vo);
        // The Boolean from the service is sent back as the text "true" or "false".
        return getResponseData(result.toString());
    }


    /**
     * 通过主键查询单条本地域数据模型信息记录
     *
     * @param recordKeyid 本地域数据模型查询主键
     * @return 单条本地域数据模型记录
     */
    @RequestMapping(value = "/osrv/eval/isrv/{recordKeyid}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<OsrvEvalIsrvVO> queryByPk(@PathVariable("recordKeyid") String recordKeyid) {
        // Only the key is set on the lookup VO, so the service queries by recordKeyid alone.
        OsrvEvalIsrvVO inVo = new OsrvEvalIsrvVO();
        inVo.setRecordKeyid(recordKeyid);
        OsrvEvalIsrvVO outputVo = osrvEvalIsrvService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 删除指定的数据模型信息记录
     *
     * @param inOsrvEvalIsrvVo 待删除的数据模型信息记录
     * @return 成功删除的记录条数
     */
    @RequestMapping(value = "/osrv/eval/isrv", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody OsrvEvalIsrvVO inOsrvEvalIsrvVo) {
        // The result is the count reported by the service, sent back unchanged.
        int outputVo = osrvEvalIsrvService.deleteByPk(inOsrvEvalIsrvVo);
        return getResponseData(outputVo);
    }

    /**
     * table_row_id
     * 按table_row_id删除指定的数据模型信息记录
     * @param inOsrvEvalIsrvVo
     * @return
     */
    @RequestMapping(value = "/osrv/eval/isrv/table", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByTableRowId(@RequestBody OsrvEvalIsrvVO inOsrvEvalIsrvVo) {
        // The count covers every record the service removes for the given tableRowId.
        int outputVo = osrvEvalIsrvService.deleteByTableRowId(inOsrvEvalIsrvVo);
        return getResponseData(outputVo);
    }

    /**
     * 更新指定的数据模型记录信息
     *
     * @param inOsrvEvalIsrvVo 待更新的数据模型记录信息
     * @return 成功更改的记录条数
     */
    @RequestMapping(value = "/osrv/eval/isrv", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody OsrvEvalIsrvVO inOsrvEvalIsrvVo) {
        int outputVo = osrvEvalIsrvService.updateByPk(inOsrvEvalIsrvVo);
        return getResponseData(outputVo);
    }

    /**
     * 新增一条数据模型记录信息
     *
     * @param inOsrvEvalIsrvVo 待新增的数据模型记录信息
     * @return 成功增加的记录条数
     */
    @RequestMapping(value = "/osrv/eval/isrv", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertOsrvEvalIsrv(@RequestBody OsrvEvalIsrvVO inOsrvEvalIsrvVo) {
        int outputVo = osrvEvalIsrvService.insertOsrvEvalIsrv(inOsrvEvalIsrvVo);
        return getResponseData(outputVo);
    }

    /**
     * 从table中查询相关字段并记录
     *
     * @param srvModelId
     * @param tableRowId
     * @param rowOpTargetId
     * @return
     */
    @RequestMapping(value = "/osrv/eval/isrv/check", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> checkTableFieldInto(@RequestParam("srvModelId") String srvModelId,
                                                    @RequestParam("tableRowId") String tableRowId,
                                                    @RequestParam("rowOpTargetId") String rowOpTargetId) {
        OsrvEvalIsrvVO isrvParam = new OsrvEvalIsrvVO();
        isrvParam.setSrvModelId(srvModelId);
        isrvParam.setTableRowId(tableRowId);
        // The query sets only srvModelId and tableRowId, so any existing record for that pair
        // counts as a match.
        List<OsrvEvalIsrvVO> isrvList = osrvEvalIsrvService.queryAllOwner(isrvParam);
        if(CollectionUtils.isNotEmpty(isrvList)){
            // When records already exist, nothing is copied and the same tableRowId is returned,
            // which is the same response as the copy path.
            return getResponseData(tableRowId);
        } else {
            // Passing null for tableModelId and rowOpType sends the copy into its else branch with
            // the Input type, which deletes the row's records before rebuilding them. The inserted
            // count it returns is dropped here.
            cpTableFieldInto(srvModelId, tableRowId, rowOpTargetId, null, null);
        }

        return getResponseData(tableRowId);
    }

    /**
     * 从table中查询相关字段并记录
     *
     * @param srvModelId
     * @param tableRowId
     * @param rowOpTargetId
     * @param tableModelId
     * @param rowOpType
     * @return
     */
    @RequestMapping(value = "/osrv/eval/isrv/cp", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> cpTableFieldInto(@RequestParam("srvModelId") String srvModelId,
                                                  @RequestParam("tableRowId") String tableRowId,
                                                  @RequestParam("rowOpTargetId") String rowOpTargetId,
                                                  @RequestParam(value = "tableModelId", required = false) String tableModelId,
                                                  @RequestParam(value = "rowOpType", required = false) String rowOpType) {

        // 如果是关系表的添加数据操作
        if(StringUtils.isNotBlank(tableModelId)) {
            ModelTableFieldVO fieldParam = new ModelTableFieldVO();
            fieldParam.setObjectId(tableModelId);
            // Both the field list and the table info are fetched by the same tableModelId, used as
            // objectId.
            List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
            ModelTableInfoVO tableParam = new ModelTableInfoVO();
            tableParam.setObjectId(tableModelId);
            ModelTableInfoVO tableInfo = modelTableInfoService.queryByPk(tableParam);

            // A table with no fields inserts nothing and returns 0. Old records are not deleted in
            // this branch, so each call adds a new set.
            if (CollectionUtils.isEmpty(fields)) {
                return getResponseData(0);
            }

            // One record per field. isrvModelId takes rowOpTargetId, while the model code and name
            // come from the table looked up by tableModelId.
            List<OsrvEvalIsrvVO> vars = new ArrayList<>(fields.size());
            for (ModelTableFieldVO field : fields) {
                OsrvEvalIsrvVO var = new OsrvEvalIsrvVO();
                // Each record gets a fresh UUID key, so repeated calls never collide on the key.
                var.setRecordKeyid(UUIDUtil.getUUID());
                var.setSrvModelId(srvModelId);
                var.setTableRowId(tableRowId);
                var.setIsrvModelId(rowOpTargetId);
                var.setIsrvModelCode(tableInfo.getObjectCode());
                var.setIsrvModelName(tableInfo.getObjectName());
                var.setIsrvFieldId(field.getFieldId());
                var.setIsrvFieldCode(field.getFieldCode());
                var.setIsrvFieldName(field.getFieldName());
                var.setFieldOrder(field.getFieldOrder());
                vars.add(var);
            }

            // All records for the table go to the service in one batch, and its count is returned.
            int nums = osrvEvalIsrvService.insertOsrvEvalIsrvs(vars);
            return getResponseData(nums);

        } else { // 其他数据记录添加如step 步骤等功能先删除历史记录再解析

            // 初始化删除历史数据
            OsrvEvalIsrvVO deleteParam = new OsrvEvalIsrvVO();
            deleteParam.setTableRowId(tableRowId);
            // Every record for this tableRowId is removed first, so a second call replaces the
            // earlier set and does not add to it.
            int delNum = osrvEvalIsrvService.deleteByTableRowId(deleteParam);
            logger.info("删除旧赋值记录数：{}", delNum);
            SrvModelInfoVO infoVO = new SrvModelInfoVO();
            infoVO.setSrvModelId(rowOpTargetId);
            infoVO = srvModelInfoService.queryByPk(infoVO);

            SrvModelInoutVO inoutParam = new SrvModelInoutVO();
            inoutParam.setSrvModelId(rowOpTargetId);
            // Only the exact value "R" selects Output. Null, blank, or any other value keeps
            // Input.
            IOType varType = IOType.Input;
            if (StringUtils.equals(rowOpType, "R")) {
                varType = IOType.Output;
            }
            inoutParam.setIoType(varType.getCode());
            // The inputs or outputs of the target service model are fetched, limited to the chosen
            // io type.
            List<SrvModelInoutVO> inouts = srvModelInoutService.querySrvInoutsWithoutParamSet(inoutParam);

            // nums adds up the inserts across all inouts. For example, 3 fields from one table and
            // 2 from another give 5.
            int nums = 0;
            for (SrvModelInoutVO inout : inouts) {
                ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                fieldParam.setObjectId(inout.getTableModelId());
                List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableField(fieldParam);
                ModelTableInfoVO tableParam = new ModelTableInfoVO();
                tableParam.setObjectId(inout.getTableModelId());
                ModelTableInfoVO tableInfo = modelTableInfoService.queryByPk(tableParam);

                // An inout whose table has no fields adds nothing and the loop moves to the next
                // one.
                if (CollectionUtils.isEmpty(fields)) {
                    continue;
                }

                List<OsrvEvalIsrvVO> vars = new ArrayList<>(fields.size());
                for (ModelTableFieldVO field : fields) {
                    // A field's io flag is a JSON object. A blank value becomes an empty map, so
                    // for Input every flag lookup on it falls back to 0.
                    Map ioFlag = null;
                    if (StringUtils.isBlank(field.getSrvModelIoflag())) {
                        ioFlag = new HashMap();
                    } else {
                        ioFlag = JSON.parseObject(field.getSrvModelIoflag(), Map.class);
                    }
                    if (varType == IOType.Input) {
                        // For Input, the key is rowOpTargetId followed by the Input code. A value
                        // of "1" keeps the field, while a missing, non-numeric, or "0" value skips
                        // it. Output copies every field without this check.
                        if (NumberUtils.toInt(MapUtils.getString(ioFlag, rowOpTargetId + IOType.Input.getCode()), 0) == 0) {
                            continue;
                        }
                    }
                    OsrvEvalIsrvVO var = new OsrvEvalIsrvVO();
                    var.setRecordKeyid(UUIDUtil.getUUID());
                    var.setSrvModelId(srvModelId);
                    var.setTableRowId(tableRowId);
                    // Here isrvModelId is the inout's table model id, not rowOpTargetId as in the
                    // relation-table branch.
                    var.setIsrvModelId(inout.getTableModelId());
                    var.setIsrvModelCode(tableInfo.getObjectCode());
                    var.setIsrvModelName(tableInfo.getObjectName());
                    var.setIsrvFieldId(field.getFieldId());
                    var.setIsrvFieldCode(field.getFieldCode());
                    var.setIsrvFieldName(field.getFieldName());
                    var.setFieldOrder(field.getFieldOrder());
                    vars.add(var);
                }
                // If every field of a table was filtered out, an empty list is passed to the batch
                // insert.
                nums += osrvEvalIsrvService.insertOsrvEvalIsrvs(vars);
            }

            return getResponseData(nums);
        }
    }
}
