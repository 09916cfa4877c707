/*
 * MyBatis mapper for order rows, found through MemberApplication's @MapperScan, with keyed insert,
 * delete, update and read plus a list query named ByPage.
 */
package com.lorrevo.tdpaas.cloud.member.service.dao;

import com.lorrevo.tdpaas.cloud.member.service.vo.OrderInfoVO;

import java.util.List;

/**
 * 订单信息Dao
 */
public interface OrderInfoDao {

    int insertOrderInfo(OrderInfoVO orderInfoVO);

    int deleteByPk(OrderInfoVO orderInfoVO);

    int updateByPk(OrderInfoVO orderInfoVO);

    OrderInfoVO queryByPk(OrderInfoVO orderInfoVO);

    List<OrderInfoVO> queryAllByLevelOneByPage(OrderInfoVO orderInfoVO);
}
