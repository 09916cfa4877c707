package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.PubDatatype;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDatatypeVO;

import java.util.List;

/**
 * 数据类型定义DAO接口
 *
 */
public interface PubDatatypeDao {

    /**
     * 新增数据类型定义
     *
     * @param record 数据类型定义信息
     * @return int
     */
    int insertPubDatatype(PubDatatype record);

    /**
     * 根据主键删除数据类型定义
     *
     * @param record 数据类型定义信息
     * @return int
     */
    int deleteByPk(PubDatatype record);

    /**
     * 根据主键更新数据类型定义
     *
     * @param record 数据类型定义信息
     * @return int
     */
    int updateByPk(PubDatatype record);

    /**
     * 根据主键查询数据类型定义
     *
     * @param record 数据类型定义信息
     * @return PubDatatype
     */
    PubDatatype queryByPk(PubDatatype record);

    /**
     * 查询数据类型定义列表
     *
     * @param record 数据类型定义信息
     * @return List<PubDatatype>
     */
    List<PubDatatype> queryAllByLevelOneByPage(PubDatatypeVO record);
    /**
     * 查询数据类型定义列表
     *
     * @param record 数据类型定义信息
     * @return List<PubDatatype>
     */
    List<PubDatatype> queryAllByLevelTwoByPage(PubDatatypeVO record);
    /**
     * 查询数据类型定义列表
     *
     * @param record 数据类型定义信息
     * @return List<PubDatatype>
     */
    List<PubDatatype> queryAllByLevelThreeByPage(PubDatatypeVO record);
    /**
     * 查询数据类型定义列表
     *
     * @param record 数据类型定义信息
     * @return List<PubDatatype>
     */
    List<PubDatatype> queryAllByLevelFourByPage(PubDatatypeVO record);
    /**
     * 查询数据类型定义列表
     *
     * @param record 数据类型定义信息
     * @return List<PubDatatype>
     */
    List<PubDatatype> queryAllByLevelFiveByPage(PubDatatypeVO record);



}
