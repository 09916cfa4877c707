package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DictWordInfoVO;

import java.util.List;

/**
 * 词根信息Dao
 */

public interface DictWordInfoDao {

    /**
     * 新增词根信息
     * @param dictWordInfo
     * @return int
     */
    int insertDictWordInfo(DictWordInfo dictWordInfo);
    
    /**
     * Batch insert from VOs. The unnamed list is bound as "list" in the mapper.
     */
    int insertBatchDictWordInfo(List<DictWordInfoVO> dictWordInfoVOList);

    /**
     * 根据主键删除词根信息
     * @param dictWordInfo
     * @return int
     */
    int deleteByPk(DictWordInfo dictWordInfo);

    /**
     * Takes no filter argument, so it removes every word row.
     */
    int deleteAll();
    /**
     * 根据主键更新词根信息
     * @param dictWordInfo
     * @return int
     */
    int updateByPk(DictWordInfo dictWordInfo);

    /**
     * 根据主键查询词根信息
     * @param dictWordInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo
     */
    DictWordInfo queryByPk(DictWordInfo dictWordInfo);

    /**
     * Returns every word row with no paging and no filter, unlike the ByPage queries.
     */
    List<DictWordInfo> queryAll();
    
    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param dictWordInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo>
     */
    List<DictWordInfo> queryAllByLevelOneByPage(DictWordInfoVO dictWordInfoVO);

    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param dictWordInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo>
     */
    List<DictWordInfo> queryAllByLevelTwoByPage(DictWordInfoVO dictWordInfoVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param dictWordInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo>
     */
    List<DictWordInfo> queryAllByLevelThreeByPage(DictWordInfoVO dictWordInfoVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param dictWordInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo>
     */
    List<DictWordInfo> queryAllByLevelFourByPage(DictWordInfoVO dictWordInfoVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param dictWordInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo>
     */
    List<DictWordInfo> queryAllByLevelFiveByPage(DictWordInfoVO dictWordInfoVO);
    
    /**
     * Lookup by a list of cnNames. The unnamed list is bound as "list" in the mapper.
     */
    List<DictWordInfo> queryByCNNames(List<String> cnNames);

}
