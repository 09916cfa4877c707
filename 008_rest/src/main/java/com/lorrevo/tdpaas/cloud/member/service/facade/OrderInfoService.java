/*
 * Contract for order records by key plus a list query. OrderInfoServiceImpl implements it by
 * passing each call to OrderInfoDao.
 */
package com.lorrevo.tdpaas.cloud.member.service.facade;

import com.lorrevo.tdpaas.cloud.member.service.vo.OrderInfoVO;

import java.util.List;

/**
 * 订单信息服务
 */
public interface OrderInfoService {

    int insertOrderInfo(OrderInfoVO inOrderInfoVo);

    int deleteByPk(OrderInfoVO inOrderInfoVo);

    int updateByPk(OrderInfoVO inOrderInfoVo);

    OrderInfoVO queryByPk(OrderInfoVO inOrderInfoVo);

    List<OrderInfoVO> queryAllByLevelOne(OrderInfoVO orderInfoVO);
}
