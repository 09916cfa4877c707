/*
 * Contract for adding, deleting, updating and reading one coupon record by key, plus a list query;
 * each of the three writes returns an int.
 */
package com.lorrevo.tdpaas.cloud.member.service.facade;

import com.lorrevo.tdpaas.cloud.member.service.vo.TicketInfoVO;

import java.util.List;

/**
 * 优惠券信息服务
 */
public interface TicketInfoService {

    int insertTicketInfo(TicketInfoVO inTicketInfoVo);

    int deleteByPk(TicketInfoVO inTicketInfoVo);

    int updateByPk(TicketInfoVO inTicketInfoVo);

    TicketInfoVO queryByPk(TicketInfoVO inTicketInfoVo);

    List<TicketInfoVO> queryAllByLevelOne(TicketInfoVO ticketInfoVO);
}
