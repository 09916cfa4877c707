/*
 * Declares the service contract for package records of the TDPAAS_PROJECT_TM_PACKAGE table.
 * Create, delete, update and key lookup take a ProjectTmPackageVO, and the list queries take a VO
 * as their condition. Two checks instead take a bare package id string.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;

import java.util.List;

/**
 * 包信息表(TDPAAS_PROJECT_TM_PACKAGE)服务接口
 *
 */

public interface ProjectTmPackageService {

    int insertProjectTmPackage(ProjectTmPackageVO inProjectTmPackageVo);

    int deleteByPk(ProjectTmPackageVO inProjectTmPackageVo);

    int updateByPk(ProjectTmPackageVO inProjectTmPackageVo);

    ProjectTmPackageVO queryByPk(ProjectTmPackageVO inProjectTmPackageVo);

    List<ProjectTmPackageVO> queryAll(ProjectTmPackageVO queryCondition);

    List<ProjectTmPackageVO> queryAllByLevelOne(ProjectTmPackageVO inProjectTmPackageVo);

    List<ProjectTmPackageVO> queryAllByLevelTwo(ProjectTmPackageVO inProjectTmPackageVo);

    List<ProjectTmPackageVO> queryAllByLevelThree(ProjectTmPackageVO inProjectTmPackageVo);

    List<ProjectTmPackageVO> queryAllByLevelFour(ProjectTmPackageVO inProjectTmPackageVo);

    List<ProjectTmPackageVO> queryAllByLevelFive(ProjectTmPackageVO inProjectTmPackageVo);

    /**
     * Unlike the VO-taking methods above, this check and the next one are keyed by a bare package
     * id string and return only a yes/no answer.
     */
    boolean isHaveSubPackage(String packageId);

    boolean isHaveTableModel(String packageId);

    int packageMerge(ProjectTmPackageVO inProjectTmPackageVo);

}
