/*
 * Spring service for stored model-table check results (ProjectTmCheck rows): primary-key insert,
 * delete, update and lookup, paged list queries, and a background check of one project's model
 * tables. The key-based methods copy the incoming VO onto a new domain object with beanCopy, call
 * ProjectTmCheckDao, and return its count, turning any exception into -1. projectModelTableCheck
 * hands a task to the injected thread pool. That task clears the project's earlier results, runs
 * four DAO queries over its tables and fields, and writes one "F" row per finding. The list
 * queries pass the VO to the DAO as criteria, apply pageSet to the rows, then copy them into VOs.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.threadpool.ApplicationThreadPool2;
import com.lorrevo.sdk.beans.core.threadpool.ExecuteRtnInfo;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableFieldDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ProjectTmCheckDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmCheck;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmCheckService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmCheckVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 模型表校验结果表
 */
@Service("projectTmCheckService")
public class ProjectTmCheckServiceImpl implements ProjectTmCheckService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(ProjectTmCheckServiceImpl.class);

    @Autowired
    private ProjectTmCheckDao projectTmCheckDao;

    @Autowired
    private ModelTableInfoDao modelTableInfoDao;

    @Autowired
    private ModelTableFieldDao modelTableFieldDao;

    /**
     * Pool that runs the project check task; projectModelTableCheck only submits to it and does
     * not read the task's ExecuteRtnInfo.
     */
    @Autowired
    private ApplicationThreadPool2 applicationThreadPool;

    /**
    * 新增模型表校验结果表
    */
    public int insertProjectTmCheck(ProjectTmCheckVO inProjectTmCheckVo) {
        // The toString call sits before the try, so a null VO throws here instead of producing -1;
        // deleteByPk logs by string concatenation and does not call toString.
        logger.debug("当前新增数据为:" + inProjectTmCheckVo.toString());
        int num = 0;
        try {
            ProjectTmCheck projectTmCheck = new ProjectTmCheck();
            beanCopy(inProjectTmCheckVo, projectTmCheck);
            num = projectTmCheckDao.insertProjectTmCheck(projectTmCheck);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 tells the caller an exception occurred, as distinct from 0 rows affected;
            // updateByPk and deleteByPk follow the same convention.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
    * 根据主键删除模型表校验结果表
    */
    public int deleteByPk(ProjectTmCheckVO inProjectTmCheckVo) {
        logger.debug("当前删除数据条件为:" + inProjectTmCheckVo);
        int num = 0;
        try {
            ProjectTmCheck projectTmCheck = new ProjectTmCheck();
            beanCopy(inProjectTmCheckVo, projectTmCheck);
            num = projectTmCheckDao.deleteByPk(projectTmCheck);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inProjectTmCheckVo + "删除的数据条数为" + num);
        return num;

    }

    /**
    * 根据主键更新模型表校验结果表
    */
    public int updateByPk(ProjectTmCheckVO inProjectTmCheckVo) {
        logger.debug("当前修改数据为:" + inProjectTmCheckVo.toString());
        int num = 0;
        try {
            ProjectTmCheck projectTmCheck = new ProjectTmCheck();
            beanCopy(inProjectTmCheckVo, projectTmCheck);
            num = projectTmCheckDao.updateByPk(projectTmCheck);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inProjectTmCheckVo + "修改的数据条数为" + num);
        return num;
    }

    /**
    * 根据主键查询模型表校验结果表
    */
    public ProjectTmCheckVO queryByPk(ProjectTmCheckVO inProjectTmCheckVo) {
        logger.debug("当前查询参数信息为:" + inProjectTmCheckVo);
        try {
            ProjectTmCheck queryProjectTmCheck = new ProjectTmCheck();
            beanCopy(inProjectTmCheckVo, queryProjectTmCheck);
            ProjectTmCheck queryRslProjectTmCheck = projectTmCheckDao.queryByPk(queryProjectTmCheck);
            if (Objects.nonNull(queryRslProjectTmCheck)) {
                // beanCopy's return value is cast back to the VO type, so the copy fills the fresh
                // ProjectTmCheckVO passed in.
                ProjectTmCheckVO outProjectTmCheckVo = (ProjectTmCheckVO) beanCopy(queryRslProjectTmCheck, new ProjectTmCheckVO());
                logger.debug("当前查询结果为:" + outProjectTmCheckVo.toString());
                return outProjectTmCheckVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Null is returned both when no row matches and when an exception was caught, so a caller
        // cannot tell the two apart.
        return null;

    }

    /**
     * Returns 1 as soon as the task has been added, whatever the later outcome. The check's
     * success or failure is only logged or kept in the task's ExecuteRtnInfo.
     */
    @Override
    public int projectModelTableCheck(ProjectTmCheckVO projectTmCheckVO) {
        logger.debug("启动线程 校验表模型:" + projectTmCheckVO.getProjectId());
        // The anonymous task captures projectTmCheckVO and reads projectId and operUserid from it
        // when it runs, not at submission time.
        applicationThreadPool.add(new Callable<ExecuteRtnInfo>() {
            @Override
            public ExecuteRtnInfo call() throws Exception {
                ExecuteRtnInfo rtn = new ExecuteRtnInfo();
                logger.debug("校验表模型:" + projectTmCheckVO.getProjectId());
                try {
                    // Findings are only collected here and inserted after all four queries finish.
                    // An exception in any query therefore stops the run before any new row is
                    // written.
                    List<ProjectTmCheck> checkList = new ArrayList<>();
                    String projectId = projectTmCheckVO.getProjectId();
                    // 项目代码不能为空
                    if (StringUtils.isBlank(projectId)) {
                        // Fail code "9999" is also used for caught exceptions below. A blank
                        // project id ends the task before the delete, so existing results stay.
                        rtn.setFailCode("9999");
                        rtn.setFailReason("项目代码为空");
                        rtn.setRtn(ExecuteRtnInfo.ExecuteRtn.FAILURE);
                        return rtn;
                    }
                    // 删除本项目原有检查信息
                    projectTmCheckDao.deleteByProjectId(projectId);

                    // 查找重复表
                    List<ModelTableInfo> duplicateTables = modelTableInfoDao.queryDuplicateTable(projectId);
                    // The project's old rows were removed just above, so re-running the check
                    // replaces its results rather than adding to them.
                    if (CollectionUtils.isNotEmpty(duplicateTables)) {
                        for (ModelTableInfo table : duplicateTables) {
                            // Each duplicate table gets its own UUID key and result "F". For
                            // example, two duplicate tables and one table without a key yield
                            // three rows. This block sets objectCode but not objectId or
                            // objectName.
                            ProjectTmCheck error = new ProjectTmCheck();
                            error.setRecordKeyid(KeyUtil.createUUIDKey());
                            error.setProjectId(projectId);
                            error.setObjectCode(table.getObjectCode());
                            error.setCheckDesc(String.format("存在相同的表模型，%s!", table.getObjectCode()));
                            error.setOperUserid(projectTmCheckVO.getOperUserid());
                            error.setOperTime(CurrentDateUtil.getTodayDateEx2());
                            error.setCheckResult("F");
                            checkList.add(error);
                        }
                    }

                    // 查找表的重复字段
                    List<ModelTableField> duplicateFields = modelTableFieldDao.queryDuplicatField(projectId);
                    if (CollectionUtils.isNotEmpty(duplicateFields)) {
                        for (ModelTableField field : duplicateFields) {
                            // Each duplicate field costs one extra queryByPk on its owning table,
                            // done only to put the table's objectName into the message.
                            ModelTableInfo table = new ModelTableInfo();
                            table.setObjectId(field.getObjectId());
                            table = modelTableInfoDao.queryByPk(table);

                            ProjectTmCheck error = new ProjectTmCheck();
                            error.setRecordKeyid(KeyUtil.createUUIDKey());
                            error.setProjectId(projectId);
                            error.setObjectId(field.getObjectId());
                            // For duplicate fields, objectCode holds the field code, not the table
                            // code; objectId still points at the table.
                            error.setObjectCode(field.getFieldCode());
                            error.setCheckDesc(String.format("%s中存在相同的字段,%s!", table.getObjectName(), field.getFieldCode()));
                            error.setOperUserid(projectTmCheckVO.getOperUserid());
                            error.setOperTime(CurrentDateUtil.getTodayDateEx2());
                            error.setCheckResult("F");
                            checkList.add(error);
                        }
                    }

                    // 是否缺少主键
                    List<ModelTableInfo> withoutPkTables = modelTableInfoDao.queryWithoutPkTable(projectId);
                    if (CollectionUtils.isNotEmpty(withoutPkTables)) {
                        for (ModelTableInfo table : withoutPkTables) {
                            // Tables lacking a primary key carry id, code and name, all taken from
                            // the table row itself.
                            ProjectTmCheck error = new ProjectTmCheck();
                            error.setRecordKeyid(KeyUtil.createUUIDKey());
                            error.setProjectId(projectId);
                            error.setObjectId(table.getObjectId());
                            error.setObjectCode(table.getObjectCode());
                            error.setObjectName(table.getObjectName());
                            error.setCheckDesc(String.format("%s没有主键字段!", table.getObjectName()));
                            error.setOperUserid(projectTmCheckVO.getOperUserid());
                            error.setOperTime(CurrentDateUtil.getTodayDateEx2());
                            error.setCheckResult("F");
                            checkList.add(error);
                        }
                    }

                    // 是否缺少字段长度
                    List<ModelTableField> withoutFieldLengthList = modelTableFieldDao.queryFieldWithoutFieldLength(projectId);
                    if (CollectionUtils.isNotEmpty(withoutFieldLengthList)) {
                        for (ModelTableField field : withoutFieldLengthList) {
                            // Field-length rows take the table code and name directly from the
                            // field row, so no extra table lookup is needed. The message shows the
                            // table's name and code, then the field's name and code.
                            ProjectTmCheck error = new ProjectTmCheck();
                            error.setRecordKeyid(KeyUtil.createUUIDKey());
                            error.setProjectId(projectId);
                            error.setObjectId(field.getObjectId());
                            error.setObjectCode(field.getObjectCode());
                            error.setObjectName(field.getObjectName());
                            error.setCheckDesc(String.format("%s[%s]字段%s[%s]需要字段长度!", field.getObjectName(), field.getObjectCode(), field.getFieldName(), field.getFieldCode()));
                            error.setOperUserid(projectTmCheckVO.getOperUserid());
                            error.setOperTime(CurrentDateUtil.getTodayDateEx2());
                            error.setCheckResult("F");
                            checkList.add(error);
                        }
                    }
                    // 入库
                    for (ProjectTmCheck check : checkList) {
                        // One DAO insert per finding. With n findings there are n separate
                        // inserts, and an exception part way leaves the earlier ones written.
                        projectTmCheckDao.insertProjectTmCheck(check);
                    }
                    // Success means the queries and inserts completed, even if checkList was empty
                    // and no problems were recorded.
                    rtn.setSuccessFlag(true);
                    rtn.setRtn(ExecuteRtnInfo.ExecuteRtn.SUCCESS);
                    return rtn;

                } catch (Exception e) {
                    // Any exception, from a DAO call or from building a message, ends the task
                    // with FAILURE. The exception and its message are carried in rtn.
                    logger.error("数据转换出现异常!", e);
                    rtn.setFailCode("9999");
                    rtn.setFailReason(e.getMessage());
                    rtn.setEx(e);
                    rtn.setRtn(ExecuteRtnInfo.ExecuteRtn.FAILURE);
                }
                return rtn;
            }
        });

        logger.debug("启动校验线程完成 " + projectTmCheckVO.getProjectId());
        return 1;
    }

    /**
     * The VO serves as the query criteria for the owner-scoped paged DAO query. The DAO call sits
     * inside the try, so any exception yields null.
     */
    @Override
    public List<ProjectTmCheckVO> queryAllOwner(ProjectTmCheckVO projectTmCheckVo) {
        logger.debug("当前查询本人所属数据信息的参数信息为:");
        List<ProjectTmCheckVO> list = null;
        try {
            List<ProjectTmCheck> projectTmChecks = projectTmCheckDao.queryAllOwnerByPage(projectTmCheckVo);
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + projectTmChecks.size());
            // pageSet runs on the domain rows before they are copied, receiving both the result
            // list and the criteria VO.
            pageSet(projectTmChecks, projectTmCheckVo);
            list = beansCopy(projectTmChecks, ProjectTmCheckVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ProjectTmCheckVO> queryAllCurrOrg(ProjectTmCheckVO projectTmCheckVo) {
        logger.debug("当前查询本人所属机构数据信息的参数信息为:");
        // Unlike queryAllOwner, this DAO call is outside the try. An exception here propagates to
        // the caller instead of returning null.
        List<ProjectTmCheck> projectTmChecks = projectTmCheckDao.queryAllCurrOrgByPage(projectTmCheckVo);
        logger.debug("当前查询本人所属机构数据信息的结果集数量为:" + projectTmChecks.size());
        List<ProjectTmCheckVO> list = null;
        try {
            pageSet(projectTmChecks, projectTmCheckVo);
            list = beansCopy(projectTmChecks, ProjectTmCheckVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ProjectTmCheckVO> queryAllCurrDownOrg(ProjectTmCheckVO projectTmCheckVo) {
        logger.debug("当前查询本人所属机构及以下数据信息的参数信息为:");
        // The DAO call is again outside the try. Only failures in pageSet or beansCopy are caught
        // and turned into a null result.
        List<ProjectTmCheck> projectTmChecks = projectTmCheckDao.queryAllCurrDownOrgByPage(projectTmCheckVo);
        logger.debug("当前查询本人所属机构及以下数据信息的结果集数量为:" + projectTmChecks.size());
        List<ProjectTmCheckVO> list = null;
        try {
            pageSet(projectTmChecks, projectTmCheckVo);
            list = beansCopy(projectTmChecks, ProjectTmCheckVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
