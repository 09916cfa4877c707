package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DictSubjectInfoVO;

import java.util.List;

/**
 * 业务范畴目录Dao
 */

public interface DictSubjectInfoDao {

    /**
     * 新增业务范畴目录
     * @param dictSubjectInfo
     * @return int
     */
    int insertDictSubjectInfo(DictSubjectInfo dictSubjectInfo);

    /**
     * 根据主键删除业务范畴目录
     * @param dictSubjectInfo
     * @return int
     */
    int deleteByPk(DictSubjectInfo dictSubjectInfo);

    /**
     * 根据主键更新业务范畴目录
     * @param dictSubjectInfo
     * @return int
     */
    int updateByPk(DictSubjectInfo dictSubjectInfo);

    /**
     * 根据主键查询业务范畴目录
     * @param dictSubjectInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo
     */
    DictSubjectInfo queryByPk(DictSubjectInfo dictSubjectInfo);

    /**
     * 根据ROOT根目录查询下级目录信息,分页查询子目录
     * @param dictSubjectInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo>
     */
    List<DictSubjectInfo> queryAllByLevelOneByPage(DictSubjectInfoVO dictSubjectInfoVO);

    /**
     * 根据一级目录查询下级目录信息,分页查询子目录
     * @param dictSubjectInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo>
     */
    List<DictSubjectInfo> queryAllByLevelTwoByPage(DictSubjectInfoVO dictSubjectInfoVO);

    /**
     * 根据二级目录查询下级目录信息,分页查询子目录
     * @param dictSubjectInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo>
     */
    List<DictSubjectInfo> queryAllByLevelThreeByPage(DictSubjectInfoVO dictSubjectInfoVO);

    /**
     * 根据三级目录查询下级目录信息,分页查询子目录
     * @param dictSubjectInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo>
     */
    List<DictSubjectInfo> queryAllByLevelFourByPage(DictSubjectInfoVO dictSubjectInfoVO);

    /**
     * 根据四级目录查询下级目录信息,分页查询子目录
     * @param dictSubjectInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DictSubjectInfo>
     */
    List<DictSubjectInfo> queryAllByLevelFiveByPage(DictSubjectInfoVO dictSubjectInfoVO);

}
