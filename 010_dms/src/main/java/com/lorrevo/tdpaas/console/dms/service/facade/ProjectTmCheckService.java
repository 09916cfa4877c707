package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmCheckVO;

import java.util.List;

/**
 * @Description 字典检查信息表
 */
public interface ProjectTmCheckService {

    /**
     * 查询Owner所有数列
     * @param vo
     * @return
     */
    List<ProjectTmCheckVO> queryAllOwner(ProjectTmCheckVO vo);

    /**
     * 查询本机构所有数列
     * @param vo
     * @return
     */
    List<ProjectTmCheckVO> queryAllCurrOrg(ProjectTmCheckVO vo);

    /**
     * 查询下级机构所有数列
     * @param vo
     * @return
     */
    List<ProjectTmCheckVO> queryAllCurrDownOrg(ProjectTmCheckVO vo);

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertProjectTmCheck(ProjectTmCheckVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(ProjectTmCheckVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(ProjectTmCheckVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    ProjectTmCheckVO queryByPk(ProjectTmCheckVO vo);

    /**
     * Returns an int rather than the check rows.
     */
    int projectModelTableCheck(ProjectTmCheckVO projectTmCheckVO);
}
