/*
 * Spring service over the database-information DAO, shaped like the datatype service. Writes copy
 * the VO into a PubDbmsInfo and return the DAO's row count, or -1 when the try block throws.
 * Single lookups return a copied VO or null. Paged lists hand the VO to the DAO, run pageSet on
 * its raw result, then copy it to VOs, returning null on an exception. The only state is the
 * injected DAO and the static logger.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.PubDbmsInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.PubDbmsInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsInfoVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据库信息服务
 */
@Service("pubDbmsInfoService")
public class PubDbmsInfoServiceImpl implements PubDbmsInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(PubDbmsInfoServiceImpl.class);

    /**
     * Every method reaches this DAO inside its try, so a missing injection surfaces as -1 or null
     * rather than as an exception.
     */
    @Autowired
    private PubDbmsInfoDao pubDbmsInfoDao;

    /**
     * Returns inserted rows, or -1. The toString call on the argument sits before the try, so null
     * input throws NullPointerException to the caller.
     */
    @Override
    public int insertPubDbmsInfo(PubDbmsInfoVO inPubDbmsInfoVo) {
        logger.debug("当前新增数据为:" + inPubDbmsInfoVo.toString());
        int num = 0;
        try {
            PubDbmsInfo pubDbmsInfo = new PubDbmsInfo();
            beanCopy(inPubDbmsInfoVo, pubDbmsInfo);
            num = pubDbmsInfoDao.insertPubDbmsInfo(pubDbmsInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Returns rows deleted, or -1. The key comes from the copied domain object; null input is
     * logged as "null" and execution continues into the try.
     */
    @Override
    public int deleteByPk(PubDbmsInfoVO inPubDbmsInfoVo) {
        logger.debug("当前删除数据为:" + inPubDbmsInfoVo);
        int num = 0;
        try {
            PubDbmsInfo pubDbmsInfo = new PubDbmsInfo();
            beanCopy(inPubDbmsInfoVo, pubDbmsInfo);
            num = pubDbmsInfoDao.deleteByPk(pubDbmsInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPubDbmsInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Returns rows updated, or -1. The test updates a record with only dbmsId and dbmsDesc set,
     * then reads the new description back by id.
     */
    @Override
    public int updateByPk(PubDbmsInfoVO inPubDbmsInfoVo) {
        logger.debug("当前修改数据为:" + inPubDbmsInfoVo);
        int num = 0;
        try {
            PubDbmsInfo pubDbmsInfo = new PubDbmsInfo();
            beanCopy(inPubDbmsInfoVo, pubDbmsInfo);
            num = pubDbmsInfoDao.updateByPk(pubDbmsInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPubDbmsInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Returns null both for a missing row and for an exception; only a hit is copied into a fresh
     * VO and logged in full.
     */
    @Override
    public PubDbmsInfoVO queryByPk(PubDbmsInfoVO inPubDbmsInfoVo) {
        logger.debug("当前查询参数信息为:" + inPubDbmsInfoVo);
        try {
            PubDbmsInfo queryPubDbmsInfo = new PubDbmsInfo();
            beanCopy(inPubDbmsInfoVo, queryPubDbmsInfo);
            PubDbmsInfo queryRslPubDbmsInfo = pubDbmsInfoDao.queryByPk(queryPubDbmsInfo);
            if (Objects.nonNull(queryRslPubDbmsInfo)) {
                PubDbmsInfoVO outPubDbmsInfoVo = (PubDbmsInfoVO) beanCopy(queryRslPubDbmsInfo, new PubDbmsInfoVO());
                logger.debug("当前查询结果为:" + outPubDbmsInfoVo.toString());
                return outPubDbmsInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * The five level queries share one flow: DAO list, count log, pageSet on the DAO's own list,
     * then beansCopy to VOs. Only the statement and log text change. The texts describe levels one
     * to three as the user, the user with their organisation, and the organisation with its
     * sub-organisations, and levels four and five as reserved.
     */
    @Override
    public List<PubDbmsInfoVO> queryAllByLevelOne(PubDbmsInfoVO pubDbmsInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + pubDbmsInfoVo);
        List<PubDbmsInfoVO> list = null;
        try {
            List<PubDbmsInfo> pubDbmsInfos = pubDbmsInfoDao.queryAllByLevelOneByPage(pubDbmsInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + pubDbmsInfos.size());
            // pageSet is given the list the DAO returned, not the converted copies, so it runs
            // before the conversion.
            pageSet(pubDbmsInfos, pubDbmsInfoVo);
            list = beansCopy(pubDbmsInfos, PubDbmsInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level-two statement; otherwise as level one.
     */
    @Override
    public List<PubDbmsInfoVO> queryAllByLevelTwo(PubDbmsInfoVO pubDbmsInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + pubDbmsInfoVo);
        List<PubDbmsInfoVO> list = null;
        try {
            List<PubDbmsInfo> pubDbmsInfos = pubDbmsInfoDao.queryAllByLevelTwoByPage(pubDbmsInfoVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + pubDbmsInfos.size());
            pageSet(pubDbmsInfos, pubDbmsInfoVo);
            list = beansCopy(pubDbmsInfos, PubDbmsInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level-three statement; otherwise as level one.
     */
    @Override
    public List<PubDbmsInfoVO> queryAllByLevelThree(PubDbmsInfoVO pubDbmsInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + pubDbmsInfoVo);
        List<PubDbmsInfoVO> list = null;
        try {
            List<PubDbmsInfo> pubDbmsInfos = pubDbmsInfoDao.queryAllByLevelThreeByPage(pubDbmsInfoVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + pubDbmsInfos.size());
            pageSet(pubDbmsInfos, pubDbmsInfoVo);
            list = beansCopy(pubDbmsInfos, PubDbmsInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level-four statement; otherwise as level one.
     */
    @Override
    public List<PubDbmsInfoVO> queryAllByLevelFour(PubDbmsInfoVO pubDbmsInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + pubDbmsInfoVo);
        List<PubDbmsInfoVO> list = null;
        try {
            List<PubDbmsInfo> pubDbmsInfos = pubDbmsInfoDao.queryAllByLevelFourByPage(pubDbmsInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + pubDbmsInfos.size());
            pageSet(pubDbmsInfos, pubDbmsInfoVo);
            list = beansCopy(pubDbmsInfos, PubDbmsInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level-five statement; otherwise as level one.
     */
    @Override
    public List<PubDbmsInfoVO> queryAllByLevelFive(PubDbmsInfoVO pubDbmsInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + pubDbmsInfoVo);
        List<PubDbmsInfoVO> list = null;
        try {
            List<PubDbmsInfo> pubDbmsInfos = pubDbmsInfoDao.queryAllByLevelFiveByPage(pubDbmsInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + pubDbmsInfos.size());
            pageSet(pubDbmsInfos, pubDbmsInfoVo);
            list = beansCopy(pubDbmsInfos, PubDbmsInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Returns the database a project is set to, copied into a new VO, or null when nothing matches
     * or the lookup throws.
     */
    @Override
    public PubDbmsInfoVO queryPubDbmsInfoByProjectId(String projectId) {
        logger.debug("查询项目{}的数据库", projectId);
        try {
            PubDbmsInfo pubDbmsInfo = pubDbmsInfoDao.queryPubDbmsInfoByProjectId(projectId);
            if (Objects.nonNull(pubDbmsInfo)) {
                return (PubDbmsInfoVO) beanCopy(pubDbmsInfo, new PubDbmsInfoVO());
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }
}
