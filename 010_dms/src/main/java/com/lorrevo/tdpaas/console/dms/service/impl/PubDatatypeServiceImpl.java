/*
 * Manages data type records with the same pattern: each PubDatatypeVO is copied into a new
 * PubDatatype and passed to the injected PubDatatypeDao. The insert, delete and update methods
 * report the DAO's count, or -1 after a caught exception. queryByPk copies a found row back into a
 * new VO and otherwise returns null. Each of the five level methods sends the VO to its own paged
 * DAO query, calls pageSet on the result rows, and copies them into VOs; if anything throws, the
 * result is null.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.PubDatatypeDao;
import com.lorrevo.tdpaas.console.dms.service.domain.PubDatatype;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDatatypeVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据类型服务
 */
@Service("pubDatatypeService")
public class PubDatatypeServiceImpl implements PubDatatypeService, FrameworkService {

    /**
     * Static and shared by all instances; debug messages are built eagerly, including the VO's
     * toString.
     */
    private static Logger logger = LoggerFactory.getLogger(PubDatatypeServiceImpl.class);

    /**
     * Injected by Spring through the field; no method checks it, so a missing DAO shows up only as
     * logged exceptions and -1 or null results.
     */
    @Autowired
    private PubDatatypeDao pubDatatypeDao;

    /**
     * Yields the DAO's insert count; -1 signals a caught exception and is never a real count.
     */
    @Override
    public int insertPubDatatype(PubDatatypeVO inPubDatatypeVo) {
        // Calling toString directly makes a null argument fail before the try, so it escapes as
        // NullPointerException.
        logger.debug("当前新增数据为:" + inPubDatatypeVo.toString());
        int num = 0;
        try {
            PubDatatype pubDatatype = new PubDatatype();
            beanCopy(inPubDatatypeVo, pubDatatype);
            num = pubDatatypeDao.insertPubDatatype(pubDatatype);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Delete by key: a null argument passes this log line as the text "null", so only later
     * failures are turned into -1.
     */
    @Override
    public int deleteByPk(PubDatatypeVO inPubDatatypeVo) {
        logger.debug("当前删除数据为:" + inPubDatatypeVo);
        int num = 0;
        try {
            PubDatatype pubDatatype = new PubDatatype();
            beanCopy(inPubDatatypeVo, pubDatatype);
            num = pubDatatypeDao.deleteByPk(pubDatatype);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPubDatatypeVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * The caller sees the DAO's update count unchanged; 0 is returned only when the DAO reports no
     * updated rows.
     */
    @Override
    public int updateByPk(PubDatatypeVO inPubDatatypeVo) {
        logger.debug("当前修改数据为:" + inPubDatatypeVo);
        int num = 0;
        try {
            PubDatatype pubDatatype = new PubDatatype();
            beanCopy(inPubDatatypeVo, pubDatatype);
            num = pubDatatypeDao.updateByPk(pubDatatype);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPubDatatypeVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Both a missing row and a caught exception end in the final return null.
     */
    @Override
    public PubDatatypeVO queryByPk(PubDatatypeVO inPubDatatypeVo) {
        logger.debug("当前查询参数信息为:" + inPubDatatypeVo);
        try {
            PubDatatype queryPubDatatype = new PubDatatype();
            beanCopy(inPubDatatypeVo, queryPubDatatype);
            PubDatatype queryRslPubDatatype = pubDatatypeDao.queryByPk(queryPubDatatype);
            if (Objects.nonNull(queryRslPubDatatype)) {
                // The result of beanCopy is cast to the VO type; a mismatch would be caught and
                // produce null.
                PubDatatypeVO outPubDatatypeVo = (PubDatatypeVO) beanCopy(queryRslPubDatatype, new PubDatatypeVO());
                logger.debug("当前查询结果为:" + outPubDatatypeVo.toString());
                return outPubDatatypeVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public List<PubDatatypeVO> queryAllByLevelOne(PubDatatypeVO pubDatatypeVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + pubDatatypeVo);
        List<PubDatatypeVO> list = null;
        try {
            // The VO is passed to the DAO directly, without a domain copy.
            List<PubDatatype> pubDatatypes = pubDatatypeDao.queryAllByLevelOneByPage(pubDatatypeVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + pubDatatypes.size());
            // pageSet gets the raw domain list before conversion, together with the request VO.
            pageSet(pubDatatypes, pubDatatypeVo);
            list = beansCopy(pubDatatypes, PubDatatypeVO.class);
        } catch (Exception e) {
            // A null list from the DAO or a failed copy both end here, leaving list null.
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<PubDatatypeVO> queryAllByLevelTwo(PubDatatypeVO pubDatatypeVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + pubDatatypeVo);
        List<PubDatatypeVO> list = null;
        try {
            List<PubDatatype> pubDatatypes = pubDatatypeDao.queryAllByLevelTwoByPage(pubDatatypeVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + pubDatatypes.size());
            pageSet(pubDatatypes, pubDatatypeVo);
            list = beansCopy(pubDatatypes, PubDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level three follows the same steps with its own DAO query.
     */
    @Override
    public List<PubDatatypeVO> queryAllByLevelThree(PubDatatypeVO pubDatatypeVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + pubDatatypeVo);
        List<PubDatatypeVO> list = null;
        try {
            List<PubDatatype> pubDatatypes = pubDatatypeDao.queryAllByLevelThreeByPage(pubDatatypeVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + pubDatatypes.size());
            pageSet(pubDatatypes, pubDatatypeVo);
            list = beansCopy(pubDatatypes, PubDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<PubDatatypeVO> queryAllByLevelFour(PubDatatypeVO pubDatatypeVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + pubDatatypeVo);
        List<PubDatatypeVO> list = null;
        try {
            List<PubDatatype> pubDatatypes = pubDatatypeDao.queryAllByLevelFourByPage(pubDatatypeVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + pubDatatypes.size());
            pageSet(pubDatatypes, pubDatatypeVo);
            list = beansCopy(pubDatatypes, PubDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Fifth level query; like the others, it returns null on any exception.
     */
    @Override
    public List<PubDatatypeVO> queryAllByLevelFive(PubDatatypeVO pubDatatypeVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + pubDatatypeVo);
        List<PubDatatypeVO> list = null;
        try {
            List<PubDatatype> pubDatatypes = pubDatatypeDao.queryAllByLevelFiveByPage(pubDatatypeVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + pubDatatypes.size());
            pageSet(pubDatatypes, pubDatatypeVo);
            list = beansCopy(pubDatatypes, PubDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
