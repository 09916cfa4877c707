/*
 * Declares the operations on data model project records, mostly taking and returning
 * ProjectTmInfoVO: create, two deletes, update, two lookups, five level list queries and a paged
 * one. Three calls take only a projectId String, and two of them return TreeData lists.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoVO;

import java.util.List;

/**
 * @description: 数据模型项目信息表
 */
public interface ProjectTmInfoService {

    int insertProjectTmInfo(ProjectTmInfoVO vo);

    int deleteByPk(ProjectTmInfoVO vo);

    int deleteByPkWithTb(ProjectTmInfoVO vo);

    int updateByPk(ProjectTmInfoVO vo);

    ProjectTmInfoVO queryByPk(ProjectTmInfoVO vo);

    ProjectTmInfoVO queryByModelId(ProjectTmInfoVO vo);

    List<ProjectTmInfoVO> queryAllByLevelOne(ProjectTmInfoVO vo);

    List<ProjectTmInfoVO> queryAllByAppByPage(ProjectTmInfoVO vo);

    List<ProjectTmInfoVO> queryAllByLevelTwo(ProjectTmInfoVO vo);
    List<ProjectTmInfoVO> queryAllByLevelThree(ProjectTmInfoVO vo);
    List<ProjectTmInfoVO> queryAllByLevelFour(ProjectTmInfoVO vo);
    List<ProjectTmInfoVO> queryAllByLevelFive(ProjectTmInfoVO vo);

    /**
     * TreeData has no import, so it resolves from this package.
     */
    List<TreeData> queryTreeWithPackage(String projectId);

    int copyToRecover(String projectId);

    List<TreeData> queryTableModelPackage(String projectId);
}
