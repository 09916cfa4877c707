/*
 * Stores and lists test cases for service models. The DAO and the entity and VO classes go to
 * AbstractSrvCrudService, and each public method calls its inherited insert, queryPage or
 * queryList. Both list methods share the byAppId condition, so the paged and unpaged results are
 * filtered and ordered the same way.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.SrvTestCaseDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvTestCase;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvTestCaseService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvTestCaseVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 服务测试用例服务实现
 */
@Service("srvTestCaseServiceImpl")
public class SrvTestCaseServiceImpl extends AbstractSrvCrudService<SrvTestCase, SrvTestCaseVO> implements SrvTestCaseService {

    public SrvTestCaseServiceImpl(SrvTestCaseDao dao) {
        super(dao, SrvTestCase.class, SrvTestCaseVO.class);
    }

    @Override
    public int insertSrvTestCase(SrvTestCaseVO vo) {
        return insert(vo);
    }

    @Override
    public List<SrvTestCaseVO> queryAllByAppIdByPage(SrvTestCaseVO vo) {
        return queryPage(vo, byAppId(vo));
    }

    @Override
    public List<SrvTestCaseVO> queryAllByAppId(SrvTestCaseVO vo) {
        return queryList(byAppId(vo));
    }

    /**
     * The app_id condition is always added. The srv_model_id condition uses MyBatis-Plus's
     * boolean-first eq, so it is added only when srvModelId is non-null. For example, appId A with
     * no model gives app_id = A ordered by create_time ascending.
     */
    private QueryWrapper<SrvTestCase> byAppId(SrvTestCaseVO vo) {
        return new QueryWrapper<SrvTestCase>().eq("app_id", vo.getAppId())
                .eq(vo.getSrvModelId() != null, "srv_model_id", vo.getSrvModelId()).orderByAsc("create_time");
    }
}
