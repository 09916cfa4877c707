/*
 * Exposes CRUD endpoints under /api for market system records keyed by sysCode. Each handler
 * builds or receives a MarketSystemInfoVO, delegates to the injected MarketSystemInfoService, and
 * passes the service result to the inherited getResponseData, which builds the ResponseData body.
 * The handlers share no state other than the service reference, so they may be called in any
 * order.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.service.facade.MarketSystemInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.MarketSystemInfoVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class MarketSystemInfoController extends AbstractController {
	/**
	 * The qualifier picks the bean named marketSystemInfoService, so this field stays bound to
	 * that one bean even if other MarketSystemInfoService implementations are registered.
	 */
	@Autowired
	@Qualifier("marketSystemInfoService")
	private MarketSystemInfoService marketSystemInfoService;

	/**
	* 查询符合条件的所有的实体信息
	*
	* @param vo 实体VO
	* @return List<MarketSystemInfoVO>
	*/
	@RequestMapping(value = "/market/system/infos", method = RequestMethod.POST)
	public @ResponseBody
	ResponseData<List<MarketSystemInfoVO>> queryMarketSystemInfoAll(MarketSystemInfoVO vo) {
		// There is no @RequestBody here, so Spring fills vo from request parameters rather than a
		// JSON body. The fields that are set serve as the conditions passed to queryAllByLevelOne.
		List<MarketSystemInfoVO> outputVo = marketSystemInfoService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键queryByPk信息
	 * @return MarketSystemInfoVO
	 */
	@RequestMapping(value = "/market/system/info/{sysCode:.+}", method = RequestMethod.GET)
	public @ResponseBody ResponseData<MarketSystemInfoVO>  queryByPk(@PathVariable("sysCode") String sysCode) {
		// The {sysCode:.+} pattern keeps dots in the code, so a request for
		// /market/system/info/crm.v2 looks up crm.v2 instead of losing .v2 as a file suffix. Only
		// sysCode is set on the lookup VO.
		MarketSystemInfoVO inVo = new MarketSystemInfoVO();
		inVo.setSysCode(sysCode);
		MarketSystemInfoVO outputVo = marketSystemInfoService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键delete信息
	 * @return int
	 */
	@RequestMapping(value="/market/system/info", method = RequestMethod.DELETE)
	public @ResponseBody ResponseData<Integer> deleteByPk(@RequestBody MarketSystemInfoVO inMarketSystemInfoVo) {
		// Delete, update and insert all take the whole VO as a JSON body and return the service's
		// int result unchanged inside the response.
		int outputVo = marketSystemInfoService.deleteByPk(inMarketSystemInfoVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键update信息
	 * @return int
	 */
	@RequestMapping(value = "/market/system/info", method = RequestMethod.PUT)
	public @ResponseBody ResponseData<Integer> updateByPk(@RequestBody MarketSystemInfoVO inMarketSystemInfoVo) {
		// No field is stamped on the body before the update, so the client's VO alone decides
		// which record changes.
		int outputVo = marketSystemInfoService.updateByPk(inMarketSystemInfoVo);
		return getResponseData(outputVo);
	}
	/**
	 * 插入信息
	 * @return int
	 */
	@RequestMapping(value = "/market/system/info", method = RequestMethod.POST)
	public @ResponseBody ResponseData<Integer> insertMarketSystemInfo(@RequestBody MarketSystemInfoVO inMarketSystemInfoVo) {
		// The insert forwards the body as received and adds no defaults here.
		int outputVo = marketSystemInfoService.insertMarketSystemInfo(inMarketSystemInfoVo);
		return getResponseData(outputVo);
	}
}
