/*
 * Spring bean that wraps TicketInfoDao so that every insert, delete, update, single read and list
 * read logs its input and output and swallows DAO exceptions after logging them. Each method
 * performs a single DAO call with no state of its own besides the shared logger and DAO. The list
 * method passes both its result and the query VO on to pageSet.
 */
package com.lorrevo.tdpaas.cloud.member.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.cloud.member.service.dao.TicketInfoDao;
import com.lorrevo.tdpaas.cloud.member.service.facade.TicketInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.TicketInfoVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 优惠券信息服务: writes return the DAO's count, or -1 when it throws; reads return null then.
 */
@Service("ticketInfoService")
public class TicketInfoServiceImpl implements TicketInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(TicketInfoServiceImpl.class);

    @Autowired
    private TicketInfoDao ticketInfoDao;

    @Override
    public int insertTicketInfo(TicketInfoVO inTicketInfoVo) {
        logger.debug("当前新增数据为:" + inTicketInfoVo);
        // Always replaced by the DAO count or by -1 before it is returned, so 0 only appears when
        // the DAO reports 0 rows.
        int num = 0;
        try {
            num = ticketInfoDao.insertTicketInfo(inTicketInfoVo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // Marks failure with a value no row count can take.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(TicketInfoVO inTicketInfoVo) {
        logger.debug("当前删除数据条件为:" + inTicketInfoVo);
        int num = 0;
        try {
            num = ticketInfoDao.deleteByPk(inTicketInfoVo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inTicketInfoVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(TicketInfoVO inTicketInfoVo) {
        logger.debug("当前修改数据为:" + inTicketInfoVo);
        int num = 0;
        try {
            num = ticketInfoDao.updateByPk(inTicketInfoVo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inTicketInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public TicketInfoVO queryByPk(TicketInfoVO inTicketInfoVo) {
        logger.debug("当前查询参数信息为:" + inTicketInfoVo);
        try {
            TicketInfoVO outVo = ticketInfoDao.queryByPk(inTicketInfoVo);
            logger.debug("当前查询结果为:" + outVo);
            return outVo;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Same null that a missing row produces, so callers see no difference between the two.
        return null;
    }

    @Override
    public List<TicketInfoVO> queryAllByLevelOne(TicketInfoVO ticketInfoVO) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + ticketInfoVO);
        List<TicketInfoVO> list = null;
        try {
            list = ticketInfoDao.queryAllByLevelOneByPage(ticketInfoVO);
            // If the DAO returns null, size() throws and null is returned; if pageSet fails, the
            // unpaged list still goes back.
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + list.size());
            pageSet(list, ticketInfoVO);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
