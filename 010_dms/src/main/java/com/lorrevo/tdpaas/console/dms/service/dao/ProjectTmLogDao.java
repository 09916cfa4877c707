package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmLog;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmLogVO;

import java.util.List;

/**
 * 模型修改记录DAO接口
 *
 */
public interface ProjectTmLogDao {

    /**
     * 新增模型修改记录
     *
     * @param record 模型修改记录信息
     * @return int
     */
    int insertProjectTmLog(ProjectTmLog record);

    /**
     * 根据主键删除模型修改记录
     *
     * @param record 模型修改记录信息
     * @return int
     */
    int deleteByPk(ProjectTmLog record);

    /**
     * 根据主键更新模型修改记录
     *
     * @param record 模型修改记录信息
     * @return int
     */
    int updateByPk(ProjectTmLog record);

    /**
     * 根据主键查询模型修改记录
     *
     * @param record 模型修改记录信息
     * @return ProjectTmLog
     */
    ProjectTmLog queryByPk(ProjectTmLog record);

    /**
     * 查询模型修改记录列表
     *
     * @param record 模型修改记录信息
     * @return List<ProjectTmLog>
     */
    List<ProjectTmLog> queryAllByLevelOneByPage(ProjectTmLogVO record);
    /**
     * 查询模型修改记录列表
     *
     * @param record 模型修改记录信息
     * @return List<ProjectTmLog>
     */
    List<ProjectTmLog> queryAllByLevelTwoByPage(ProjectTmLogVO record);
    /**
     * 查询模型修改记录列表
     *
     * @param record 模型修改记录信息
     * @return List<ProjectTmLog>
     */
    List<ProjectTmLog> queryAllByLevelThreeByPage(ProjectTmLogVO record);
    /**
     * 查询模型修改记录列表
     *
     * @param record 模型修改记录信息
     * @return List<ProjectTmLog>
     */
    List<ProjectTmLog> queryAllByLevelFourByPage(ProjectTmLogVO record);
    /**
     * 查询模型修改记录列表
     *
     * @param record 模型修改记录信息
     * @return List<ProjectTmLog>
     */
    List<ProjectTmLog> queryAllByLevelFiveByPage(ProjectTmLogVO record);



}
