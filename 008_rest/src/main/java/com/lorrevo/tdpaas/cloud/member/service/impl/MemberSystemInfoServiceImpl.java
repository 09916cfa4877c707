/*
 * Wraps MemberSystemInfoDao with one method per DAO call. Each method logs its input at debug
 * level, calls the DAO in a try block and logs the result, so DAO exceptions stop here. The list
 * method is named queryAllByLevelOne but reads through the DAO's queryAllByTenantId, so the
 * tenant-id condition in the VO is what filters it, and the rows are then passed with the VO to
 * pageSet from FrameworkService.
 */
package com.lorrevo.tdpaas.cloud.member.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.cloud.member.service.dao.MemberSystemInfoDao;
import com.lorrevo.tdpaas.cloud.member.service.facade.MemberSystemInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.MemberSystemInfoVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会员订阅的系统服务: writes return the DAO's count, or -1 when it throws; reads return null then.
 */
@Service("memberSystemInfoService")
public class MemberSystemInfoServiceImpl implements MemberSystemInfoService, FrameworkService {

    /**
     * Static logger shared by all instances: inputs and counts go out at debug level, failures at
     * error level with the stack trace.
     */
    private static Logger logger = LoggerFactory.getLogger(MemberSystemInfoServiceImpl.class);

    @Autowired
    private MemberSystemInfoDao memberSystemInfoDao;

    @Override
    public int insertMemberSystemInfo(MemberSystemInfoVO inMemberSystemInfoVo) {
        logger.debug("当前新增数据为:" + inMemberSystemInfoVo);
        int num = 0;
        try {
            num = memberSystemInfoDao.insertMemberSystemInfo(inMemberSystemInfoVo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(MemberSystemInfoVO inMemberSystemInfoVo) {
        logger.debug("当前删除数据条件为:" + inMemberSystemInfoVo);
        int num = 0;
        // The starting 0 is always overwritten, by the DAO count or by -1 in the catch, so a
        // returned 0 means the DAO matched no row.
        try {
            num = memberSystemInfoDao.deleteByPk(inMemberSystemInfoVo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inMemberSystemInfoVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(MemberSystemInfoVO inMemberSystemInfoVo) {
        logger.debug("当前修改数据为:" + inMemberSystemInfoVo);
        int num = 0;
        try {
            num = memberSystemInfoDao.updateByPk(inMemberSystemInfoVo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inMemberSystemInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public MemberSystemInfoVO queryByPk(MemberSystemInfoVO inMemberSystemInfoVo) {
        logger.debug("当前查询参数信息为:" + inMemberSystemInfoVo);
        try {
            MemberSystemInfoVO outVo = memberSystemInfoDao.queryByPk(inMemberSystemInfoVo);
            logger.debug("当前查询结果为:" + outVo);
            return outVo;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Returned only after an exception; the DAO's own null for no matching row returns earlier
        // and looks the same to the caller.
        return null;
    }

    @Override
    public List<MemberSystemInfoVO> queryAllByLevelOne(MemberSystemInfoVO memberSystemInfoVO) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + memberSystemInfoVO);
        List<MemberSystemInfoVO> list = null;
        try {
            // If this yields null, list.size() throws, the catch logs it, and the method returns
            // null. If pageSet throws afterwards, the fetched list is still returned.
            list = memberSystemInfoDao.queryAllByTenantId(memberSystemInfoVO);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + list.size());
            pageSet(list, memberSystemInfoVO);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
