package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.TreeData;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;

/**
 * 模型项目定义DAO接口
 *
 */
public interface ProjectTmInfoDao {

    /**
     * 新增模型项目定义
     *
     * @param projectTmInfo 模型项目定义信息
     * @return int
     */
    int insertProjectTmInfo(ProjectTmInfo projectTmInfo);

    /**
     * 根据主键删除模型项目定义
     *
     * @param projectTmInfo 模型项目定义信息
     * @return int
     */
    int deleteByPk(ProjectTmInfo projectTmInfo);

    /**
     * 根据主键更新模型项目定义
     *
     * @param projectTmInfo 模型项目定义信息
     * @return int
     */
    int updateByPk(ProjectTmInfo projectTmInfo);

    /**
     * 根据主键查询模型项目定义
     *
     * @param projectTmInfo 模型项目定义信息
     * @return ProjectTmInfo
     */
    ProjectTmInfo queryByPk(ProjectTmInfo projectTmInfo);

    /**
     * 查询模型项目定义列表
     *
     * @param projectTmInfoVO 模型项目定义信息
     * @return List<ProjectTmInfo>
     */
    List<ProjectTmInfo> queryAllByLevelOneByPage(ProjectTmInfoVO projectTmInfoVO);

    /**
     * 查询模型项目定义列表
     *
     * @param projectTmInfoVO 模型项目定义信息
     * @return List<ProjectTmInfo>
     */
    List<ProjectTmInfo> queryAllByAppByPage(ProjectTmInfoVO projectTmInfoVO);

    /**
     * 查询模型项目定义列表
     *
     * @param projectTmInfoVO 模型项目定义信息
     * @return List<ProjectTmInfo>
     */
    List<ProjectTmInfo> queryAllByLevelTwoByPage(ProjectTmInfoVO projectTmInfoVO);
    /**
     * 查询模型项目定义列表
     *
     * @param projectTmInfoVO 模型项目定义信息
     * @return List<ProjectTmInfo>
     */
    List<ProjectTmInfo> queryAllByLevelThreeByPage(ProjectTmInfoVO projectTmInfoVO);
    /**
     * 查询模型项目定义列表
     *
     * @param projectTmInfoVO 模型项目定义信息
     * @return List<ProjectTmInfo>
     */
    List<ProjectTmInfo> queryAllByLevelFourByPage(ProjectTmInfoVO projectTmInfoVO);
    /**
     * 查询模型项目定义列表
     *
     * @param projectTmInfoVO 模型项目定义信息
     * @return List<ProjectTmInfo>
     */
    List<ProjectTmInfo> queryAllByLevelFiveByPage(ProjectTmInfoVO projectTmInfoVO);

    /**
     * 根据模型标识查询项目
     *
     * @param projectTmInfo 项目信息
     * @return ProjectTmInfo
     */
    ProjectTmInfo queryByModelId(ProjectTmInfo projectTmInfo);

    /**
     * 根据项目ID查询包及表树
     *
     * @param projectId 项目Id
     * @return List<TreeData>
     */
    List<TreeData> queryTreeWithPackage(@Param("projectId") String projectId);

    /**
     * 项目恢复
     *
     * @param projectId 原始项目ID
     * @return  int
     */
    int copyToRecover(@Param("projectId") String projectId);

    /**
     * 根据项目ID查询表模型包树
     *
     * @param projectId 项目Id
     * @return List<TreeData>
     */
    List<TreeData> queryTableModelPackage(@Param("projectId") String projectId);

    /**
     * 删除指定的项目包
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from project_tm_package where project_id = #{projectId}")
    int deleteProjectTmPackage(@Param("projectId") String projectId);

    /**
     * 删除指定的项目校验信息
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from project_tm_check where project_id = #{projectId}")
    int deleteProjectTmCheck(@Param("projectId") String projectId);

    /**
     * 删除指定项目日志
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from project_tm_log where project_id = #{projectId}")
    int deleteProjectTmLog(@Param("projectId") String projectId);

    /**
     * 删除指定项目共享模型
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from project_share where project_id = #{projectId}")
    int deleteProjectShare(@Param("projectId") String projectId);

    /**
     * 删除指定项目共享模型信息
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from project_share_info where project_id = #{projectId}")
    int deleteProjectShareInfo(@Param("projectId") String projectId);

    /**
     * 删除指定项目表模型信息
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from model_table_info where project_id = #{projectId}")
    int deleteModelTableInfo(@Param("projectId") String projectId);

    /**
     * 删除指定项目视图信息
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from model_view_info where project_id = #{projectId}")
    int deleteModelViewInfo(@Param("projectId") String projectId);

    /**
     * 删除指定项目模型日志
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete from model_log where project_id = #{projectId}")
    int deleteModelLog(@Param("projectId") String projectId);

    /**
     * 删除指定项目字段信息
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete f from model_table_field f where exists ( select object_id from model_table_info t where project_id = #{projectId} and t.object_id = f.object_id)")
    int deleteModelTableField(@Param("projectId") String projectId);

    /**
     * 删除指定项目索引信息
     *
     * @param projectId 项目Id
     * @return int
     */
    @Delete("delete f from model_table_index f where exists ( select object_id from model_table_info t where project_id = #{projectId} and t.object_id = f.object_id)")
    int deleteModelTableIndex(@Param("projectId") String projectId);
}
