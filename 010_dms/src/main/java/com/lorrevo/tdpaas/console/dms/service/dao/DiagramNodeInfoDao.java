package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramNodeInfoVO;

import java.util.List;

/**
 * 图节点信息Dao
 */

public interface DiagramNodeInfoDao {

    /**
     * 新增图节点信息
     * @param diagramNodeInfo
     * @return int
     */
    int insertDiagramNodeInfo(DiagramNodeInfo diagramNodeInfo);

    /**
     * 根据主键删除图节点信息
     * @param diagramNodeInfo
     * @return int
     */
    int deleteByPk(DiagramNodeInfo diagramNodeInfo);

    /**
     * 根据关系图ID删除所有图节点信息
     * @param diagramId
     * @return int
     */
    int deleteByDiagramId(String diagramId);

    /**
     * 根据主键更新图节点信息
     * @param diagramNodeInfo
     * @return int
     */
    int updateByPk(DiagramNodeInfo diagramNodeInfo);

    /**
     * 根据主键查询图节点信息
     * @param diagramNodeInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo
     */
    DiagramNodeInfo queryByPk(DiagramNodeInfo diagramNodeInfo);

    /**
     * 根据用户查询所有图节点信息
     * @param diagramNodeInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo>
     */
    List<DiagramNodeInfo> queryAllOwner(DiagramNodeInfoVO diagramNodeInfoVO);

    /**
     * 前台页面：根据用户查询该用户的图节点信息，分页
     * @param diagramNodeInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo>
     */
    List<DiagramNodeInfo> queryAllOwnerByPage(DiagramNodeInfoVO diagramNodeInfoVO);

    /**
     * 前台页面：根据机构查询该机构的图节点信息，分页
     * @param diagramNodeInfoVO
     * @return java.util.List< com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo >
     */
    List<DiagramNodeInfo> queryAllCurrOrgByPage(DiagramNodeInfoVO diagramNodeInfoVO);

    /**
     * 前台页面：根据机构查询该机构下的图节点信息，分页
     * @param diagramNodeInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo>
     */
    List<DiagramNodeInfo> queryAllCurrDownOrgByPage(DiagramNodeInfoVO diagramNodeInfoVO);

}
