package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.PubDbmsInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库定义DAO接口
 *
 */
public interface PubDbmsInfoDao {

    /**
     * 新增数据库定义
     *
     * @param record 数据库定义信息
     * @return int
     */
    int insertPubDbmsInfo(PubDbmsInfo record);

    /**
     * 根据主键删除数据库定义
     *
     * @param record 数据库定义信息
     * @return int
     */
    int deleteByPk(PubDbmsInfo record);

    /**
     * 根据主键更新数据库定义
     *
     * @param record 数据库定义信息
     * @return int
     */
    int updateByPk(PubDbmsInfo record);

    /**
     * 根据主键查询数据库定义
     *
     * @param record 数据库定义信息
     * @return PubDbmsInfo
     */
    PubDbmsInfo queryByPk(PubDbmsInfo record);

    /**
     * 查询数据库定义列表
     *
     * @param record 数据库定义信息
     * @return List<PubDbmsInfo>
     */
    List<PubDbmsInfo> queryAllByLevelOneByPage(PubDbmsInfoVO record);
    /**
     * 查询数据库定义列表
     *
     * @param record 数据库定义信息
     * @return List<PubDbmsInfo>
     */
    List<PubDbmsInfo> queryAllByLevelTwoByPage(PubDbmsInfoVO record);
    /**
     * 查询数据库定义列表
     *
     * @param record 数据库定义信息
     * @return List<PubDbmsInfo>
     */
    List<PubDbmsInfo> queryAllByLevelThreeByPage(PubDbmsInfoVO record);
    /**
     * 查询数据库定义列表
     *
     * @param record 数据库定义信息
     * @return List<PubDbmsInfo>
     */
    List<PubDbmsInfo> queryAllByLevelFourByPage(PubDbmsInfoVO record);
    /**
     * 查询数据库定义列表
     *
     * @param record 数据库定义信息
     * @return List<PubDbmsInfo>
     */
    List<PubDbmsInfo> queryAllByLevelFiveByPage(PubDbmsInfoVO record);

    /**
     * 根据projectId获取数据库信息
     *
     * @param projectId 项目ID
     * @return PubDbmsInfo
     */
    PubDbmsInfo queryPubDbmsInfoByProjectId(@Param("projectId") String projectId);

}
