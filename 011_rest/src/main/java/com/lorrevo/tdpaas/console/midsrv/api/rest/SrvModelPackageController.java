/*
 * Serves REST endpoints under /api for service model packages (groups). List, fetch, create and
 * update pass a SrvModelPackageVO to SrvModelPackageService and wrap the result with
 * getResponseData. Delete first asks SrvModelInfoService whether the app still has service models
 * in that package, and refuses when it does. queryTree loads an app's packages, makes each one an
 * EasyUITreeData node, and links the nodes through their parent ids. When root is given, it then
 * splits the top-level nodes into two lists by package type.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.EasyUITreeData;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.SrvPackageType;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelPackageService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelPackageVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class SrvModelPackageController extends AbstractController {
    @Autowired
    @Qualifier("srvModelPackageServiceImpl")
    private SrvModelPackageService srvModelPackageService;

    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;

    @RequestMapping(value = "/srv/model/packages", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvModelPackageVO>> querySrvModelPackageAll(SrvModelPackageVO vo) {
		List<SrvModelPackageVO> outputVo = srvModelPackageService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/package/{packageId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<SrvModelPackageVO> queryByPk(@PathVariable("packageId") String packageId) {
        SrvModelPackageVO inVo = new SrvModelPackageVO();
		inVo.setPackageId(packageId);
        SrvModelPackageVO outputVo = srvModelPackageService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/package", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvModelPackageVO inSrvModelPackageVo) {
        // 判断当前分组下是否存在数据，提示不能删除
        SrvModelInfoVO infoParam = new SrvModelInfoVO();
        // Setting both appId and packageId limits the check to service models of this app inside
        // this package.
        infoParam.setAppId(inSrvModelPackageVo.getAppId());
        infoParam.setPackageId(inSrvModelPackageVo.getPackageId());
        List<SrvModelInfoVO> infoList = srvModelInfoService.queryAllOwner(infoParam);
        // Any match blocks the delete: the response carries -1 in place of a row count, with a
        // message saying the group still holds services, and nothing is removed.
        if (CollectionUtils.isNotEmpty(infoList)) {
            ResponseData<Integer> result = getResponseData(-1);
            result.setMessage("当前分组下存在服务，不能删除");
            return result;
        }
        // Reached only when the group is empty; the service's deleted-row count becomes the
        // response data.
        int outputVo = srvModelPackageService.deleteByPk(inSrvModelPackageVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/package", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody SrvModelPackageVO inSrvModelPackageVo) {
        int outputVo = srvModelPackageService.updateByPk(inSrvModelPackageVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/package", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertSrvModelPackage(@RequestBody SrvModelPackageVO inSrvModelPackageVo) {
        int outputVo = srvModelPackageService.insertSrvModelPackage(inSrvModelPackageVo);
        return getResponseData(outputVo);
    }

    /**
     * Returns a bare list, not ResponseData. When root is non-blank it holds two lists of
     * top-level nodes: component-server packages first, all others second.
     */
    @PostMapping("/srv/model/package/app")
    @ResponseBody
    public List<Object> queryTree(@RequestParam(name = "appId", required = true) String appId,
                                  @RequestParam(name = "root", required = false) String root) {
        SrvModelPackageVO param = new SrvModelPackageVO();
        param.setAppId(appId);
        // The size of 1000 goes into the query VO. A parent missing from the returned list cannot
        // adopt its children, which then become top-level nodes.
        param.setSize(1000);
        List<SrvModelPackageVO> packageList = srvModelPackageService.queryAllOwner(param);
        List<Object> result = new ArrayList<>();
        List<EasyUITreeData> treeData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(packageList)) {
            Map<String, EasyUITreeData> treeMap = new HashMap<>();
            treeData = new ArrayList<>();
            List<EasyUITreeData> treeDataList = new ArrayList<>();
            // The first pass indexes every node by id so the second pass can find a parent
            // regardless of list order; with duplicate ids, the later node takes the map slot.
            for (SrvModelPackageVO vo : packageList) {
                EasyUITreeData node = generateTreeData(vo);
                treeMap.put(node.getId(), node);
                treeDataList.add(node);
            }
            for (EasyUITreeData node : treeDataList) {
                // A node whose parent id names a node in this result goes under that node; a null
                // or unknown parent id makes it top-level. Example: A(pId null), B(pId A), C(pId
                // X) gives roots [A, C], with B as A's child. Two nodes that name each other as
                // parent both become children, and neither reaches the top level.
                if (treeMap.get(node.getpId()) != null) {
                    EasyUITreeData parent = treeMap.get(node.getpId());
                    // Children lists are created only when needed, so leaf nodes keep a null
                    // children field.
                    if (parent.getChildren() == null) {
                        parent.setChildren(new ArrayList<>());
                    }
                    parent.getChildren().add(node);
                } else {
                    treeData.add(node);
                }
            }
        }

        if (StringUtils.isNotBlank(root)) {
            List<EasyUITreeData> inner = new ArrayList<>(treeData.size());
            List<EasyUITreeData> inf = new ArrayList<>(treeData.size());
            for (EasyUITreeData t : treeData) {
                // Only top-level nodes are split, and their pId is overwritten with the matching
                // type code; nested nodes keep their real parent ids. A null or any other
                // packageType falls into the interface list.
                if (StringUtils.equals(SrvPackageType.ComponentServer.getCode(), MapUtils.getString(t.getAttributes(), "packageType"))) {
                    t.setpId(SrvPackageType.ComponentServer.getCode());
                    inner.add(t);
                } else {
                    t.setpId(SrvPackageType.InterfaceServer.getCode());
                    inf.add(t);
                }
            }
            result.add(inner);
            result.add(inf);
        }
        return result;
    }

    /**
     * Copies the package id, name and parent id into the node, and keeps package_code and
     * packageType as attributes; queryTree reads packageType back from these attributes to split
     * the roots.
     */
    private EasyUITreeData generateTreeData(SrvModelPackageVO packageVO) {
        EasyUITreeData treeData = new EasyUITreeData();
        treeData.setId(packageVO.getPackageId());
        treeData.setText(packageVO.getPackageName());
        treeData.setpId(packageVO.getPackageAbvId());
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("package_code", packageVO.getPackageCode());
        attributes.put("packageType", packageVO.getPackageType());
        treeData.setAttributes(attributes);
        return treeData;
    }

}
