/*
 * Exposes REST endpoints under /api for subsystem records: listing, lookup by code, insert, update
 * and delete, plus several tree queries used for navigation. Each handler passes its request data
 * straight to SSubsInfoService, whether that data comes from form parameters, a JSON body, or path
 * and query values. Most handlers wrap the service result with getResponseData from
 * AbstractController. The app navigation tree is the exception and returns the service's list as
 * it is. The combined listing also reads apps from PaasAppsInfoService and puts both lists into
 * one map.
 */
package com.lorrevo.tdpaas.console.solution.api.rest;

import com.lorrevo.sdk.beans.core.vo.EasyUITreeData;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SSubsInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SSubsInfoVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
@RequestMapping(value = "/api")
public class SSubsInfoController extends AbstractController {

	/**
	 * Bean chosen by the qualifier name sSubsInfoService; every handler in the class calls it.
	 */
	@Autowired
    @Qualifier("sSubsInfoService")
	private SSubsInfoService sSubsInfoService;

	/**
	 * Used only by querySubsApps, to fetch the app list.
	 */
	@Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;

	    @RequestMapping(value = "/s/subs/infos", method = RequestMethod.POST)
		@ResponseBody
	    public ResponseData<List<SSubsInfoVO>> querySSubsInfoAll(SSubsInfoVO vo) { // SSubsInfoVO 项目信息管理
	         // Without @RequestBody, the VO is filled from request parameters, so a form post or
	         // query string sets the filter fields passed to queryAllOwner.
	         List<SSubsInfoVO> outputVo = sSubsInfoService.queryAllOwner(vo);
	         return getResponseData(outputVo);
	    }

		@RequestMapping(value = "/s/subs/info/{subsCode}", method = RequestMethod.GET)
		@ResponseBody
	    public ResponseData<SSubsInfoVO> queryByPk(@PathVariable("subsCode")String subsCode) { // SSubsInfoVO 项目信息管理
			 // Only subsCode is set on the lookup object, so queryByPk receives no other fields.
			 SSubsInfoVO inVo = new SSubsInfoVO();
			 inVo.setSubsCode(subsCode);
	         SSubsInfoVO outputVo = sSubsInfoService.queryByPk(inVo);
	         return getResponseData(outputVo);
	    }

		@RequestMapping(value = "/s/subs/info", method = RequestMethod.DELETE)
	    @ResponseBody
	    public ResponseData<Integer> deleteByPk(@RequestBody SSubsInfoVO inSSubsInfoVo) { // SSubsInfoVO 项目信息管理
	        // The int from the service is wrapped as-is; the handler makes no check on it.
	        int outputVo = sSubsInfoService.deleteByPk(inSSubsInfoVo);
	        return getResponseData(outputVo);
	    }

	    @RequestMapping(value = "/s/subs/info", method = RequestMethod.PUT)
	    @ResponseBody
	    public ResponseData<Integer> updateByPk(@RequestBody SSubsInfoVO inSSubsInfoVo) { // SSubsInfoVO 项目信息管理
	        int outputVo = sSubsInfoService.updateByPk(inSSubsInfoVo);
	        return getResponseData(outputVo);
	    }

		 @RequestMapping(value = "/s/subs/info", method = RequestMethod.POST)
	    @ResponseBody
	    public ResponseData<Integer> insertSSubsInfo(@RequestBody SSubsInfoVO inSSubsInfoVo) { // SSubsInfoVO 项目信息管理
			 // The server stamps subsDataDate with the current day as a yyyy-MM-dd string,
			 // replacing any value the client sent. A new formatter is built on each call, so no
			 // SimpleDateFormat instance is shared between requests.
			 Date date = new Date(System.currentTimeMillis());
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			 inSSubsInfoVo.setSubsDataDate(formatter.format(date));
	        int outputVo = sSubsInfoService.insertSSubsInfo(inSSubsInfoVo);
	        return getResponseData(outputVo);
	    }

