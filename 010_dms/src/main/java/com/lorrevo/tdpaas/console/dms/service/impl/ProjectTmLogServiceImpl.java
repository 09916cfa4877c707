/*
 * Stores, changes and reads project table-model log records by turning each ProjectTmLogVO into a
 * new ProjectTmLog and passing it to the injected ProjectTmLogDao. Insert, delete and update
 * return the DAO's row count, or -1 once an exception is caught and logged. The key lookup returns
 * a fresh VO, or null. The five level queries share one pipeline: the VO goes straight to the
 * matching paged DAO query, pageSet runs on the domain rows, and the rows are copied into VOs,
 * with null returned on any exception.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.ProjectTmLogDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmLog;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmLogService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmLogVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 表模型项目日志服务
 */
@Service("projectTmLogService")
public class ProjectTmLogServiceImpl implements ProjectTmLogService, FrameworkService {

    /**
     * Every method writes debug traces through it; those messages are concatenated before the
     * call, so the VO's toString runs even when debug is off.
     */
    private static Logger logger = LoggerFactory.getLogger(ProjectTmLogServiceImpl.class);

    /**
     * Field-injected by Spring; an instance built with new keeps this null, so every call ends in
     * its catch branch.
     */
    @Autowired
    private ProjectTmLogDao projectTmLogDao;

    /**
     * 0 is only the starting value; it is returned only when the DAO itself reports 0 rows
     * inserted.
     */
    @Override
    public int insertProjectTmLog(ProjectTmLogVO inProjectTmLogVo) {
        // This runs outside the try, so a null VO throws NullPointerException to the caller
        // instead of returning -1.
        logger.debug("当前新增数据为:" + inProjectTmLogVo.toString());
        int num = 0;
        try {
            ProjectTmLog projectTmLog = new ProjectTmLog();
            // The return value of beanCopy is ignored; the filled target object is what the DAO
            // receives.
            beanCopy(inProjectTmLogVo, projectTmLog);
            num = projectTmLogDao.insertProjectTmLog(projectTmLog);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(ProjectTmLogVO inProjectTmLogVo) {
        // String concatenation prints a null VO as "null", so null input gets past this log line;
        // any exception that follows becomes -1.
        logger.debug("当前删除数据为:" + inProjectTmLogVo);
        int num = 0;
        try {
            ProjectTmLog projectTmLog = new ProjectTmLog();
            beanCopy(inProjectTmLogVo, projectTmLog);
            num = projectTmLogDao.deleteByPk(projectTmLog);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inProjectTmLogVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * A return of 0 means the DAO reported no rows, and -1 means an exception was caught; the
     * caller must check for both.
     */
    @Override
    public int updateByPk(ProjectTmLogVO inProjectTmLogVo) {
        logger.debug("当前修改数据为:" + inProjectTmLogVo);
        int num = 0;
        try {
            ProjectTmLog projectTmLog = new ProjectTmLog();
            beanCopy(inProjectTmLogVo, projectTmLog);
            num = projectTmLogDao.updateByPk(projectTmLog);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inProjectTmLogVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Returns null both when the DAO finds no row and when an exception is caught, so callers
     * cannot tell these apart.
     */
    @Override
    public ProjectTmLogVO queryByPk(ProjectTmLogVO inProjectTmLogVo) {
        logger.debug("当前查询参数信息为:" + inProjectTmLogVo);
        try {
            ProjectTmLog queryProjectTmLog = new ProjectTmLog();
            beanCopy(inProjectTmLogVo, queryProjectTmLog);
            ProjectTmLog queryRslProjectTmLog = projectTmLogDao.queryByPk(queryProjectTmLog);
            if (Objects.nonNull(queryRslProjectTmLog)) {
                // The cast takes the result of beanCopy as the VO; if it were another type, the
                // ClassCastException would be caught and null returned.
                ProjectTmLogVO outProjectTmLogVo = (ProjectTmLogVO) beanCopy(queryRslProjectTmLog, new ProjectTmLogVO());
                logger.debug("当前查询结果为:" + outProjectTmLogVo.toString());
                return outProjectTmLogVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public List<ProjectTmLogVO> queryAllByLevelOne(ProjectTmLogVO projectTmLogVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + projectTmLogVo);
        List<ProjectTmLogVO> list = null;
        try {
            // The VO itself is the query parameter here, with no domain copy, unlike the key-based
            // methods.
            List<ProjectTmLog> projectTmLogs = projectTmLogDao.queryAllByLevelOneByPage(projectTmLogVo);
            // If the DAO returned a null list, size() would throw and the catch below would turn
            // the result into null rather than an empty list.
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + projectTmLogs.size());
            pageSet(projectTmLogs, projectTmLogVo);
            list = beansCopy(projectTmLogs, ProjectTmLogVO.class);
        } catch (Exception e) {
            // Any failure in the query, pageSet or the copy leaves list null.
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Same steps as level one; only the DAO query differs.
     */
    @Override
    public List<ProjectTmLogVO> queryAllByLevelTwo(ProjectTmLogVO projectTmLogVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + projectTmLogVo);
        List<ProjectTmLogVO> list = null;
        try {
            List<ProjectTmLog> projectTmLogs = projectTmLogDao.queryAllByLevelTwoByPage(projectTmLogVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + projectTmLogs.size());
            pageSet(projectTmLogs, projectTmLogVo);
            list = beansCopy(projectTmLogs, ProjectTmLogVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ProjectTmLogVO> queryAllByLevelThree(ProjectTmLogVO projectTmLogVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + projectTmLogVo);
        List<ProjectTmLogVO> list = null;
        try {
            List<ProjectTmLog> projectTmLogs = projectTmLogDao.queryAllByLevelThreeByPage(projectTmLogVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + projectTmLogs.size());
            pageSet(projectTmLogs, projectTmLogVo);
            list = beansCopy(projectTmLogs, ProjectTmLogVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ProjectTmLogVO> queryAllByLevelFour(ProjectTmLogVO projectTmLogVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + projectTmLogVo);
        List<ProjectTmLogVO> list = null;
        try {
            List<ProjectTmLog> projectTmLogs = projectTmLogDao.queryAllByLevelFourByPage(projectTmLogVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectTmLogs.size());
            pageSet(projectTmLogs, projectTmLogVo);
            list = beansCopy(projectTmLogs, ProjectTmLogVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Last of the five level queries; its steps and its null-on-failure result match the other
     * four.
     */
    @Override
    public List<ProjectTmLogVO> queryAllByLevelFive(ProjectTmLogVO projectTmLogVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + projectTmLogVo);
        List<ProjectTmLogVO> list = null;
        try {
            List<ProjectTmLog> projectTmLogs = projectTmLogDao.queryAllByLevelFiveByPage(projectTmLogVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectTmLogs.size());
            pageSet(projectTmLogs, projectTmLogVo);
            list = beansCopy(projectTmLogs, ProjectTmLogVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
