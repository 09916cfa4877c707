package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DictItemInfoVO;

import java.util.List;
import java.util.Map;

/**
 * 字典项信息Dao
 */

public interface DictItemInfoDao {

    /**
     * 新增字典项信息
     * @param dictItemInfo
     * @return int
     */
    int insertDictItemInfo(DictItemInfo dictItemInfo);
    
    int insertBatchDictItemInfo(List<DictItemInfoVO> dictItemInfoVOList);

    /**
     * 根据主键删除字典项信息
     * @param dictItemInfo
     * @return int
     */
    int deleteByPk(DictItemInfo dictItemInfo);

    /**
     * 删除所有字典项信息
     * @return int
     */
    int deleteAll();

    /**
     * 根据主键更新字典项信息
     * @param dictItemInfo
     * @return int
     */
    int updateByPk(DictItemInfo dictItemInfo);

    /**
     * 根据主键查询字典项信息
     * @param dictItemInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo
     */
    DictItemInfo queryByPk(DictItemInfo dictItemInfo);

    /**
     * 根据字典项名称关键字查询按字典目录分类、字典项排序的所有信息
     * @param dictItemInfoVO
     */
    List<DictItemInfo> queryAll(DictItemInfoVO dictItemInfoVO);

    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param dictItemInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo>
     */
    List<DictItemInfo> queryAllByLevelOneByPage(DictItemInfoVO dictItemInfoVO);

    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param dictItemInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo>
     */
    List<DictItemInfo> queryAllByLevelTwoByPage(DictItemInfoVO dictItemInfoVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param dictItemInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo>
     */
    List<DictItemInfo> queryAllByLevelThreeByPage(DictItemInfoVO dictItemInfoVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param dictItemInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo>
     */
    List<DictItemInfo> queryAllByLevelFourByPage(DictItemInfoVO dictItemInfoVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param dictItemInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo>
     */
    List<DictItemInfo> queryAllByLevelFiveByPage(DictItemInfoVO dictItemInfoVO);
    
    /**
     * Lookup by a list of item names. The unnamed list is bound as "list" in the mapper.
     */
    List<DictItemInfo> queryByItemNames(List<String> itemNames);
    
    /**
     * Both the parameters and the result are untyped maps whose keys are defined only by the
     * mapper statement. Any key change must be made on both sides together.
     */
    Map<String,Object> queryStandardSummary(Map<String,Object> params);
}
