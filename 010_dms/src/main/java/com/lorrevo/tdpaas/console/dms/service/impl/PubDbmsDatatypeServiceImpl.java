/*
 * Spring service over the dbms-datatype DAO. Write and key-lookup methods copy the incoming VO
 * into a fresh PubDbmsDatatype, make one DAO call, and copy any hit back with beanCopy or
 * beansCopy inherited from FrameworkService. Paged lists pass the VO itself to the DAO and run
 * pageSet on the raw result before converting it. Exceptions raised inside the try blocks never
 * escape: writes report -1, single lookups report null, and lists report null, so callers must
 * tell a null list apart from an empty one.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.PubDbmsDatatypeDao;
import com.lorrevo.tdpaas.console.dms.service.domain.PubDbmsDatatype;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据库数据类型服务; 以表模型查询时, 按表模型所属项目的数据库
 */
@Service("pubDbmsDatatypeService")
public class PubDbmsDatatypeServiceImpl implements PubDbmsDatatypeService, FrameworkService {

    /**
     * Most methods build their messages by string concatenation, so the VO's toString runs even
     * when debug logging is off.
     */
    private static Logger logger = LoggerFactory.getLogger(PubDbmsDatatypeServiceImpl.class);

    /**
     * Every method uses this DAO inside its try block, so if it is not injected the call fails
     * there and returns -1 or null instead of throwing.
     */
    @Autowired
    private PubDbmsDatatypeDao pubDbmsDatatypeDao;

