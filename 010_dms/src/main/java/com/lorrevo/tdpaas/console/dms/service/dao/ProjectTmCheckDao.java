package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmCheck;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmCheckVO;

import java.util.List;

/**
 * 模型校验DAO接口
 *
 */
public interface ProjectTmCheckDao {

    /**
     * 新增模型校验
     *
     * @param record 模型校验信息
     * @return int
     */
    int insertProjectTmCheck(ProjectTmCheck record);

    /**
     * 根据主键删除模型校验
     *
     * @param record 模型校验信息
     * @return int
     */
    int deleteByPk(ProjectTmCheck record);

    /**
     * 根据项目Id删除模型校验
     *
     * @param projectId 项目编号
     * @return int
     */
    int deleteByProjectId(String projectId);

    /**
     * 根据主键更新模型校验
     *
     * @param record 模型校验信息
     * @return int
     */
    int updateByPk(ProjectTmCheck record);

    /**
     * 根据主键查询模型校验
     *
     * @param record 模型校验信息
     * @return ProjectTmCheck
     */
    ProjectTmCheck queryByPk(ProjectTmCheck record);

    /**
     * 查询模型校验列表
     *
     * @param record 模型校验信息
     * @return List<ProjectTmCheck>
     */
    List<ProjectTmCheck> queryAllOwnerByPage(ProjectTmCheckVO record);

    /**
     * 查询模型校验列表
     *
     * @param record 模型校验信息
     * @return List<ProjectTmCheck>
     */
    List<ProjectTmCheck> queryAll(ProjectTmCheckVO record);

    /**
     * 查询模型校验列表
     *
     * @param record 模型校验信息
     * @return List<ProjectTmCheck>
     */
    List<ProjectTmCheck> queryAllCurrOrgByPage(ProjectTmCheckVO record);
    /**
     * 查询模型校验列表
     *
     * @param record 模型校验信息
     * @return List<ProjectTmCheck>
     */
    List<ProjectTmCheck> queryAllCurrDownOrgByPage(ProjectTmCheckVO record);


}
