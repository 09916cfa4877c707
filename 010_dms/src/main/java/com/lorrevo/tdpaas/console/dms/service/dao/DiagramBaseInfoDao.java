package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DiagramBaseInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramBaseInfoVO;

import java.util.List;

/**
 * 实体信息Dao
 */

public interface DiagramBaseInfoDao {

    /**
     * 新增实体信息
     * @param diagramBaseInfo
     * @return int
     */
    int insertDiagramBaseInfo(DiagramBaseInfo diagramBaseInfo);

    /**
     * 根据主键删除实体信息
     * @param diagramBaseInfo
     * @return int
     */
    int deleteByPk(DiagramBaseInfo diagramBaseInfo);

    /**
     * 根据主键更新实体信息
     * @param diagramBaseInfo
     * @return int
     */
    int updateByPk(DiagramBaseInfo diagramBaseInfo);

    /**
     * 根据主键查询实体信息
     * @param diagramBaseInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DiagramBaseInfo
     */
    DiagramBaseInfo queryByPk(DiagramBaseInfo diagramBaseInfo);

    /**
     * 前台页面：根据用户查询该用户的实体信息，分页
     * @param diagramBaseInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramBaseInfo>
     */
    List<DiagramBaseInfo> queryAllOwnerByPage(DiagramBaseInfoVO diagramBaseInfoVO);

    /**
     * 前台页面：根据机构查询该机构的实体信息，分页
     * @param diagramBaseInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramBaseInfo>
     */
    List<DiagramBaseInfo> queryAllCurrOrgByPage(DiagramBaseInfoVO diagramBaseInfoVO);

    /**
     * 前台页面：根据机构查询该机构下的实体信息，分页
     * @param diagramBaseInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramBaseInfo>
     */
    List<DiagramBaseInfo> queryAllCurrDownOrgByPage(DiagramBaseInfoVO diagramBaseInfoVO);

}
