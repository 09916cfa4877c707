/*
 * Serves the REST endpoints under /api for arrange table rows, and passes every read and write to
 * OsrvArrangeTableService. One combined query also calls OsrvArrangeVarService. Each handler
 * builds or forwards a VO, calls one service method or a short sequence of them, and wraps the
 * result with getResponseData from AbstractController. The POST on /osrv/arrange/table acts as an
 * upsert: it can first renumber rows, then inserts or updates depending on whether the row id is
 * blank or already stored. Apart from the injected services, requests share no state.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeTableService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeTableVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;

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

/**
 * <p>
 * <b>指令编排表表单定义表 CONTROLLER</b>
 * </p>
 */
@RestController
@RequestMapping("/api")
public class OsrvArrangeTableController extends AbstractController  {

    /**
     * The qualifier injects the bean by the name "osrvArrangeTableServiceImpl", so the
     * implementation bean must keep that name.
     */
    @Autowired
    @Qualifier("osrvArrangeTableServiceImpl")
    private OsrvArrangeTableService osrvArrangeTableService;

    /**
     * Used only by queryOsrvArrangeData, to load the variables that belong to the same service
     * model as the tables.
     */
    @Autowired
    @Qualifier("osrvArrangeVarServiceImpl")
    private OsrvArrangeVarService osrvArrangeVarService;

