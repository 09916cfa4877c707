/*
 * Spring service named dictSubjectInfoService that wraps DictSubjectInfoDao for data subject
 * records. Each write copies the VO onto a new DictSubjectInfo with the inherited beanCopy and
 * returns the DAO's row count, with -1 standing for any caught exception. queryByPk converts a
 * single hit back to a VO. The five level queries run a paged DAO query, pass its rows and the VO
 * to pageSet, then convert with beansCopy. Nothing is kept between calls except the injected DAO.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.DictSubjectInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.DictSubjectInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictSubjectInfoVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据主题服务
 */
@Service("dictSubjectInfoService")
public class DictSubjectInfoServiceImpl implements DictSubjectInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(DictSubjectInfoServiceImpl.class);

    @Autowired
    private DictSubjectInfoDao dictSubjectInfoDao;

    /**
     * Returns the insert count or -1; the VO's toString is evaluated before the try, so a null
     * argument throws a NullPointerException out of the method instead of returning -1.
     */
    @Override
    public int insertDictSubjectInfo(DictSubjectInfoVO inDictSubjectInfoVo) {
        logger.debug("当前新增数据为:" + inDictSubjectInfoVo.toString());
        int num = 0;
        try {
            DictSubjectInfo dictSubjectInfo = new DictSubjectInfo();
            beanCopy(inDictSubjectInfoVo, dictSubjectInfo);
            num = dictSubjectInfoDao.insertDictSubjectInfo(dictSubjectInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 separates a failed insert from one that affected 0 rows.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Delete by key: the copied DictSubjectInfo carries the key fields, and the result is the DAO
     * count or -1 on any exception.
     */
    @Override
    public int deleteByPk(DictSubjectInfoVO inDictSubjectInfoVo) {
        logger.debug("当前删除数据为:" + inDictSubjectInfoVo);
        int num = 0;
        try {
            DictSubjectInfo dictSubjectInfo = new DictSubjectInfo();
            beanCopy(inDictSubjectInfoVo, dictSubjectInfo);
            num = dictSubjectInfoDao.deleteByPk(dictSubjectInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictSubjectInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Update by key with the same copy step; returns the DAO count, or -1 if copying or updating
     * throws.
     */
    @Override
    public int updateByPk(DictSubjectInfoVO inDictSubjectInfoVo) {
        logger.debug("当前修改数据为:" + inDictSubjectInfoVo);
        int num = 0;
        try {
            DictSubjectInfo dictSubjectInfo = new DictSubjectInfo();
            beanCopy(inDictSubjectInfoVo, dictSubjectInfo);
            num = dictSubjectInfoDao.updateByPk(dictSubjectInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictSubjectInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Returns null both for no match and for a caught exception; otherwise a fresh VO copied from
     * the row.
     */
    @Override
    public DictSubjectInfoVO queryByPk(DictSubjectInfoVO inDictSubjectInfoVo) {
        logger.debug("当前查询参数信息为:" + inDictSubjectInfoVo);
        try {
            DictSubjectInfo queryDictSubjectInfo = new DictSubjectInfo();
            beanCopy(inDictSubjectInfoVo, queryDictSubjectInfo);
            DictSubjectInfo queryRslDictSubjectInfo = dictSubjectInfoDao.queryByPk(queryDictSubjectInfo);
            if (Objects.nonNull(queryRslDictSubjectInfo)) {
                DictSubjectInfoVO outDictSubjectInfoVo = (DictSubjectInfoVO) beanCopy(queryRslDictSubjectInfo, new DictSubjectInfoVO());
                logger.debug("当前查询结果为:" + outDictSubjectInfoVo.toString());
                return outDictSubjectInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * All five level queries follow this sequence: a paged DAO query with the VO as filter,
     * pageSet with the rows and the VO, then beansCopy into DictSubjectInfoVO. Any exception,
     * including a null list from the DAO failing at size(), leaves the result null.
     */
    @Override
    public List<DictSubjectInfoVO> queryAllByLevelOne(DictSubjectInfoVO dictSubjectInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + dictSubjectInfoVo);
        List<DictSubjectInfoVO> list = null;
        try {
            List<DictSubjectInfo> dictSubjectInfos = dictSubjectInfoDao.queryAllByLevelOneByPage(dictSubjectInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + dictSubjectInfos.size());
            // pageSet receives the domain rows before conversion, not the VOs.
            pageSet(dictSubjectInfos, dictSubjectInfoVo);
            list = beansCopy(dictSubjectInfos, DictSubjectInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Two: only the DAO method differs from level One.
     */
    @Override
    public List<DictSubjectInfoVO> queryAllByLevelTwo(DictSubjectInfoVO dictSubjectInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + dictSubjectInfoVo);
        List<DictSubjectInfoVO> list = null;
        try {
            List<DictSubjectInfo> dictSubjectInfos = dictSubjectInfoDao.queryAllByLevelTwoByPage(dictSubjectInfoVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + dictSubjectInfos.size());
            pageSet(dictSubjectInfos, dictSubjectInfoVo);
            list = beansCopy(dictSubjectInfos, DictSubjectInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Three: same steps over the DAO's level-Three paged query.
     */
    @Override
    public List<DictSubjectInfoVO> queryAllByLevelThree(DictSubjectInfoVO dictSubjectInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + dictSubjectInfoVo);
        List<DictSubjectInfoVO> list = null;
        try {
            List<DictSubjectInfo> dictSubjectInfos = dictSubjectInfoDao.queryAllByLevelThreeByPage(dictSubjectInfoVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + dictSubjectInfos.size());
            pageSet(dictSubjectInfos, dictSubjectInfoVo);
            list = beansCopy(dictSubjectInfos, DictSubjectInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Levels Four and Five keep the same steps over their own DAO queries.
     */
    @Override
    public List<DictSubjectInfoVO> queryAllByLevelFour(DictSubjectInfoVO dictSubjectInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + dictSubjectInfoVo);
        List<DictSubjectInfoVO> list = null;
        try {
            List<DictSubjectInfo> dictSubjectInfos = dictSubjectInfoDao.queryAllByLevelFourByPage(dictSubjectInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictSubjectInfos.size());
            pageSet(dictSubjectInfos, dictSubjectInfoVo);
            list = beansCopy(dictSubjectInfos, DictSubjectInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictSubjectInfoVO> queryAllByLevelFive(DictSubjectInfoVO dictSubjectInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + dictSubjectInfoVo);
        List<DictSubjectInfoVO> list = null;
        try {
            List<DictSubjectInfo> dictSubjectInfos = dictSubjectInfoDao.queryAllByLevelFiveByPage(dictSubjectInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictSubjectInfos.size());
            pageSet(dictSubjectInfos, dictSubjectInfoVo);
            list = beansCopy(dictSubjectInfos, DictSubjectInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
