package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.PubDbmsDatatype;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库方言数据类型DAO接口
 *
 */
public interface PubDbmsDatatypeDao {

    /**
     * 新增数据库方言数据类型
     *
     * @param pubDbmsDatatype 数据库方言数据类型信息
     * @return int
     */
    int insertPubDbmsDatatype(PubDbmsDatatype pubDbmsDatatype);

    /**
     * 根据主键删除数据库方言数据类型
     *
     * @param pubDbmsDatatype 数据库方言数据类型信息
     * @return int
     */
    int deleteByPk(PubDbmsDatatype pubDbmsDatatype);

    /**
     * 根据数据库标识删除数据库方言数据类型
     *
     * @param pubDbmsDatatype 数据库方言数据类型信息
     * @return int
     */
    int deleteByDbmsId(PubDbmsDatatype pubDbmsDatatype);

    /**
     * 根据主键更新数据库方言数据类型
     *
     * @param pubDbmsDatatype 数据库方言数据类型信息
     * @return int
     */
    int updateByPk(PubDbmsDatatype pubDbmsDatatype);

    /**
     * 根据主键查询数据库方言数据类型
     *
     * @param dbmsDatatype 数据库方言数据类型信息
     * @return PubDbmsDatatype
     */
    PubDbmsDatatype queryByPk(PubDbmsDatatype dbmsDatatype);

    /**
     * 查询数据库方言数据类型列表
     *
     * @param pubDbmsDatatypeVO 数据库方言数据类型信息
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryAllByLevelOneByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);
    /**
     * 查询数据库方言数据类型列表
     *
     * @param pubDbmsDatatypeVO 数据库方言数据类型信息
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryAllByLevelTwoByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);
    /**
     * 查询数据库方言数据类型列表
     *
     * @param pubDbmsDatatypeVO 数据库方言数据类型信息
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryAllByLevelThreeByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);
    /**
     * 查询数据库方言数据类型列表
     *
     * @param pubDbmsDatatypeVO 数据库方言数据类型信息
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryAllByLevelFourByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);
    /**
     * 查询数据库方言数据类型列表
     *
     * @param pubDbmsDatatypeVO 数据库方言数据类型信息
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryAllByLevelFiveByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);

    /**
     * 查询DBMS数据类型
     *
     * @param objectId 数据库标识
     * @param dataTypeId 数据类型标识
     * @return PubDbmsDatatype
     */
    PubDbmsDatatype queryDbmsType(@Param("objectId") String objectId, @Param("dataTypeId") int dataTypeId);

    /**
     *
     * 查询DBMS数据类型
     *
     * @param objectId 数据库标识
     * @param dbmsDatatypeCode 数据类型编码
     * @return PubDbmsDatatype
     */
    PubDbmsDatatype queryDbmsTypeByCode(@Param("objectId") String objectId, @Param("dbmsDatatypeCode") String dbmsDatatypeCode);

    /**
     *
     * 查询DBMS数据类型
     *
     * @param projectId 项目标识
     * @param dbmsDatatypeCode 数据类型编码
     * @return PubDbmsDatatype
     */
    PubDbmsDatatype queryDbmsTypeByCodeWithProjectId(@Param("projectId") String projectId, @Param("dbmsDatatypeCode") String dbmsDatatypeCode);

    /**
     * 查询表下的数据类型引用
     *
     * @param objectId 表模型标识
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryDbmsTypeByModelTableInfoObjectId(@Param("objectId") String objectId);

    /**
     * 查询模型数据类型的引用
     *
     * @param pubDbmsDatatypeVO 数据库方言数据类型信息
     * @return List<PubDbmsDatatype>
     */
    List<PubDbmsDatatype> queryDbmsDatatypeRefByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);

}
