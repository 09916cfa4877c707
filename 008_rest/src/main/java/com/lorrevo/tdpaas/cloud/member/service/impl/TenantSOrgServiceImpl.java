/*
 * Wraps TenantSOrgDao with one method per DAO call. Each method logs its input at debug level,
 * runs the DAO inside a try block and logs what came back, so a failing DAO call ends in a log
 * entry rather than an exception. The owner listing hands its rows and the query object to pageSet
 * from FrameworkService.
 */
package com.lorrevo.tdpaas.cloud.member.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.cloud.member.service.dao.TenantSOrgDao;
import com.lorrevo.tdpaas.cloud.member.service.facade.TenantSOrgService;
import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSOrgVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织信息服务: writes return the DAO's count, or -1 when it throws; reads return null then.
 */
@Service("tenantSOrgService")
public class TenantSOrgServiceImpl implements TenantSOrgService, FrameworkService {

    /**
     * Static logger shared by all instances: debug level for inputs and counts, error level with
     * the stack trace on failure.
     */
    private static Logger logger = LoggerFactory.getLogger(TenantSOrgServiceImpl.class);

    @Autowired
    private TenantSOrgDao tenantSOrgDao;

    @Override
    public int insertTenantSOrg(TenantSOrgVO inTenantSOrgVo) {
        logger.debug("当前新增数据为:" + inTenantSOrgVo);
        int num = 0;
        try {
            num = tenantSOrgDao.insertTenantSOrg(inTenantSOrgVo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(TenantSOrgVO inTenantSOrgVo) {
        logger.debug("当前删除数据条件为:" + inTenantSOrgVo);
        int num = 0;
        // Both branches overwrite num, so 0 is returned only when no row matched the key and -1
        // only when the DAO threw.
        try {
            num = tenantSOrgDao.deleteByPk(inTenantSOrgVo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inTenantSOrgVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(TenantSOrgVO inTenantSOrgVo) {
        logger.debug("当前修改数据为:" + inTenantSOrgVo);
        int num = 0;
        try {
            num = tenantSOrgDao.updateByPk(inTenantSOrgVo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inTenantSOrgVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public TenantSOrgVO queryByPk(TenantSOrgVO inTenantSOrgVo) {
        logger.debug("当前查询参数信息为:" + inTenantSOrgVo);
        try {
            TenantSOrgVO outVo = tenantSOrgDao.queryByPk(inTenantSOrgVo);
            logger.debug("当前查询结果为:" + outVo);
            return outVo;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Reached only after an exception; a missing row also gives null from the DAO, so the two
        // cases look alike to the caller.
        return null;
    }

    @Override
    public List<TenantSOrgVO> queryAllOwner(TenantSOrgVO tenantSOrgVO) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + tenantSOrgVO);
        List<TenantSOrgVO> list = null;
        try {
            // When the DAO returns null, list.size() throws and the method returns null. If
            // pageSet throws, the list already read is still returned.
            list = tenantSOrgDao.queryAllOwnerByPage(tenantSOrgVO);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + list.size());
            pageSet(list, tenantSOrgVO);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
