/*
 * Serves the table model library records. Each operation takes or returns ProjectTmInfoVO objects,
 * fills a ProjectTmInfo entity from the VO with beanCopy before calling ProjectTmInfoDao, and
 * turns results back into VOs with beanCopy or beansCopy. Single-row writes swallow exceptions and
 * report -1, and single-row reads return null both when no row is found and when the read fails.
 * The paged list queries pass the request VO straight to the DAO, then give the raw result list
 * and the VO to pageSet before converting the list.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.ProjectTmInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.TreeData;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 类名：ProjectTmInfoServiceImpl<br>
 * 功能：表模型库基础信息表服务<br>
 * 描述：表模型库基础信息表服务<br>
 */
@Service("projectTmInfoService")
public class ProjectTmInfoServiceImpl implements ProjectTmInfoService, FrameworkService {

    /**
     * All methods log their input and DAO result at debug level, and the string concatenations are
     * built even when debug is off.
     */
    private static Logger logger = LoggerFactory.getLogger(ProjectTmInfoServiceImpl.class);

    @Autowired
    private ProjectTmInfoDao projectTmInfoDao;

    @Override
    public int insertProjectTmInfo(ProjectTmInfoVO inProjectTmInfoVo) {

        // toString() runs outside the try, so a null VO throws NullPointerException to the caller
        // instead of producing -1. The delete methods concatenate the VO directly, so a null VO is
        // logged as "null".
        logger.debug("当前新增数据为:" + inProjectTmInfoVo.toString());
        int num = 0;
        try {
            ProjectTmInfo projectTmInfo = new ProjectTmInfo();
            beanCopy(inProjectTmInfoVo, projectTmInfo);
            num = projectTmInfoDao.insertProjectTmInfo(projectTmInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // Any failure in copying or in the DAO call becomes -1, so callers must test for a
            // negative result rather than catch an exception. 0 still means the DAO ran and
            // inserted nothing.
            num = -1;
        }

        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(ProjectTmInfoVO inProjectTmInfoVo) {

        logger.debug("当前删除数据条件为:" + inProjectTmInfoVo);
        int num = 0;
        try {
            ProjectTmInfo projectTmInfo = new ProjectTmInfo();
            beanCopy(inProjectTmInfoVo, projectTmInfo);
            // The entity holds only what beanCopy took from the VO, so the key fields must be set
            // on the input.
            num = projectTmInfoDao.deleteByPk(projectTmInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }

        logger.debug("根据条件:" + inProjectTmInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Removes a table model library together with its rows in the dependent tables, which the DAO
     * deletes by project id. The dependent tables are cleared first and the library row last, in one
     * transaction. The returned count covers only that last delete, and -1 means one of the steps
     * threw and nothing was deleted.
     */
    @Override
    @Transactional
    public int deleteByPkWithTb(ProjectTmInfoVO projectTmInfoVo) {

        logger.debug("当前删除数据条件为:" + projectTmInfoVo);
        int num = 0;
        try {
            ProjectTmInfo projectTmInfo = new ProjectTmInfo();
            beanCopy(projectTmInfoVo, projectTmInfo);

            // The project id is read from the VO, not from the copied entity, and all ten
            // dependent deletes use it. Their counts are not checked, so a project without
            // dependent rows still goes on to the final delete.
            String projectId = projectTmInfoVo.getProjectId();
            //删除打包信息表
            projectTmInfoDao.deleteProjectTmPackage(projectId);
            //删除项目检查信息表
            projectTmInfoDao.deleteProjectTmCheck(projectId);
            //删除项目建模日志表
            projectTmInfoDao.deleteProjectTmLog(projectId);
            //删除表模型共享表
            projectTmInfoDao.deleteProjectShare(projectId);
            //删除模型库共享表
            projectTmInfoDao.deleteProjectShareInfo(projectId);
            //删除模型表字段表
            projectTmInfoDao.deleteModelTableField(projectId);
            //删除模型表索引表
            projectTmInfoDao.deleteModelTableIndex(projectId);
            //删除模型表信息表
            projectTmInfoDao.deleteModelTableInfo(projectId);
            //删除模型视图表
            projectTmInfoDao.deleteModelViewInfo(projectId);
            //删除模型建模日志表
            projectTmInfoDao.deleteModelLog(projectId);

            num = projectTmInfoDao.deleteByPk(projectTmInfo);

        } catch (Exception e) {
            // The exception is caught here, so the transactional proxy would see a normal return
            // and commit the deletes already made; marking the status rollback-only undoes them.
            // currentTransactionStatus needs the transaction the proxy opened, so a call to this
            // method from inside this class, which bypasses the proxy, makes that call throw.
            logger.error("删除数据发生异常!", e);
            // Nothing of the project is deleted then.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            num = -1;
        }

        logger.debug("根据条件:" + projectTmInfoVo + "删除的数据条数为" + num);
        return num;

    }

    @Override
    public int updateByPk(ProjectTmInfoVO inProjectTmInfoVo) {

        logger.debug("当前修改数据为:" + inProjectTmInfoVo.toString());
        int num = 0;
        try {
            ProjectTmInfo projectTmInfo = new ProjectTmInfo();
            beanCopy(inProjectTmInfoVo, projectTmInfo);
            // Same contract as insert: the DAO's update count, or -1 when copying or updating
            // throws.
            num = projectTmInfoDao.updateByPk(projectTmInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }

        logger.debug("根据条件:" + inProjectTmInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public ProjectTmInfoVO queryByPk(ProjectTmInfoVO inProjectTmInfoVo) {

        logger.debug("当前查询参数信息为:" + inProjectTmInfoVo);

        try {
            ProjectTmInfo queryProjectTmInfo = new ProjectTmInfo();
            beanCopy(inProjectTmInfoVo, queryProjectTmInfo);
            ProjectTmInfo queryRslProjectTmInfo = projectTmInfoDao.queryByPk(queryProjectTmInfo);

            // A missing row and a thrown exception both reach the null return below, so callers
            // cannot tell them apart.
            if (Objects.nonNull(queryRslProjectTmInfo)) {
                // The beanCopy result is cast to the VO type, so callers only ever get a VO and
                // never the DAO entity.
                ProjectTmInfoVO outProjectTmInfoVo = (ProjectTmInfoVO) beanCopy(queryRslProjectTmInfo, new ProjectTmInfoVO());
                logger.debug("当前查询结果为:" + outProjectTmInfoVo.toString());
                return outProjectTmInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }

        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }

        return null;
    }

    @Override
    public List<ProjectTmInfoVO> queryAllByLevelOne(ProjectTmInfoVO projectTmInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");

        List<ProjectTmInfoVO> list = null;
        try {
            // The request VO goes to the DAO unconverted. Because the call sits inside the try, a
            // failing query is logged and yields a null list rather than an exception.
            List<ProjectTmInfo> projectTmInfos = projectTmInfoDao.queryAllByLevelOneByPage(projectTmInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + projectTmInfos.size());

            // pageSet gets the DAO's own list and the request VO before conversion; beansCopy then
            // builds a new list of VOs from the same entities.
            pageSet(projectTmInfos, projectTmInfoVo);

            list = beansCopy(projectTmInfos, ProjectTmInfoVO.class);

        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;
    }

    @Override
    public List<ProjectTmInfoVO> queryAllByAppByPage(ProjectTmInfoVO projectTmInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");

        List<ProjectTmInfoVO> list = null;
        try {
            // Same flow as queryAllByLevelOne, with queryAllByAppByPage as the DAO query.
            List<ProjectTmInfo> projectTmInfos = projectTmInfoDao.queryAllByAppByPage(projectTmInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + projectTmInfos.size());

            pageSet(projectTmInfos, projectTmInfoVo);

            list = beansCopy(projectTmInfos, ProjectTmInfoVO.class);

        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;

    }

    @Override
    public List<ProjectTmInfoVO> queryAllByLevelTwo(ProjectTmInfoVO projectTmInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");

        // Unlike the level-one and app queries, the DAO call comes before the try, so a query
        // failure propagates to the caller and only a pageSet or beansCopy failure yields null.
        List<ProjectTmInfo> projectTmInfos = projectTmInfoDao.queryAllByLevelTwoByPage(projectTmInfoVo);
        logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + projectTmInfos.size());

        List<ProjectTmInfoVO> list = null;

        try {
            pageSet(projectTmInfos, projectTmInfoVo);
            list = beansCopy(projectTmInfos, ProjectTmInfoVO.class);

        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }

        return list;

    }

    @Override
    public List<ProjectTmInfoVO> queryAllByLevelThree(ProjectTmInfoVO projectTmInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");

        // Same structure as queryAllByLevelTwo: DAO errors propagate, and conversion errors give
        // null.
        List<ProjectTmInfo> projectTmInfos = projectTmInfoDao.queryAllByLevelThreeByPage(projectTmInfoVo);
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + projectTmInfos.size());

        List<ProjectTmInfoVO> list = null;

        try {
            pageSet(projectTmInfos, projectTmInfoVo);
            list = beansCopy(projectTmInfos, ProjectTmInfoVO.class);

        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ProjectTmInfoVO> queryAllByLevelFour(ProjectTmInfoVO projectTmInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");

        // Same flow as levels two and three, over queryAllByLevelFourByPage.
        List<ProjectTmInfo> projectTmInfos = projectTmInfoDao.queryAllByLevelFourByPage(projectTmInfoVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectTmInfos.size());

        List<ProjectTmInfoVO> list = null;

        try {
            pageSet(projectTmInfos, projectTmInfoVo);
            list = beansCopy(projectTmInfos, ProjectTmInfoVO.class);

        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;

    }
    @Override
    public List<ProjectTmInfoVO> queryAllByLevelFive(ProjectTmInfoVO projectTmInfoVo) {
            logger.debug("【预留，便于后续自定义 】信息的参数信息为:");

            // Same flow again, over queryAllByLevelFiveByPage.
            List<ProjectTmInfo> projectTmInfos = projectTmInfoDao.queryAllByLevelFiveByPage(projectTmInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectTmInfos.size());

            List<ProjectTmInfoVO> list = null;

            try {
                pageSet(projectTmInfos, projectTmInfoVo);
                list = beansCopy(projectTmInfos, ProjectTmInfoVO.class);

            }catch (Exception e){
                logger.error("数据转换出现异常!", e);
            }
            return list;

    }

    @Override
    public ProjectTmInfoVO queryByModelId(ProjectTmInfoVO inProjectTmInfoVo) {
        logger.debug("当前查询参数信息为:" + inProjectTmInfoVo);

        try {
            ProjectTmInfo queryProjectTmInfo = new ProjectTmInfo();
            beanCopy(inProjectTmInfoVo, queryProjectTmInfo);
            // Mirrors queryByPk but looks the row up through queryByModelId, and null again covers
            // both no match and failure.
            ProjectTmInfo queryRslProjectTmInfo = projectTmInfoDao.queryByModelId(queryProjectTmInfo);

            if (Objects.nonNull(queryRslProjectTmInfo)) {
                ProjectTmInfoVO outProjectTmInfoVo = (ProjectTmInfoVO) beanCopy(queryRslProjectTmInfo, new ProjectTmInfoVO());
                logger.debug("当前查询结果为:" + outProjectTmInfoVo.toString());
                return outProjectTmInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }

        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }

        return null;
    }

    @Override
    public List<TreeData> queryTreeWithPackage(String projectId) {
        logger.debug("查询表模型库目录结构,表模型库标识:{}", projectId);

        // There is no try here, so a DAO exception reaches the caller. The list is returned as the
        // DAO built it, with no VO conversion.
        List<TreeData> treeDatas = projectTmInfoDao.queryTreeWithPackage(projectId);

        logger.debug("查询表模型库目录结构的结果集数量为:" + treeDatas.size());

        return treeDatas;
    }

    @Override
    public int copyToRecover(String projectId) {
        logger.debug("复制表模型库信息到待恢复表,表模型库标识:{}", projectId);

        // Returns the DAO's row count unchanged. The method has no catch and no @Transactional, so
        // any failure propagates as thrown.
        int num = projectTmInfoDao.copyToRecover(projectId);

        logger.debug("复制表模型库信息到待恢复表的结果集数量为:" + num);
        return num;
    }

    @Override
    public List<TreeData> queryTableModelPackage(String projectId) {
        logger.debug("查询表模型库目录结构,表模型库标识:{}", projectId);

        // Logs the same messages as queryTreeWithPackage but reads through a different DAO query,
        // and errors propagate in the same way.
        List<TreeData> treeDatas = projectTmInfoDao.queryTableModelPackage(projectId);

        logger.debug("查询表模型库目录结构的结果集数量为:" + treeDatas.size());

        return treeDatas;
    }
}
