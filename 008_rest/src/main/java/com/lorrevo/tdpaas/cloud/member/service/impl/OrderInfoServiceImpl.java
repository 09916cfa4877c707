/*
 * Wraps OrderInfoDao with one method per DAO call. Each method logs its input at debug level, runs
 * the DAO call in a try block and logs the count or row, so exceptions are logged rather than
 * rethrown. The list query hands its rows and the query object to pageSet from FrameworkService
 * before returning them.
 */
package com.lorrevo.tdpaas.cloud.member.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.cloud.member.service.dao.OrderInfoDao;
import com.lorrevo.tdpaas.cloud.member.service.facade.OrderInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.OrderInfoVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 订单信息服务: writes return the DAO's count, or -1 when it throws; reads return null then.
 */
@Service("orderInfoService")
public class OrderInfoServiceImpl implements OrderInfoService, FrameworkService {

    /**
     * Static logger shared by all instances, with debug level for inputs and counts and error
     * level with the stack trace for failures.
     */
    private static Logger logger = LoggerFactory.getLogger(OrderInfoServiceImpl.class);

    @Autowired
    private OrderInfoDao orderInfoDao;

    @Override
    public int insertOrderInfo(OrderInfoVO inOrderInfoVo) {
        logger.debug("当前新增数据为:" + inOrderInfoVo);
        int num = 0;
        try {
            num = orderInfoDao.insertOrderInfo(inOrderInfoVo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(OrderInfoVO inOrderInfoVo) {
        logger.debug("当前删除数据条件为:" + inOrderInfoVo);
        int num = 0;
        // num is always overwritten, so 0 comes back only when the DAO matched no row and -1 only
        // when it threw.
        try {
            num = orderInfoDao.deleteByPk(inOrderInfoVo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inOrderInfoVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(OrderInfoVO inOrderInfoVo) {
        logger.debug("当前修改数据为:" + inOrderInfoVo);
        int num = 0;
        try {
            num = orderInfoDao.updateByPk(inOrderInfoVo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inOrderInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public OrderInfoVO queryByPk(OrderInfoVO inOrderInfoVo) {
        logger.debug("当前查询参数信息为:" + inOrderInfoVo);
        try {
            OrderInfoVO outVo = orderInfoDao.queryByPk(inOrderInfoVo);
            logger.debug("当前查询结果为:" + outVo);
            return outVo;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Only an exception reaches this line; a null from the DAO for a missing row also returns
        // null, so callers cannot tell the two apart.
        return null;
    }

    @Override
    public List<OrderInfoVO> queryAllByLevelOne(OrderInfoVO orderInfoVO) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + orderInfoVO);
        List<OrderInfoVO> list = null;
        try {
            // A null from the DAO makes list.size() throw, and the method returns null. A failure
            // in pageSet still returns the fetched list.
            list = orderInfoDao.queryAllByLevelOneByPage(orderInfoVO);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + list.size());
            pageSet(list, orderInfoVO);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
