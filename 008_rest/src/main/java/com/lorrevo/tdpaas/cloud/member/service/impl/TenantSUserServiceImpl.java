/*
 * Spring bean that passes each call straight to the injected TenantSUserDao and keeps DAO
 * exceptions away from the caller by catching and logging them. Every method logs its argument at
 * debug level, makes exactly one DAO call and logs what came back. The logger and DAO are the only
 * state the methods share. The list query also hands its rows and the query object to pageSet.
 */
package com.lorrevo.tdpaas.cloud.member.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.cloud.member.service.dao.TenantSUserDao;
import com.lorrevo.tdpaas.cloud.member.service.facade.TenantSUserService;
import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSUserVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 平台拥有者信息服务: writes return the DAO's count, or -1 when it throws; reads return null then.
 */
@Service("tenantSUserService")
public class TenantSUserServiceImpl implements TenantSUserService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(TenantSUserServiceImpl.class);

    @Autowired
    private TenantSUserDao tenantSUserDao;

    @Override
    public int insertTenantSUser(TenantSUserVO inTenantSUserVo) {
        logger.debug("当前新增数据为:" + inTenantSUserVo);
        // Overwritten on both paths, so the result is the DAO's own count, which may be 0 when
        // nothing matched, or -1.
        int num = 0;
        try {
            num = tenantSUserDao.insertTenantSUser(inTenantSUserVo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 keeps a failed write apart from a write that simply matched no rows and returned
            // 0.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(TenantSUserVO inTenantSUserVo) {
        logger.debug("当前删除数据条件为:" + inTenantSUserVo);
        int num = 0;
        try {
            num = tenantSUserDao.deleteByPk(inTenantSUserVo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inTenantSUserVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(TenantSUserVO inTenantSUserVo) {
        logger.debug("当前修改数据为:" + inTenantSUserVo);
        int num = 0;
        try {
            num = tenantSUserDao.updateByPk(inTenantSUserVo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inTenantSUserVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public TenantSUserVO queryByPk(TenantSUserVO inTenantSUserVo) {
        logger.debug("当前查询参数信息为:" + inTenantSUserVo);
        try {
            TenantSUserVO outVo = tenantSUserDao.queryByPk(inTenantSUserVo);
            logger.debug("当前查询结果为:" + outVo);
            return outVo;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Reached only after an exception, so a caller cannot tell a failed query from a DAO that
        // found no row and returned null itself.
        return null;
    }

    @Override
    public List<TenantSUserVO> queryAllOwner(TenantSUserVO tenantSUserVO) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + tenantSUserVO);
        List<TenantSUserVO> list = null;
        try {
            list = tenantSUserDao.queryAllOwnerByPage(tenantSUserVO);
            // A null list from the DAO makes size() throw, and the catch then returns null; if
            // pageSet throws instead, the list already loaded is still returned.
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + list.size());
            pageSet(list, tenantSUserVO);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
