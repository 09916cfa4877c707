/*
 * Spring service named dictWordInfoService over DictWordInfoDao for word root records. Single-row
 * writes and lookups copy the VO onto a new DictWordInfo with the inherited beanCopy, and a caught
 * exception becomes -1 or null. The level queries run paged DAO queries, pass rows and VO to
 * pageSet and convert with beansCopy. queryAll and queryByCNNames convert DAO results without
 * pageSet. Bulk loads go two ways: insertBatchDictWordInfo sends the VO list in one DAO call,
 * while excelUpload may clear the table first and then inserts in batches of up to 1000.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.DictWordInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.DictWordInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictWordInfoVO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据词根服务
 */
@Service("dictWordInfoService")
public class DictWordInfoServiceImpl implements DictWordInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(DictWordInfoServiceImpl.class);

    @Autowired
    private DictWordInfoDao dictWordInfoDao;

    /**
     * Returns the DAO count or -1; toString on the argument runs outside the try, so null input
     * throws rather than yielding -1.
     */
    @Override
    public int insertDictWordInfo(DictWordInfoVO inDictWordInfoVo) {
        logger.debug("当前新增数据为:" + inDictWordInfoVo.toString());
        int num = 0;
        try {
            DictWordInfo dictWordInfo = new DictWordInfo();
            beanCopy(inDictWordInfoVo, dictWordInfo);
            num = dictWordInfoDao.insertDictWordInfo(dictWordInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Key fields travel on a fresh DictWordInfo; returns the rows deleted, or -1 on any exception.
     */
    @Override
    public int deleteByPk(DictWordInfoVO inDictWordInfoVo) {
        logger.debug("当前删除数据为:" + inDictWordInfoVo);
        int num = 0;
        try {
            DictWordInfo dictWordInfo = new DictWordInfo();
            beanCopy(inDictWordInfoVo, dictWordInfo);
            num = dictWordInfoDao.deleteByPk(dictWordInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictWordInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Same copy step for update; the DAO count or -1 is returned.
     */
    @Override
    public int updateByPk(DictWordInfoVO inDictWordInfoVo) {
        logger.debug("当前修改数据为:" + inDictWordInfoVo);
        int num = 0;
        try {
            DictWordInfo dictWordInfo = new DictWordInfo();
            beanCopy(inDictWordInfoVo, dictWordInfo);
            num = dictWordInfoDao.updateByPk(dictWordInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictWordInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * A found row comes back as a new VO; no match and a caught exception both give null.
     */
    @Override
    public DictWordInfoVO queryByPk(DictWordInfoVO inDictWordInfoVo) {
        logger.debug("当前查询参数信息为:" + inDictWordInfoVo);
        try {
            DictWordInfo queryDictWordInfo = new DictWordInfo();
            beanCopy(inDictWordInfoVo, queryDictWordInfo);
            DictWordInfo queryRslDictWordInfo = dictWordInfoDao.queryByPk(queryDictWordInfo);
            if (Objects.nonNull(queryRslDictWordInfo)) {
                DictWordInfoVO outDictWordInfoVo = (DictWordInfoVO) beanCopy(queryRslDictWordInfo, new DictWordInfoVO());
                logger.debug("当前查询结果为:" + outDictWordInfoVo.toString());
                return outDictWordInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * Levels One to Five differ only in the DAO method: a paged query with the VO as filter,
     * pageSet on rows and VO, then beansCopy. A null DAO list fails at size() and the method
     * returns null.
     */
    @Override
    public List<DictWordInfoVO> queryAllByLevelOne(DictWordInfoVO dictWordInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + dictWordInfoVo);
        List<DictWordInfoVO> list = null;
        try {
            List<DictWordInfo> dictWordInfos = dictWordInfoDao.queryAllByLevelOneByPage(dictWordInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + dictWordInfos.size());
            pageSet(dictWordInfos, dictWordInfoVo);
            list = beansCopy(dictWordInfos, DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Two of the shared pattern.
     */
    @Override
    public List<DictWordInfoVO> queryAllByLevelTwo(DictWordInfoVO dictWordInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + dictWordInfoVo);
        List<DictWordInfoVO> list = null;
        try {
            List<DictWordInfo> dictWordInfos = dictWordInfoDao.queryAllByLevelTwoByPage(dictWordInfoVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + dictWordInfos.size());
            pageSet(dictWordInfos, dictWordInfoVo);
            list = beansCopy(dictWordInfos, DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Three of the shared pattern.
     */
    @Override
    public List<DictWordInfoVO> queryAllByLevelThree(DictWordInfoVO dictWordInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + dictWordInfoVo);
        List<DictWordInfoVO> list = null;
        try {
            List<DictWordInfo> dictWordInfos = dictWordInfoDao.queryAllByLevelThreeByPage(dictWordInfoVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + dictWordInfos.size());
            pageSet(dictWordInfos, dictWordInfoVo);
            list = beansCopy(dictWordInfos, DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Levels Four and Five use their own DAO queries with unchanged steps.
     */
    @Override
    public List<DictWordInfoVO> queryAllByLevelFour(DictWordInfoVO dictWordInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + dictWordInfoVo);
        List<DictWordInfoVO> list = null;
        try {
            List<DictWordInfo> dictWordInfos = dictWordInfoDao.queryAllByLevelFourByPage(dictWordInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictWordInfos.size());
            pageSet(dictWordInfos, dictWordInfoVo);
            list = beansCopy(dictWordInfos, DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictWordInfoVO> queryAllByLevelFive(DictWordInfoVO dictWordInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + dictWordInfoVo);
        List<DictWordInfoVO> list = null;
        try {
            List<DictWordInfo> dictWordInfos = dictWordInfoDao.queryAllByLevelFiveByPage(dictWordInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictWordInfos.size());
            pageSet(dictWordInfos, dictWordInfoVo);
            list = beansCopy(dictWordInfos, DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Passes the VO list to the DAO as it is, in one call, with no conversion to DictWordInfo and
     * no batching. Returns the DAO count, or -1 if the call throws. A null list throws before the
     * try, at list.size() in the log line.
     */
    @Override
    public int insertBatchDictWordInfo(List<DictWordInfoVO> list) {
        logger.debug("当前批量新增数据条数为:" + list.size());
        int num = 0;
        try {
            num = dictWordInfoDao.insertBatchDictWordInfo(list);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    /**
     * Loads every word root through the DAO with no filter and no pageSet; null on exception.
     */
    @Override
    public List<DictWordInfoVO> queryAll() {
        List<DictWordInfoVO> list = null;
        try {
            list = beansCopy(dictWordInfoDao.queryAll(), DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Looks up by a list of names in one DAO call; null when the call or the conversion throws.
     */
    @Override
    public List<DictWordInfoVO> queryByCNNames(List<String> names) {
        logger.debug("数据治理信息的参数信息为:" + names);
        List<DictWordInfoVO> list = null;
        try {
            list = beansCopy(dictWordInfoDao.queryByCNNames(names), DictWordInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * No try/catch: DAO exceptions reach the caller, after deleteAll has been issued in insert
     * mode. The count returned sums each batch's DAO result.
     */
    @Override
    public int excelUpload(String type, List<DictWordInfoVO> list) {
        int num = 0;
        // 导入方式为 insert 时先清空原有数据, 其他方式追加
        if (StringUtils.equals("insert", type)) {
            dictWordInfoDao.deleteAll();
        }
        // 每批最多1000条入库
        for (int cur = 0; cur < list.size(); cur += 1000) {
            num += dictWordInfoDao.insertBatchDictWordInfo(list.subList(cur, Math.min(cur + 1000, list.size())));
        }
        return num;
    }
}
