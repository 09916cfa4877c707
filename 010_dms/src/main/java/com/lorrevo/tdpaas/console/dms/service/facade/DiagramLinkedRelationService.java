package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DiagramLinkedRelationVO;

import java.util.List;

/**
 * @Description 设计图关系图形链接表
 */
public interface DiagramLinkedRelationService {

    /**
     * 查询Owner所有列表
     * @param vo
     * @return
     */
    List<DiagramLinkedRelationVO> queryAllOwner(DiagramLinkedRelationVO vo);

    /**
     * 查询本机构所有列表
     * @param vo
     * @return
     */
    List<DiagramLinkedRelationVO> queryAllCurrOrg(DiagramLinkedRelationVO vo);

    /**
     * 查询下级机构所有列表
     * @param vo
     * @return
     */
    List<DiagramLinkedRelationVO> queryAllCurrDownOrg(DiagramLinkedRelationVO vo);

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDiagramLinkedRelation(DiagramLinkedRelationVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DiagramLinkedRelationVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DiagramLinkedRelationVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DiagramLinkedRelationVO queryByPk(DiagramLinkedRelationVO vo);

}
