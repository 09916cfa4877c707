package com.lorrevo.tdpaas.console.dms.service.dao;

import com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramLinkedRelationVO;

import java.util.List;

/**
 * 关联关系Dao
 */

public interface DiagramLinkedRelationDao {

    /**
     * 新增关联关系
     * @param diagramLinkedRelation
     * @return int
     */
    int insertDiagramLinkedRelation(DiagramLinkedRelation diagramLinkedRelation);

    /**
     * 根据主键删除关联关系
     * @param diagramLinkedRelation
     * @return int
     */
    int deleteByPk(DiagramLinkedRelation diagramLinkedRelation);

    /**
     * 根据关系图ID删除关联关系
     * @param diagramId
     * @return int
     */
    int deleteByDiagramId(String diagramId);

    /**
     * 根据主键更新关联关系
     * @param diagramLinkedRelation
     * @return int
     */
    int updateByPk(DiagramLinkedRelation diagramLinkedRelation);

    /**
     * 根据主键查询关联关系
     * @param diagramLinkedRelation
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation
     */
    DiagramLinkedRelation queryByPk(DiagramLinkedRelation diagramLinkedRelation);

    /**
     * 根据关联ID查询关联关系
     * @param linkedId
     * @return com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation
     */
    DiagramLinkedRelation queryOneByLinkedId(String linkedId);

    /**
     * 前台页面：根据用户查询该用户的关联关系，分页
     * @param diagramLinkedRelationVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation>
     */
    List<DiagramLinkedRelation> queryAllOwnerByPage(DiagramLinkedRelationVO diagramLinkedRelationVO);

    /**
     * 前台页面：根据机构查询该机构的关联关系，分页
     * @param diagramLinkedRelationVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation>
     */
    List<DiagramLinkedRelation> queryAllCurrOrgByPage(DiagramLinkedRelationVO diagramLinkedRelationVO);

    /**
     * 前台页面：根据机构查询该机构下的关联关系，分页
     * @param diagramLinkedRelationVO
     * @return java.util.List<com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation>
     */
    List<DiagramLinkedRelation> queryAllCurrDownOrgByPage(DiagramLinkedRelationVO diagramLinkedRelationVO);

}
