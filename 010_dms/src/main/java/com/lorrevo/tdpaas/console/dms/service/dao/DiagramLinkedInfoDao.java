package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramLinkedInfoVO;

import java.util.List;

/**
 * 关联信息Dao
 */

public interface DiagramLinkedInfoDao {

    /**
     * 新增关联信息
     * @param diagramLinkedInfo
     * @return int
     */
    int insertDiagramLinkedInfo(DiagramLinkedInfo diagramLinkedInfo);

    /**
     * 根据主键删除关联信息
     * @param diagramLinkedInfo
     * @return int
     */
    int deleteByPk(DiagramLinkedInfo diagramLinkedInfo);

    /**
     * 根据关系图ID删除关联信息
     * @param diagramId
     * @return int
     */
    int deleteByDiagramId(String diagramId);

    /**
     * 根据主键更新关联信息
     * @param diagramLinkedInfo
     * @return int
     */
    int updateByPk(DiagramLinkedInfo diagramLinkedInfo);

    /**
     * 根据主键查询关联信息
     * @param diagramLinkedInfo
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo
     */
    DiagramLinkedInfo queryByPk(DiagramLinkedInfo diagramLinkedInfo);

    /**
     * 根据视图图ID查询所有关联信息
     * @param diagramId
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo>
     */
    List<DiagramLinkedInfo> queryLinkedInfosByDiagramId(String diagramId);

    /**
     * 前台页面：根据用户查询该用户的关联信息，分页
     * @param diagramLinkedInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo>
     */
    List<DiagramLinkedInfo> queryAllOwnerByPage(DiagramLinkedInfoVO diagramLinkedInfoVO);

    /**
     * 前台页面：根据机构查询该机构的关联信息，分页
     * @param diagramLinkedInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo>
     */
    List<DiagramLinkedInfo> queryAllCurrOrgByPage(DiagramLinkedInfoVO diagramLinkedInfoVO);

    /**
     * 前台页面：根据机构查询该机构下的关联信息，分页
     * @param diagramLinkedInfoVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo>
     */
    List<DiagramLinkedInfo> queryAllCurrDownOrgByPage(DiagramLinkedInfoVO diagramLinkedInfoVO);

}
