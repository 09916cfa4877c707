/*
 * Wraps MarketSystemInfoDao with one method per DAO call. Each method logs its input at debug
 * level, calls the DAO inside a try block and logs the outcome, so no DAO exception reaches the
 * caller. The list query also passes its result and the query object to pageSet, which the class
 * inherits from FrameworkService.
 */
package com.lorrevo.tdpaas.cloud.member.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.cloud.member.service.dao.MarketSystemInfoDao;
import com.lorrevo.tdpaas.cloud.member.service.facade.MarketSystemInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.MarketSystemInfoVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 市场系统信息服务: writes return the DAO's count, or -1 when it throws; reads return null then.
 */
@Service("marketSystemInfoService")
public class MarketSystemInfoServiceImpl implements MarketSystemInfoService, FrameworkService {

    /**
     * One static logger serves every instance: inputs and counts go out at debug level, and
     * failures go out at error level with the stack trace.
     */
    private static Logger logger = LoggerFactory.getLogger(MarketSystemInfoServiceImpl.class);

    @Autowired
    private MarketSystemInfoDao marketSystemInfoDao;

    @Override
    public int insertMarketSystemInfo(MarketSystemInfoVO inMarketSystemInfoVo) {
        logger.debug("当前新增数据为:" + inMarketSystemInfoVo);
        int num = 0;
        try {
            num = marketSystemInfoDao.insertMarketSystemInfo(inMarketSystemInfoVo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(MarketSystemInfoVO inMarketSystemInfoVo) {
        logger.debug("当前删除数据条件为:" + inMarketSystemInfoVo);
        // The 0 is only a starting value, because the try and the catch both overwrite it. A
        // returned 0 therefore means the DAO ran and matched no row, while -1 means it threw.
        int num = 0;
        try {
            num = marketSystemInfoDao.deleteByPk(inMarketSystemInfoVo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inMarketSystemInfoVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(MarketSystemInfoVO inMarketSystemInfoVo) {
        logger.debug("当前修改数据为:" + inMarketSystemInfoVo);
        int num = 0;
        try {
            num = marketSystemInfoDao.updateByPk(inMarketSystemInfoVo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inMarketSystemInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public MarketSystemInfoVO queryByPk(MarketSystemInfoVO inMarketSystemInfoVo) {
        logger.debug("当前查询参数信息为:" + inMarketSystemInfoVo);
        try {
            MarketSystemInfoVO outVo = marketSystemInfoDao.queryByPk(inMarketSystemInfoVo);
            logger.debug("当前查询结果为:" + outVo);
            return outVo;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Reached only when the DAO threw. The DAO may also return null when no row matches, so
        // the return value alone cannot tell a missing row from a failure.
        return null;
    }

    @Override
    public List<MarketSystemInfoVO> queryAllByLevelOne(MarketSystemInfoVO marketSystemInfoVO) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + marketSystemInfoVO);
        List<MarketSystemInfoVO> list = null;
        try {
            // If the DAO returns null, list.size() throws inside the try and the method returns
            // null. If pageSet throws, the list already fetched is still returned.
            list = marketSystemInfoDao.queryAllByLevelOneByPage(marketSystemInfoVO);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + list.size());
            pageSet(list, marketSystemInfoVO);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
