/*
 * REST endpoints under /api for coupon records keyed by ticketId, each passing a TicketInfoVO to
 * the ticketInfoService bean and wrapping the service result with getResponseData. Unlike the
 * tenant user controller, no handler calls setUserInfoToVO, so the VO reaches the service carrying
 * only request data. POST is used both for the list query at /ticket/infos and for insert at
 * /ticket/info; the two are told apart by path alone.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.service.facade.TicketInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.TicketInfoVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 优惠券信息表 Controller
 *
 */
@RestController
@RequestMapping("/api")
public class TicketInfoController extends AbstractController {

    /**
     * Resolved by bean name, so the injected service must be registered as "ticketInfoService".
     */
    @Autowired
    @Qualifier("ticketInfoService")
    private TicketInfoService ticketInfoService;


    @RequestMapping(value="/ticket/infos", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData<List<TicketInfoVO>> queryTicketInfoAll(TicketInfoVO vo){
		// The list comes from queryAllByLevelOne, not from a general query-all method.
		final List<TicketInfoVO> outputVo = ticketInfoService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

	@RequestMapping(value="/ticket/info/{ticketId}", method = RequestMethod.GET)
    @ResponseBody
	public ResponseData<TicketInfoVO> queryByPk(@PathVariable("ticketId") String ticketId) {
		// A fresh VO carries only the ticketId from the path, so the service sees no other filter.
		final TicketInfoVO inVo = new TicketInfoVO();
		inVo.setTicketId(ticketId);
		TicketInfoVO outputVo = ticketInfoService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

   	@RequestMapping(value="/ticket/info", method = RequestMethod.DELETE)
	@ResponseBody
	public ResponseData<Integer> deleteByPk(@RequestBody TicketInfoVO inTicketInfoVo){
		// The JSON body is passed through as is; the returned int is wrapped unchanged.
		int outputVo = ticketInfoService.deleteByPk(inTicketInfoVo);
		return getResponseData(outputVo);
	}

	@RequestMapping(value="/ticket/info", method = RequestMethod.PUT)
    @ResponseBody
	public ResponseData<Integer> updateByPk(@RequestBody TicketInfoVO inTicketInfoVo){
		int outputVo = ticketInfoService.updateByPk(inTicketInfoVo);
		return getResponseData(outputVo);
	}

	@RequestMapping(value="/ticket/info", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData<Integer> insertTicketInfo(@RequestBody TicketInfoVO inTicketInfoVo){
		// No user info is added before insert, so the body must hold every field the service
		// needs.
		int outputVo = ticketInfoService.insertTicketInfo(inTicketInfoVo);
		return getResponseData(outputVo);
	}
}
