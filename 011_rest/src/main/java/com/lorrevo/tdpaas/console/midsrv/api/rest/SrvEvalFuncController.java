/*
 * Exposes REST endpoints under /api that pass srv eval func records to SrvEvalFuncService for
 * listing, key lookup, insert, update, deletion and checking, and builds a navigation tree for
 * picking service models. The tree endpoint loads a table field and resolves its DBMS type to a
 * datatype id. For each app of type A09 it then nests that app's packages and the service models
 * whose result type matches that id. Each handler returns the service result wrapped by
 * getResponseData from AbstractController. Apart from the injected services, the controller holds
 * no state, so handlers need no call order.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.util.MapBeanUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.AppType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvEvalFuncService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelPackageService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvEvalFuncVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelPackageVO;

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
public class SrvEvalFuncController extends AbstractController {

    @Autowired
    @Qualifier("srvEvalFuncServiceImpl")
    private SrvEvalFuncService srvEvalFuncService;

    @Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;

    @Autowired
    @Qualifier("srvModelPackageServiceImpl")
    private SrvModelPackageService srvModelPackageService;

    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;

    @Autowired
    @Qualifier("pubDbmsDatatypeService")
    private PubDbmsDatatypeService pubDbmsDatatypeService;

    @Autowired
    @Qualifier("projectTmInfoService")
    private ProjectTmInfoService projectTmInfoService;

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    @RequestMapping(value="/srv/eval/funcs",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvEvalFuncVO>> querySrvEvalFuncAll(SrvEvalFuncVO vo) {
        List<SrvEvalFuncVO> outputVo = srvEvalFuncService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/eval/func/{targetRecordKeyid}/{funcFieldId}",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<SrvEvalFuncVO> queryByPk(@PathVariable("targetRecordKeyid") String targetRecordKeyid,@PathVariable("funcFieldId") String funcFieldId) {
        SrvEvalFuncVO inVo = new SrvEvalFuncVO();
        inVo.setTargetRecordKeyid(targetRecordKeyid);
        inVo.setFuncFieldId(funcFieldId);
        SrvEvalFuncVO outputVo = srvEvalFuncService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/eval/func",method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvEvalFuncVO inSrvEvalFuncVo) {
        int outputVo = srvEvalFuncService.deleteByPk(inSrvEvalFuncVo);
        return getResponseData(outputVo);

    }

    @RequestMapping(value="/srv/eval/func/target",method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByTargetRecordKeyid(@RequestBody SrvEvalFuncVO inSrvEvalFuncVo) {
        int outputVo = srvEvalFuncService.deleteByTargetRecordKeyid(inSrvEvalFuncVo);
        return getResponseData(outputVo);

    }

    @RequestMapping(value="/srv/eval/func",method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody SrvEvalFuncVO inSrvEvalFuncVo) {
        int outputVo = srvEvalFuncService.updateByPk(inSrvEvalFuncVo);
        return getResponseData(outputVo);

    }

    @RequestMapping(value="/srv/eval/func",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertSrvEvalFunc(@RequestBody SrvEvalFuncVO inSrvEvalFuncVo) {
        int outputVo = srvEvalFuncService.insertSrvEvalFunc(inSrvEvalFuncVo);
        return getResponseData(outputVo);

    }

    /**
     * Builds the navigation tree (function app -> packages -> service models) for the
     * service models whose result type matches the data type of the given field.
     */
    @RequestMapping(value="/srv/eval/funcs/index",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<Map<String, Object>>> querySrvFuncAppsNav(@RequestParam(value = "fieldId") String fieldId, @RequestParam(value = "funcResutlType", required =false) Integer funcResultType) {
        ModelTableFieldVO field = new ModelTableFieldVO();
        field.setFieldId(fieldId);
        field = modelTableFieldService.queryByPk(field);
        // An unknown field id yields response data wrapping null rather than an empty list; an
        // unresolved data type below does the same.
        if (null == field) {
            return getResponseData(null);
        }
        // The field's object id and field type together select the DBMS datatype record whose id
        // is used for matching.
        PubDbmsDatatypeVO middleType = pubDbmsDatatypeService.queryDbmsTypeByCode(field.getObjectId(), field.getFieldType());

        if (middleType == null) {
            return getResponseData(null);
        }
        // Models are filtered by the datatype id of the field's resolved type, so the request
        // value bound to this parameter does not decide the result.
        funcResultType = middleType.getDatatypeId();
        PaasAppsInfoVO appParam = new PaasAppsInfoVO();
        appParam.setAppType(AppType.A09.getCode());
        appParam.setSize(1000);
        List<PaasAppsInfoVO> funcAppList = paasAppsInfoService.queryAllOwner(appParam);
        List<Map<String, Object>> navRoots = new ArrayList<Map<String, Object>>();
        if (CollectionUtils.isNotEmpty(funcAppList)) {
            for (PaasAppsInfoVO funcApp : funcAppList) {
                // Every bean property is copied into the node map before the tree keys are added,
                // and "children" starts empty so later passes can append to it.
                Map<String, Object> funcNode = MapBeanUtil.beanToMap(funcApp);
                funcNode.put("id", funcApp.getAppId());
                funcNode.put("text", funcApp.getAppName());
                funcNode.put("iconCls", "icon iconfont icon-yingyong");
                funcNode.put("children", new ArrayList<Map<String, Object>>());

                // nodeMap is built anew for each app and holds that app's node and its packages
                // keyed by id, so parents are found only within the same app.
                Map<String, Map<String, Object>> nodeMap = new HashMap<String, Map<String, Object>>();
                nodeMap.put(funcApp.getAppId(),funcNode);

                SrvModelPackageVO packageParam = new SrvModelPackageVO();
                packageParam.setAppId(funcApp.getAppId());
                packageParam.setSize(1000);
                List<SrvModelPackageVO> packageList = srvModelPackageService.queryAllOwner(packageParam);

                if (CollectionUtils.isNotEmpty(packageList)) {
                    for (SrvModelPackageVO packageVO : packageList) {
                        Map<String, Object> packageNode = MapBeanUtil.beanToMap(packageVO);
                        packageNode.put("id", packageVO.getPackageId());
                        packageNode.put("text", packageVO.getPackageName());
                        packageNode.put("iconCls", "icon iconfont icon-tree");
                        packageNode.put("children", new ArrayList<Map<String, Object>>());

                        // top-level packages hang directly under the app node
                        if (StringUtils.isBlank(packageVO.getPackageAbvId())) {
                            // The VO is changed as well as the node so that the linking pass below
                            // finds the app node as this package's parent.
                            packageNode.put("packageAbvId", funcApp.getAppId());
                            packageVO.setPackageAbvId(funcApp.getAppId());
                        }
                        nodeMap.put(packageVO.getPackageId(), packageNode);
                    }
                    // Linking runs in a second pass because a child package may come before its
                    // parent in the list. For example, with [B whose parent is A, A with a blank
                    // parent], the first pass registers both nodes and points A at the app, and
                    // this pass puts B under A and A under the app. A package whose parent id
                    // matches no node is left out of the tree.
                    for (SrvModelPackageVO packageVO : packageList) {
                        if (nodeMap.get(packageVO.getPackageAbvId()) != null) {
                            Map<String, Object> parentNode = nodeMap.get(packageVO.getPackageAbvId());
                            Map<String, Object> packageNode = nodeMap.get(packageVO.getPackageId());
                            List<Map<String, Object>> children = (List<Map<String, Object>>) parentNode.get("children");
                            children.add(packageNode);
                        }
                    }
                }

                SrvModelInfoVO modelParam = new SrvModelInfoVO();
                modelParam.setAppId(funcApp.getAppId());
                modelParam.setFuncResultType(funcResultType);
                modelParam.setSize(1000);
                // Models are limited to this app and to the datatype id resolved above.
                List<SrvModelInfoVO> srvModelList = srvModelInfoService.queryAllOwnerNotPage(modelParam);

                if (CollectionUtils.isNotEmpty(srvModelList)) {
                    for (SrvModelInfoVO srvModelInfo : srvModelList) {
                        Map<String, Object> srvMap = MapBeanUtil.beanToMap(srvModelInfo);
                        srvMap.put("id", srvModelInfo.getSrvModelId());
                        srvMap.put("text", srvModelInfo.getSrvModelName());
                        srvMap.put("appCode", funcApp.getAppCode());
                        srvMap.put("appName", funcApp.getAppName());
                        srvMap.put("iconCls", "icon iconfont icon-form");
                        // A model goes under the node whose id equals its package id, which may be
                        // a package or the app itself; if no node matches, the model is left out.
                        Map<String, Object> parentNode = nodeMap.get(srvModelInfo.getPackageId());
                        if (parentNode != null) {
                            List<Map<String, Object>> children = (List<Map<String, Object>>) parentNode.get("children");
                            children.add(srvMap);
                        }
                    }
                }
                // The app node is added even when it ends with no packages or models.
                navRoots.add(funcNode);
            }
        }

        return getResponseData(navRoots);
    }

    @RequestMapping(value="/srv/eval/funcs/check",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvEvalFuncVO>> queryAndCheck(@RequestParam(value = "funcSrvModelId") String funcSrvModelId, @RequestParam(value = "reGenFlag") boolean reGenFlag, @RequestBody SrvEvalFuncVO vo) {
        List<SrvEvalFuncVO> outputVo = srvEvalFuncService.queryAndCheck(funcSrvModelId, reGenFlag, vo);
        return getResponseData(outputVo);
    }



}
