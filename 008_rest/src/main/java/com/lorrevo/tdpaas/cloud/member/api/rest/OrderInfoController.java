/*
 * Provides CRUD endpoints for order records keyed by orderId. It passes VOs straight to
 * OrderInfoService and returns each result through getResponseData. Unlike the member controllers,
 * no handler here sets a tenant or user id, so the request data alone decides which orders are
 * read or changed.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.service.facade.OrderInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.OrderInfoVO;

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
public class OrderInfoController extends AbstractController {
	/**
	 * Injected by the bean name orderInfoService; the handlers share only this reference.
	 */
	@Autowired
	@Qualifier("orderInfoService")
	private OrderInfoService orderInfoService;

	/**
	* 查询符合条件的所有的实体信息
	*
	* @param vo 实体VO
	* @return List<OrderInfoVO>
	*/
	@RequestMapping(value = "/order/infos", method = RequestMethod.POST)
	public @ResponseBody
	ResponseData<List<OrderInfoVO>> queryOrderInfoAll(OrderInfoVO vo) {
		// vo comes from request parameters because there is no @RequestBody, and whatever fields
		// are set go unchanged to queryAllByLevelOne.
		List<OrderInfoVO> outputVo = orderInfoService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键queryByPk信息
	 * @return OrderInfoVO
	 */
	@RequestMapping(value = "/order/info/{orderId}", method = RequestMethod.GET)
	public @ResponseBody ResponseData<OrderInfoVO>  queryByPk(@PathVariable("orderId") String orderId) {
		OrderInfoVO inVo = new OrderInfoVO();
		// Only orderId is set on the lookup VO, and every other field keeps its default.
		inVo.setOrderId(orderId);
		OrderInfoVO outputVo = orderInfoService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键delete信息
	 * @return int
	 */
	@RequestMapping(value="/order/info", method = RequestMethod.DELETE)
	public @ResponseBody ResponseData<Integer> deleteByPk(@RequestBody OrderInfoVO inOrderInfoVo) {
		// The body VOs for delete, update and insert reach the service as sent, and the int each
		// one returns is placed unchanged in the response.
		int outputVo = orderInfoService.deleteByPk(inOrderInfoVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键update信息
	 * @return int
	 */
	@RequestMapping(value = "/order/info", method = RequestMethod.PUT)
	public @ResponseBody ResponseData<Integer> updateByPk(@RequestBody OrderInfoVO inOrderInfoVo) {
		int outputVo = orderInfoService.updateByPk(inOrderInfoVo);
		return getResponseData(outputVo);
	}
	/**
	 * 插入信息
	 * @return int
	 */
	@RequestMapping(value = "/order/info", method = RequestMethod.POST)
	public @ResponseBody ResponseData<Integer> insertOrderInfo(@RequestBody OrderInfoVO inOrderInfoVo) {
		// The insert adds no ids or defaults here, so any key the order needs must come from the
		// body or be set by the service.
		int outputVo = orderInfoService.insertOrderInfo(inOrderInfoVo);
		return getResponseData(outputVo);
	}
}