    /**
     * 查询全部<p>
     *     包含分页查询
     * @param vo
     * @return
     */
    @RequestMapping(value = "/osrv/arrange/tables", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<OsrvArrangeTableVO>> queryOsrvArrangeTableAll(OsrvArrangeTableVO vo) {
        // The VO has no @RequestBody, so it is bound from request parameters or form fields rather
        // than JSON, and any paging fields it carries go to queryAllOwner.
        List<OsrvArrangeTableVO> outputVo = osrvArrangeTableService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * 查询详情类
     *
     * @param tableRowId
     * @return 实体对象
     */
    @RequestMapping(value = "/osrv/arrange/table/{tableRowId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<OsrvArrangeTableVO> queryByPk(@PathVariable("tableRowId") String tableRowId) {
        // Only the key field is set, so the service lookup runs on the primary key alone.
        OsrvArrangeTableVO inVo = new OsrvArrangeTableVO();
        inVo.setTableRowId(tableRowId);
        OsrvArrangeTableVO outputVo = osrvArrangeTableService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 删除类
     *
     * @param inOsrvArrangeTableVo
     * @return 响应结果
     */
    @RequestMapping(value = "/osrv/arrange/table", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody OsrvArrangeTableVO inOsrvArrangeTableVo) {
        // The response carries the integer count returned by the service.
        int outputVo = osrvArrangeTableService.deleteByPk(inOsrvArrangeTableVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键更新类
     *
     * @param inOsrvArrangeTableVo
     * @return 响应结果
     */
    @RequestMapping(value = "/osrv/arrange/table", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody OsrvArrangeTableVO inOsrvArrangeTableVo) {
        int outputVo = osrvArrangeTableService.updateByPk(inOsrvArrangeTableVo);
        return getResponseData(outputVo);
    }

    /**
     * 插入新增类<p>
     * 主键为空时生成主键并新增；主键已存在时更新，否则新增
     *
     * @param doOrder
     * @param inOsrvArrangeTableVo
     * @return 响应结果
     */
    @RequestMapping(value = "/osrv/arrange/table", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertOsrvArrangeTable(@RequestParam(value = "doOrder", required = false) String doOrder,
                                                        @RequestBody OsrvArrangeTableVO inOsrvArrangeTableVo) {
        // Renumbering happens only when doOrder is exactly "true", and runs before the row is
        // inserted or updated; a missing or null parameter skips it.
        if (StringUtils.equals(doOrder, "true")) {
            this.osrvArrangeTableService.updateTableRowNo(inOsrvArrangeTableVo);
        }
        int outputVo = -1;
        // A null, empty or whitespace id gets a fresh UUID. The response returns only the insert
        // count, not the generated id.
        if (StringUtils.isBlank(inOsrvArrangeTableVo.getTableRowId())) {
            inOsrvArrangeTableVo.setTableRowId(UUIDUtil.getUUID());
            outputVo = osrvArrangeTableService.insertOsrvArrangeTable(inOsrvArrangeTableVo);
        } else {
            // A client-supplied id is probed with a key-only VO: if no row exists, the row is
            // inserted under that id; if one exists, it is updated in place.
            OsrvArrangeTableVO checkParam = new OsrvArrangeTableVO();
            checkParam.setTableRowId(inOsrvArrangeTableVo.getTableRowId());
            OsrvArrangeTableVO checkObj = osrvArrangeTableService.queryByPk(checkParam);
            if (checkObj == null) {
                outputVo = osrvArrangeTableService.insertOsrvArrangeTable(inOsrvArrangeTableVo);
            }  else {
                outputVo = this.osrvArrangeTableService.updateByPk(inOsrvArrangeTableVo);
            }
        }
        return getResponseData(outputVo);
    }

    /**
     * 查询编排表单数据及编排变量数据
     */
    @RequestMapping(value = "/osrv/arrange/data",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Map> queryOsrvArrangeData(@RequestBody OsrvArrangeTableVO vo){
        Map<String,Object> result = new HashMap<>();
        // Both lists are unpaged. They are stored under the simple class names, so the keys are
        // "OsrvArrangeTableVO" and "OsrvArrangeVarVO".
        List<OsrvArrangeTableVO> tables = osrvArrangeTableService.queryAllOwnerNoPage(vo);
        result.put(OsrvArrangeTableVO.class.getSimpleName(),tables);
        // Variables are filtered by srvModelId alone, while tables use every filter field the
        // request VO carries.
        OsrvArrangeVarVO varParam = new OsrvArrangeVarVO();
        varParam.setSrvModelId(vo.getSrvModelId());
        List<OsrvArrangeVarVO> vars = osrvArrangeVarService.queryAllOwnerNoPage(varParam);
        result.put(OsrvArrangeVarVO.class.getSimpleName(),vars);
        return getResponseData(result);
    }


    @RequestMapping(value = "/osrv/arrange/savelist",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Boolean> saveTableData(@RequestBody List<OsrvArrangeTableVO> list){
        // A null or empty list returns true at once, without calling the service.
        if (CollectionUtils.isEmpty(list)) {
            return getResponseData(true);
        }
        Boolean flag = false;
        try {
            // Any exception from saving is logged and reported as false instead of being
            // propagated to the caller.
            flag = this.osrvArrangeTableService.saveTableList(null,null,list);
        } catch (Exception e) {
            flag = false;
            logger.error(e.getMessage(),e);
        }
        return getResponseData(flag);
    }

    @RequestMapping(value = "/osrv/arrange/update/target",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> updateRowTargetName(@RequestBody Map<String,String> map) {
        // Keys missing from the body come back as null from the map and are passed to the service
        // unchanged.
        String projectId = map.get("projectId");
        String tableModelId = map.get("tableModelId");
        String tableModelCode = map.get("tableModelCode");
        String tableModelName = map.get("tableModelName");
        Boolean result = osrvArrangeTableService.updateOpTargetName(projectId,tableModelId,tableModelCode,tableModelName);
        // The Boolean is sent back as its string form, "true" or "false".
        return getResponseData(result.toString());
    }

    @RequestMapping(value = "/osrv/arrange/table/order/{order}",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<String> dealWithTableOrder(@PathVariable("order") String order,
                                                   @RequestParam("firstId") String firstId,
                                                   @RequestParam("secondId") String secondId) {
        // Only firstId and secondId reach the service, and its string result is returned
        // unchanged.
        String result = osrvArrangeTableService.dealWithTableOrder(firstId,secondId);
        return getResponseData(result);
    }
}
