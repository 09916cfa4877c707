/*
 * MyBatis mapper for coupon rows, found through MemberApplication's @MapperScan. It has keyed
 * insert, delete, update and read, plus a list query named ByPage.
 */
package com.lorrevo.tdpaas.cloud.member.service.dao;

import com.lorrevo.tdpaas.cloud.member.service.vo.TicketInfoVO;

import java.util.List;

/**
 * 优惠券信息Dao
 */
public interface TicketInfoDao {

    int insertTicketInfo(TicketInfoVO ticketInfoVO);

    int deleteByPk(TicketInfoVO ticketInfoVO);

    int updateByPk(TicketInfoVO ticketInfoVO);

    TicketInfoVO queryByPk(TicketInfoVO ticketInfoVO);

    List<TicketInfoVO> queryAllByLevelOneByPage(TicketInfoVO ticketInfoVO);
}