    /**
     * Returns the DAO's inserted-row count, or -1 if copying or inserting throws. The debug line
     * calls toString on the argument before the try, so a null argument throws
     * NullPointerException to the caller instead of yielding -1.
     */
    @Override
    public int insertPubDbmsDatatype(PubDbmsDatatypeVO inPubDbmsDatatypeVo) {
        logger.debug("当前新增数据为:" + inPubDbmsDatatypeVo.toString());
        // The 0 is overwritten on both paths, by the DAO count or by -1 in the catch.
        int num = 0;
        try {
            PubDbmsDatatype pubDbmsDatatype = new PubDbmsDatatype();
            // The DAO takes the domain type, not the VO, so the VO is copied into a new
            // PubDbmsDatatype first.
            beanCopy(inPubDbmsDatatypeVo, pubDbmsDatatype);
            num = pubDbmsDatatypeDao.insertPubDbmsDatatype(pubDbmsDatatype);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Returns rows deleted, or -1 on an exception. Unlike insert, the log concatenates the
     * argument without calling toString, so null is logged as "null" and execution goes on into
     * the try.
     */
    @Override
    public int deleteByPk(PubDbmsDatatypeVO inPubDbmsDatatypeVo) {
        logger.debug("当前删除数据为:" + inPubDbmsDatatypeVo);
        int num = 0;
        try {
            PubDbmsDatatype pubDbmsDatatype = new PubDbmsDatatype();
            beanCopy(inPubDbmsDatatypeVo, pubDbmsDatatype);
            num = pubDbmsDatatypeDao.deleteByPk(pubDbmsDatatype);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPubDbmsDatatypeVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Returns the updated-row count from updateByPk, or -1 on an exception. The key the DAO
     * matches comes from the copied domain object.
     */
    @Override
    public int updateByPk(PubDbmsDatatypeVO inPubDbmsDatatypeVo) {
        logger.debug("当前修改数据为:" + inPubDbmsDatatypeVo);
        int num = 0;
        try {
            PubDbmsDatatype pubDbmsDatatype = new PubDbmsDatatype();
            beanCopy(inPubDbmsDatatypeVo, pubDbmsDatatype);
            num = pubDbmsDatatypeDao.updateByPk(pubDbmsDatatype);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPubDbmsDatatypeVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Copies the VO's key into a domain probe, looks it up, and copies a hit into a new VO.
     * Returns null both when nothing matches and when anything throws, so only the log tells those
     * two cases apart.
     */
    @Override
    public PubDbmsDatatypeVO queryByPk(PubDbmsDatatypeVO inPubDbmsDatatypeVo) {
        logger.debug("当前查询参数信息为:" + inPubDbmsDatatypeVo);
        try {
            PubDbmsDatatype queryPubDbmsDatatype = new PubDbmsDatatype();
            beanCopy(inPubDbmsDatatypeVo, queryPubDbmsDatatype);
            PubDbmsDatatype queryRslPubDbmsDatatype = pubDbmsDatatypeDao.queryByPk(queryPubDbmsDatatype);
            if (Objects.nonNull(queryRslPubDbmsDatatype)) {
                // The result of beanCopy is cast to the VO type; the cast relies on it returning
                // the new VO passed as the target.
                PubDbmsDatatypeVO outPubDbmsDatatypeVo = (PubDbmsDatatypeVO) beanCopy(queryRslPubDbmsDatatype, new PubDbmsDatatypeVO());
                logger.debug("当前查询结果为:" + outPubDbmsDatatypeVo.toString());
                return outPubDbmsDatatypeVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * This is the first of five paged list queries that differ only in the DAO statement and the
     * log text. The texts describe level one as the current user's data, two as the user with
     * their organisation, three as the organisation with its sub-organisations, and four and five
     * as reserved. Any exception, including a null DAO list reaching size(), makes the method
     * return null rather than an empty list.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryAllByLevelOne(PubDbmsDatatypeVO pubDbmsDatatypeVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + pubDbmsDatatypeVo);
        List<PubDbmsDatatypeVO> list = null;
        try {
            List<PubDbmsDatatype> pubDbmsDatatypes = pubDbmsDatatypeDao.queryAllByLevelOneByPage(pubDbmsDatatypeVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + pubDbmsDatatypes.size());
            // pageSet is given the list the DAO returned together with the query VO, before
            // beansCopy replaces that list with VO copies; moving it after the copy would hand it
            // the copies instead.
            pageSet(pubDbmsDatatypes, pubDbmsDatatypeVo);
            list = beansCopy(pubDbmsDatatypes, PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Same flow as level one, but the DAO's level-two statement runs.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryAllByLevelTwo(PubDbmsDatatypeVO pubDbmsDatatypeVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + pubDbmsDatatypeVo);
        List<PubDbmsDatatypeVO> list = null;
        try {
            List<PubDbmsDatatype> pubDbmsDatatypes = pubDbmsDatatypeDao.queryAllByLevelTwoByPage(pubDbmsDatatypeVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + pubDbmsDatatypes.size());
            pageSet(pubDbmsDatatypes, pubDbmsDatatypeVo);
            list = beansCopy(pubDbmsDatatypes, PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Same flow, with the level-three statement.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryAllByLevelThree(PubDbmsDatatypeVO pubDbmsDatatypeVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + pubDbmsDatatypeVo);
        List<PubDbmsDatatypeVO> list = null;
        try {
            List<PubDbmsDatatype> pubDbmsDatatypes = pubDbmsDatatypeDao.queryAllByLevelThreeByPage(pubDbmsDatatypeVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + pubDbmsDatatypes.size());
            pageSet(pubDbmsDatatypes, pubDbmsDatatypeVo);
            list = beansCopy(pubDbmsDatatypes, PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Same flow, with the level-four statement; the log text marks it as reserved.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryAllByLevelFour(PubDbmsDatatypeVO pubDbmsDatatypeVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + pubDbmsDatatypeVo);
        List<PubDbmsDatatypeVO> list = null;
        try {
            List<PubDbmsDatatype> pubDbmsDatatypes = pubDbmsDatatypeDao.queryAllByLevelFourByPage(pubDbmsDatatypeVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + pubDbmsDatatypes.size());
            pageSet(pubDbmsDatatypes, pubDbmsDatatypeVo);
            list = beansCopy(pubDbmsDatatypes, PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Same flow, with the level-five statement, also logged as reserved.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryAllByLevelFive(PubDbmsDatatypeVO pubDbmsDatatypeVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + pubDbmsDatatypeVo);
        List<PubDbmsDatatypeVO> list = null;
        try {
            List<PubDbmsDatatype> pubDbmsDatatypes = pubDbmsDatatypeDao.queryAllByLevelFiveByPage(pubDbmsDatatypeVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + pubDbmsDatatypes.size());
            pageSet(pubDbmsDatatypes, pubDbmsDatatypeVo);
            list = beansCopy(pubDbmsDatatypes, PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Lists the references of a data type, paged like the level queries. In the test, filtering by
     * datatypeId gives one row per database that maps the type, each carrying dbmsName.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryDbmsDatatypeRefByPage(PubDbmsDatatypeVO pubDbmsDatatypeVo) {
        logger.debug("查询数据类型的引用的参数信息为:" + pubDbmsDatatypeVo);
        List<PubDbmsDatatypeVO> list = null;
        try {
            List<PubDbmsDatatype> pubDbmsDatatypes = pubDbmsDatatypeDao.queryDbmsDatatypeRefByPage(pubDbmsDatatypeVo);
            logger.debug("查询数据类型的引用的结果集数量为:" + pubDbmsDatatypes.size());
            pageSet(pubDbmsDatatypes, pubDbmsDatatypeVo);
            list = beansCopy(pubDbmsDatatypes, PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Looks up the database type for a table model's objectId and a generic data type id. The id
     * arrives as a String and is parsed here; a null or non-numeric value throws
     * NumberFormatException inside the try, so the method returns null, just as when nothing
     * matches.
     */
    @Override
    public PubDbmsDatatypeVO queryDbmsType(String objectId, String dataTypeId) {
        logger.debug("根据表模型和数据类型查询数据库类型的参数信息为:{},{}", objectId, dataTypeId);
        try {
            PubDbmsDatatype pubDbmsDatatype = pubDbmsDatatypeDao.queryDbmsType(objectId, Integer.parseInt(dataTypeId));
            if (Objects.nonNull(pubDbmsDatatype)) {
                return (PubDbmsDatatypeVO) beanCopy(pubDbmsDatatype, new PubDbmsDatatypeVO());
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * Like queryDbmsType, but matches the database's own type code, which is passed through
     * unparsed; returns null on no match or on an exception.
     */
    @Override
    public PubDbmsDatatypeVO queryDbmsTypeByCode(String objectId, String dbmsDatatypeCode) {
        logger.debug("根据表模型和类型代码查询数据库类型的参数信息为:{},{}", objectId, dbmsDatatypeCode);
        try {
            PubDbmsDatatype pubDbmsDatatype = pubDbmsDatatypeDao.queryDbmsTypeByCode(objectId, dbmsDatatypeCode);
            if (Objects.nonNull(pubDbmsDatatype)) {
                return (PubDbmsDatatypeVO) beanCopy(pubDbmsDatatype, new PubDbmsDatatypeVO());
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * The same lookup by type code, keyed by projectId instead of a table model's objectId.
     */
    @Override
    public PubDbmsDatatypeVO queryDbmsTypeByCodeWithProjectId(String projectId, String dbmsDatatypeCode) {
        logger.debug("根据项目和类型代码查询数据库类型的参数信息为:{},{}", projectId, dbmsDatatypeCode);
        try {
            PubDbmsDatatype pubDbmsDatatype = pubDbmsDatatypeDao.queryDbmsTypeByCodeWithProjectId(projectId, dbmsDatatypeCode);
            if (Objects.nonNull(pubDbmsDatatype)) {
                return (PubDbmsDatatypeVO) beanCopy(pubDbmsDatatype, new PubDbmsDatatypeVO());
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * Returns all types of the database used by the table model's project, without paging: there
     * is no pageSet call and no count log. In the test, a model in a project whose project_dbms is
     * 425 gets a list starting with varchar, char, int. Returns null on an exception.
     */
    @Override
    public List<PubDbmsDatatypeVO> queryDbmsTypeByModelTableInfoObjectId(String objectId) {
        logger.debug("查询表模型{}所属项目数据库的数据类型", objectId);
        List<PubDbmsDatatypeVO> list = null;
        try {
            list = beansCopy(pubDbmsDatatypeDao.queryDbmsTypeByModelTableInfoObjectId(objectId), PubDbmsDatatypeVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
