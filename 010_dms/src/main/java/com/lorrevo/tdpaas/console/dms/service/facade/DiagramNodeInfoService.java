package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DiagramNodeInfoVO;

import java.util.List;

/**
 * @Description 设计图节点信息
 */
public interface DiagramNodeInfoService {

    /**
     * 查询Owner所有列表
     * @param vo
     * @return
     */
    List<DiagramNodeInfoVO> queryAllOwner(DiagramNodeInfoVO vo);

    /**
     * 查询本机构所有列表
     * @param vo
     * @return
     */
    List<DiagramNodeInfoVO> queryAllCurrOrg(DiagramNodeInfoVO vo);

    /**
     * 查询下级机构所有列表
     * @param vo
     * @return
     */
    List<DiagramNodeInfoVO> queryAllCurrDownOrg(DiagramNodeInfoVO vo);

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDiagramNodeInfo(DiagramNodeInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DiagramNodeInfoVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DiagramNodeInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DiagramNodeInfoVO queryByPk(DiagramNodeInfoVO vo);

}
