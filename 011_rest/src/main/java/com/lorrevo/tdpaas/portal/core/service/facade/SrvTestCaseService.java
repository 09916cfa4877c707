/*
 * Declares the service-test-case operations: insert, delete, update and lookup of one case by key,
 * a filtered paged listing, and listings of all cases of one application, either paged or unpaged,
 * the unpaged one never returning null.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.SrvTestCaseVO;

import java.util.List;

/**
 * 服务测试用例表(SRV_TEST_CASE)服务接口
 */
public interface SrvTestCaseService {

    int insertSrvTestCase(SrvTestCaseVO inSrvTestCaseVo);

    int deleteByPk(SrvTestCaseVO inSrvTestCaseVo);

    int updateByPk(SrvTestCaseVO inSrvTestCaseVo);

    SrvTestCaseVO queryByPk(SrvTestCaseVO inSrvTestCaseVo);

    /** paged */
    List<SrvTestCaseVO> queryAllOwner(SrvTestCaseVO inSrvTestCaseVo);

    /** paged cases of vo.appId */
    List<SrvTestCaseVO> queryAllByAppIdByPage(SrvTestCaseVO inSrvTestCaseVo);

    /** all cases of vo.appId; never null */
    List<SrvTestCaseVO> queryAllByAppId(SrvTestCaseVO inSrvTestCaseVo);
}
