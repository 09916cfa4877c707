package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 选项值信息Dao
 */

public interface DictOptionInfoDao {

    /**
     * 新增选项值信息
     * @param dictOptionInfo
     * @return int
     */
    int insertDictOptionInfo(DictOptionInfo dictOptionInfo);
    
    /**
     * 新增选项值信息
     * @param dictOptionInfoVOList
     * @return int
     */
    int insertBatchDictOptionInfo(List<DictOptionInfoVO> dictOptionInfoVOList);

    /**
     * 根据主键删除选项值信息
     * @param dictOptionInfo
     * @return int
     */
    int deleteByPk(DictOptionInfo dictOptionInfo);

    /**
     * 删除所有选项值信息
     * @return int
     */
    int deleteAll();

    /**
     * 根据主键更新选项值信息
     * @param dictOptionInfo
     * @return int
     */
    int updateByPk(DictOptionInfo dictOptionInfo);

    /**
     * 根据主键查询选项值信息
     * @param dictOptionInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo
     */
    DictOptionInfo queryByPk(DictOptionInfo dictOptionInfo);

    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param dictOptionInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo>
     */
    List<DictOptionInfo> queryAllByLevelOneByPage(DictOptionInfoVO dictOptionInfoVO);

    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param dictOptionInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo>
     */
    List<DictOptionInfo> queryAllByLevelTwoByPage(DictOptionInfoVO dictOptionInfoVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param dictOptionInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo>
     */
    List<DictOptionInfo> queryAllByLevelThreeByPage(DictOptionInfoVO dictOptionInfoVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param dictOptionInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo>
     */
    List<DictOptionInfo> queryAllByLevelFourByPage(DictOptionInfoVO dictOptionInfoVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param dictOptionInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo>
     */
    List<DictOptionInfo> queryAllByLevelFiveByPage(DictOptionInfoVO dictOptionInfoVO);
    
    List<DictOptionInfo> queryAllByProjectId(@Param("projectId") String projectId);
    
    /**
     * 根据字典名称，精确查找字典信息，用于字典关联
     * @param dictNames
     */
    List<DictOptionInfo> queryByDictNames(List<String> dictNames);
}
