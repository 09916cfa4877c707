/*
 * MyBatis mapper for dictionary option rows: each method is bound to the mapped statement with the
 * same id, and its arguments reach the SQL either as the passed object's properties or under the
 * names given by @Param.
 */
package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 选项值信息Dao
 */

public interface DictOptionEnumDao {

    /**
     * 新增选项值信息
     * @param dictOptionEnum
     * @return int
     */
    int insertDictOptionEnum(DictOptionEnum dictOptionEnum);
    
    int insertBatchDictOptionEnum(List<DictOptionEnumVO> dictOptionEnumVOList);

    /**
     * 根据主键删除选项值信息
     * @param dictOptionEnum
     * @return int
     */
    int deleteByPk(DictOptionEnum dictOptionEnum);
    
    /**
     * Takes no argument, so the mapped statement gets nothing from the caller to narrow which rows
     * it removes.
     */
    int deleteAll();

    /**
     * 根据主键更新选项值信息
     * @param dictOptionEnum
     * @return int
     */
    int updateByPk(DictOptionEnum dictOptionEnum);

    /**
     * 根据主键查询选项值信息
     * @param dictOptionEnum
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum
     */
    DictOptionEnum queryByPk(DictOptionEnum dictOptionEnum);

    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param dictOptionEnumVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum>
     */
    List<DictOptionEnum> queryAllByLevelOneByPage(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param dictOptionEnumVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum>
     */
    List<DictOptionEnum> queryAllByLevelTwoByPage(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param dictOptionEnumVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum>
     */
    List<DictOptionEnum> queryAllByLevelThreeByPage(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param dictOptionEnumVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum>
     */
    List<DictOptionEnum> queryAllByLevelFourByPage(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param dictOptionEnumVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum>
     */
    List<DictOptionEnum> queryAllByLevelFiveByPage(DictOptionEnumVO dictOptionEnumVO);
    
    List<DictOptionEnum> queryAllByDictId(@Param("dictId") String dictId);
    
    int deleteByDictId(@Param("dictId") String dictId);
    
    /**
     * Unlike the other queries, this one maps rows to DictOptionVO rather than to the
     * DictOptionEnum domain type.
     */
    List<DictOptionVO> queryAllByProjectId(@Param("projectId") String projectId);

}
