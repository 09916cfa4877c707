/*
 * MyBatis mapper for market system info rows, found through MemberApplication's @MapperScan. It
 * inserts, deletes, updates and reads one row by key, and lists rows through a query named ByPage.
 */
package com.lorrevo.tdpaas.cloud.member.service.dao;

import com.lorrevo.tdpaas.cloud.member.service.vo.MarketSystemInfoVO;

import java.util.List;

/**
 * 市场系统信息Dao
 */
public interface MarketSystemInfoDao {

    int insertMarketSystemInfo(MarketSystemInfoVO marketSystemInfoVO);

    int deleteByPk(MarketSystemInfoVO marketSystemInfoVO);

    int updateByPk(MarketSystemInfoVO marketSystemInfoVO);

    MarketSystemInfoVO queryByPk(MarketSystemInfoVO marketSystemInfoVO);

    List<MarketSystemInfoVO> queryAllByLevelOneByPage(MarketSystemInfoVO marketSystemInfoVO);
}
