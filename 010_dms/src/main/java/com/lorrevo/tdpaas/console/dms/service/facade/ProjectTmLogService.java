package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmLogVO;

import java.util.List;

/**
 * @Description 字典创建日志表
 */
public interface ProjectTmLogService {

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertProjectTmLog(ProjectTmLogVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(ProjectTmLogVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(ProjectTmLogVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    ProjectTmLogVO queryByPk(ProjectTmLogVO vo);

    /**
     * 查询分页树列表
     * @param vo
     * @return
     */
    List<ProjectTmLogVO> queryAllByLevelOne(ProjectTmLogVO vo);

    /**
     * Takes the same VO type as queryAllByLevelOne; the level variants differ only by name here.
     */
    List<ProjectTmLogVO> queryAllByLevelTwo(ProjectTmLogVO vo);
    List<ProjectTmLogVO> queryAllByLevelThree(ProjectTmLogVO vo);
    List<ProjectTmLogVO> queryAllByLevelFour(ProjectTmLogVO vo);
    List<ProjectTmLogVO> queryAllByLevelFive(ProjectTmLogVO vo);

}
