package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DiagramLinkedInfoVO;

import java.util.List;

/**
 * @Description 设计图图形链接表
 */
public interface DiagramLinkedInfoService {

    /**
     * 查询Owner所有列表
     * @param vo
     * @return
     */
    List<DiagramLinkedInfoVO> queryAllOwner(DiagramLinkedInfoVO vo);

    /**
     * 查询本机构所有列表
     * @param vo
     * @return
     */
    List<DiagramLinkedInfoVO> queryAllCurrOrg(DiagramLinkedInfoVO vo);

    /**
     * 查询下级机构所有列表
     * @param vo
     * @return
     */
    List<DiagramLinkedInfoVO> queryAllCurrDownOrg(DiagramLinkedInfoVO vo);

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDiagramLinkedInfo(DiagramLinkedInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DiagramLinkedInfoVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DiagramLinkedInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DiagramLinkedInfoVO queryByPk(DiagramLinkedInfoVO vo);

}