	@RequestMapping(value = "/s/subs/info/all", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData<List<SSubsInfoVO>> queryAllSSubsInfo(SSubsInfoVO vo) { // SSubsInfoVO 项目信息管理
		List<SSubsInfoVO> outputVo = sSubsInfoService.queryAllByCondition(vo);
		return getResponseData(outputVo);
	}

	/**
	 * Unlike the other handlers, this one returns the service's list without getResponseData. If
	 * onlyTable is missing, it binds to false because the parameter is a primitive boolean. appId
	 * and appType stay null when absent. projectId must be present, or Spring rejects the request
	 * before the service is called.
	 */
	@PostMapping(value = "/s/subs/info/app/nav/{subsCode}")
	@ResponseBody
	public List<Object> queryTree(@PathVariable("subsCode") String subsCode, @RequestParam(name = "projectId", required = true) String projectId,
					@RequestParam(name = "appId", required = false) String appId,
					@RequestParam(name = "onlyTable", required = false) boolean onlyTable,
					@RequestParam(name = "appType", required = false) String appType) {
		return sSubsInfoService.queryAppsTreeNav(subsCode, projectId, appId, onlyTable, appType);
	}

	/**
	 * 查询组件索引树，sysCode 为空时按 null 查询
	 * @param sysCode
	 * @return
	 */
	@RequestMapping(value = "s/subs/info/tc/nav", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<List<EasyUITreeData>> queryTComponentIndex(@RequestParam(value = "sysCode", required = false) String sysCode,
									@RequestParam(value = "appType", required = false) String appType){
		// Blank means empty or whitespace-only; for example, a code of two spaces becomes null, so
		// the service sees null for both absent and blank codes.
		if (StringUtils.isBlank(sysCode)) sysCode = null;
		List<EasyUITreeData> treeList = sSubsInfoService.queryTComponentIndex(sysCode, appType);
		return getResponseData(treeList);
	}

	/**
	 * 查询子系统树（排除自身）
	 * @param subsCode
	 * @return
	 */
	@RequestMapping(value = "s/subs/info/third/tree", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<List<EasyUITreeData>> querySubsTreeExcludeSelf(@RequestParam(value = "subsCode", required = false) String subsCode){
		List<EasyUITreeData> treeList = sSubsInfoService.querySubsTreeExcludeSelf(subsCode);
		return getResponseData(treeList);
	}

	/**
	 * 查询所有子系统树
	 * @param appType
	 * @return
	 */
	@RequestMapping(value = "s/subs/info/third/tree/market", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<List<EasyUITreeData>> querySubsTreeForMarketWithAppType(@RequestParam(value = "appType", required = false) String appType){
		List<EasyUITreeData> treeList = sSubsInfoService.querySubsTreeForMarket(appType);
		return getResponseData(treeList);
	}

	/**
	 * 查询子系统的应用树
	 * @param subsCode
	 * @return
	 */
	@RequestMapping(value = "s/subs/info/apps/tree", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<List<EasyUITreeData>> querySubsAppsTree
			(@RequestParam(value = "subsCode", required = true) String subsCode){
		// subsCode is required, so a request without it is rejected before this line runs.
		List<EasyUITreeData> treeList = sSubsInfoService.querySubsAppsTree(subsCode);
		return getResponseData(treeList);
	}

	/**
	 * 查询子系统与应用
	 * @return
	 */
	@RequestMapping(value = "/s/subs/infos/apps", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData<Map<String,Object>> querySubsApps() {
		SSubsInfoVO vo = new SSubsInfoVO();
		// Integer.MAX_VALUE, the largest value an int allows, is set as the size on both query
		// objects before listing.
		vo.setSize(Integer.MAX_VALUE);
		List<SSubsInfoVO> subsList = sSubsInfoService.queryAllByCondition(vo);
		PaasAppsInfoVO appParam = new PaasAppsInfoVO();
		appParam.setSize(Integer.MAX_VALUE);
		List<PaasAppsInfoVO> appList = paasAppsInfoService.queryAllOwner(appParam);
		Map<String,Object> outputVo = new HashMap<String,Object>();
		// Clients read the two lists under the keys subs and apps, so renaming either key changes
		// the response shape.
		outputVo.put("subs",subsList);
		outputVo.put("apps",appList);
		return getResponseData(outputVo);
	}

}
