package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 表模型定义DAO接口
 *
 */
public interface ModelTableInfoDao {

    /**
     * 新增表模型定义
     *
     * @param modelTableInfo 表模型定义信息
     * @return int
     */
    int insertModelTableInfo(ModelTableInfo modelTableInfo);

    /**
     * 根据主键删除表模型定义
     *
     * @param modelTableInfo 表模型定义信息
     * @return int
     */
    int deleteByPk(ModelTableInfo modelTableInfo);

    /**
     * 根据表模型标识列表删除表模型定义
     *
     * @param tableModelIds 表模型标识列表
     * @return int
     */
    int deleteByTableModelIds(List<String> tableModelIds);

    /**
     * 根据主键更新表模型定义
     *
     * @param modelTableInfo 表模型定义信息
     * @return int
     */
    int updateByPk(ModelTableInfo modelTableInfo);

    /**
     * 更新模型数据库表的服务模型标识
     *
     * @param modelTableInfo 表模型定义信息
     * @return int
     */
    int updateSrvModelInoutByTableModelId(ModelTableInfo modelTableInfo);

    /**
     * 根据主键查询表模型定义
     *
     * @param modelTableInfo 表模型定义信息
     * @return ModelTableInfo
     */
    ModelTableInfo queryByPk(ModelTableInfo modelTableInfo);

    /**
     * 查询表模型定义列表(不分页)
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllNotPage(ModelTableInfoVO modelTableInfoVO);
    /**
     * 查询表模型定义列表
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByLevelOneByPage(ModelTableInfoVO modelTableInfoVO);
    /**
     * 查询表模型定义列表(带服务模型标识)
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByLevelOneWithSrvByPage(ModelTableInfoVO modelTableInfoVO);
    /**
     * 查询表模型定义列表
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByLevelTwoByPage(ModelTableInfoVO modelTableInfoVO);
    /**
     * 查询表模型定义列表
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByLevelThreeByPage(ModelTableInfoVO modelTableInfoVO);
    /**
     * 查询表模型定义列表
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByLevelFourByPage(ModelTableInfoVO modelTableInfoVO);
    /**
     * 查询表模型定义列表
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByLevelFiveByPage(ModelTableInfoVO modelTableInfoVO);

    /**
     * 查询项目下表模型定义列表
     *
     * @param projectId 所属项目
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByProject(@Param("projectId") String projectId);

    /**
     * 按照项标识查询列表
     *
     * @param itemId 项标识
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByItemId(@Param("itemId") String itemId);

    /**
     * 按照字典标识查询列表
     *
     * @param dictId 字典标识
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByDictId(@Param("dictId") String dictId);

    /**
     * 查询项目下的表模型定义列表
     *
     * @param projectId 项目id
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryModeltableInfosByProjectId(@Param("projectId") String projectId);

    /**
     * 查询表模型定义
     *
     * @param objectCode 表代码
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByObjectCode(@Param("objectCode") String objectCode);

    /**
     * 查询数据库表模型定义
     *
     * @param modelTableInfoVO 表模型定义信息
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryAllByTableInfo(ModelTableInfoVO modelTableInfoVO);

    /**
     * 检索所有重复命名的表
     *
     * @param projectId 项目id
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryDuplicateTable(@Param("projectId") String projectId);

    /**
     * 检索所有没有Primary key的表
     *
     * @param projectId 项目id
     * @return List<ModelTableInfo>
     */
    List<ModelTableInfo> queryWithoutPkTable(@Param("projectId") String projectId);

    /**
     * 合并表
     *
     * @param originProjectId 原始项目表
     * @param targetProjectId 目标项目表
     * @return int
     */
    int mergeAppByProjectId(@Param("originProjectId") String originProjectId
            , @Param("targetProjectId") String targetProjectId);

}
