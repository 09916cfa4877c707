package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ProjectShareInfoVO;

import java.util.List;

/**
 * @Description 项目共享信息表
 */
public interface ProjectShareInfoService {

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertProjectShareInfo(ProjectShareInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(ProjectShareInfoVO vo);    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(ProjectShareInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    ProjectShareInfoVO queryByPk(ProjectShareInfoVO vo);

    /**
     * 查询分页树列表
     * @param vo
     * @return
     */
    List<ProjectShareInfoVO> queryAllByLevelOne(ProjectShareInfoVO vo);
    /**
     * Takes the same VO type as queryAllByLevelOne; the level variants differ only by name here.
     */
    List<ProjectShareInfoVO> queryAllByLevelTwo(ProjectShareInfoVO vo);
    List<ProjectShareInfoVO> queryAllByLevelThree(ProjectShareInfoVO vo);
    List<ProjectShareInfoVO> queryAllByLevelFour(ProjectShareInfoVO vo);
    List<ProjectShareInfoVO> queryAllByLevelFive(ProjectShareInfoVO vo);

}
