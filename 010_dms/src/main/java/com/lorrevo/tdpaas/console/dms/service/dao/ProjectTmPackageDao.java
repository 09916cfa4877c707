package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmPackage;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 包定义DAO接口
 *
 */
public interface ProjectTmPackageDao {

    /**
     * 新增包定义
     *
     * @param projectTmPackage 包定义信息
     * @return int
     */
    int insertProjectTmPackage(ProjectTmPackage projectTmPackage);

    /**
     * 根据主键删除包定义
     *
     * @param projectTmPackage 包定义信息
     * @return int
     */
    int deleteByPk(ProjectTmPackage projectTmPackage);

    /**
     * 根据主键更新包定义
     *
     * @param projectTmPackage 包定义信息
     * @return int
     */
    int updateByPk(ProjectTmPackage projectTmPackage);

    /**
     * 根据主键查询包定义
     *
     * @param projectTmPackage 包定义信息
     * @return ProjectTmPackage
     */
    ProjectTmPackage queryByPk(ProjectTmPackage projectTmPackage);

    /**
     * 查询包定义列表(不分页)
     *
     * @param projectTmPackageVO 包定义信息
     * @return List<ProjectTmPackage>
     */
    List<ProjectTmPackage> queryAll(ProjectTmPackageVO projectTmPackageVO);

    /**
     * 查询包定义列表
     *
     * @param projectTmPackageVO 包定义信息
     * @return List<ProjectTmPackage>
     */
    List<ProjectTmPackage> queryAllByLevelOneByPage(ProjectTmPackageVO projectTmPackageVO);
    /**
     * 查询包定义列表
     *
     * @param projectTmPackageVO 包定义信息
     * @return List<ProjectTmPackage>
     */
    List<ProjectTmPackage> queryAllByLevelTwoByPage(ProjectTmPackageVO projectTmPackageVO);
    /**
     * 查询包定义列表
     *
     * @param projectTmPackageVO 包定义信息
     * @return List<ProjectTmPackage>
     */
    List<ProjectTmPackage> queryAllByLevelThreeByPage(ProjectTmPackageVO projectTmPackageVO);
    /**
     * 查询包定义列表
     *
     * @param projectTmPackageVO 包定义信息
     * @return List<ProjectTmPackage>
     */
    List<ProjectTmPackage> queryAllByLevelFourByPage(ProjectTmPackageVO projectTmPackageVO);
    /**
     * 查询包定义列表
     *
     * @param projectTmPackageVO 包定义信息
     * @return List<ProjectTmPackage>
     */
    List<ProjectTmPackage> queryAllByLevelFiveByPage(ProjectTmPackageVO projectTmPackageVO);

    /**
     * 查询子包数量
     *
     * @param packageId 父包Id
     * @return int
     */
    int countSubPackage(@Param("packageId")String packageId);

    /**
     * 查询包下表模型数量
     *
     * @param packageId 包Id
     * @return int
     */
    int countTableModel(@Param("packageId")String packageId);

    /**
     * 查询最大排序号
     * @param packageAbvId 父包Id
     * @return int
     */
    int queryMaxOrderValue(@Param("packageAbvId")String packageAbvId);
}
