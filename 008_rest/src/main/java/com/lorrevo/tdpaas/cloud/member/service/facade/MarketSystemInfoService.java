/*
 * Contract for keeping market system info records by key and listing them.
 * MarketSystemInfoServiceImpl implements it by delegating to MarketSystemInfoDao and returns -1 or
 * null when the DAO throws.
 */
package com.lorrevo.tdpaas.cloud.member.service.facade;

import com.lorrevo.tdpaas.cloud.member.service.vo.MarketSystemInfoVO;

import java.util.List;

/**
 * 市场系统信息服务
 */
public interface MarketSystemInfoService {

    int insertMarketSystemInfo(MarketSystemInfoVO inMarketSystemInfoVo);

    int deleteByPk(MarketSystemInfoVO inMarketSystemInfoVo);

    int updateByPk(MarketSystemInfoVO inMarketSystemInfoVo);

    MarketSystemInfoVO queryByPk(MarketSystemInfoVO inMarketSystemInfoVo);

    List<MarketSystemInfoVO> queryAllByLevelOne(MarketSystemInfoVO marketSystemInfoVO);
}
