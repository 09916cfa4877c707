package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ProjectShareInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectShareInfoVO;

import java.util.List;

/**
 * 模型共享DAO接口
 *
 */
public interface ProjectShareInfoDao {

    /**
     * 新增模型共享
     *
     * @param record 模型共享信息
     * @return int
     */
    int insertProjectShareInfo(ProjectShareInfo record);

    /**
     * 根据主键删除模型共享
     *
     * @param record 模型共享信息
     * @return int
     */
    int deleteByPk(ProjectShareInfo record);

    /**
     * 根据主键更新模型共享
     *
     * @param record 模型共享信息
     * @return int
     */
    int updateByPk(ProjectShareInfo record);

    /**
     * 根据主键查询模型共享
     *
     * @param record 模型共享信息
     * @return ProjectShareInfo
     */
    ProjectShareInfo queryByPk(ProjectShareInfo record);

    /**
     * 查询模型共享列表
     *
     * @param record 模型共享信息
     * @return List<ProjectShareInfo>
     */
    List<ProjectShareInfo> queryAllByLevelOneByPage(ProjectShareInfoVO record);
    /**
     * 查询模型共享列表
     *
     * @param record 模型共享信息
     * @return List<ProjectShareInfo>
     */
    List<ProjectShareInfo> queryAllByLevelTwoByPage(ProjectShareInfoVO record);
    /**
     * 查询模型共享列表
     *
     * @param record 模型共享信息
     * @return List<ProjectShareInfo>
     */
    List<ProjectShareInfo> queryAllByLevelThreeByPage(ProjectShareInfoVO record);
    /**
     * 查询模型共享列表
     *
     * @param record 模型共享信息
     * @return List<ProjectShareInfo>
     */
    List<ProjectShareInfo> queryAllByLevelFourByPage(ProjectShareInfoVO record);
    /**
     * 查询模型共享列表
     *
     * @param record 模型共享信息
     * @return List<ProjectShareInfo>
     */
    List<ProjectShareInfo> queryAllByLevelFiveByPage(ProjectShareInfoVO record);



}
