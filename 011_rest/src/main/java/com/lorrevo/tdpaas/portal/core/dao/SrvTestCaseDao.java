package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvTestCase;

/**
 * 服务测试用例（srv_test_case）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvTestCaseDao extends BaseMapper<SrvTestCase> {
}
