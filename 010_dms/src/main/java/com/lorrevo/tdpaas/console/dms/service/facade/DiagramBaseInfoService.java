package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DiagramBaseInfoVO;

import java.util.List;
import java.util.Map;

/**
 * @Description 设计器基础信息表
 */
public interface DiagramBaseInfoService {

    /**
     * 查询Owner所有列表
     * @param vo
     * @return
     */
    List<DiagramBaseInfoVO> queryAllOwner(DiagramBaseInfoVO vo);

    /**
     * 查询本机构所有列表
     * @param vo
     * @return
     */
    List<DiagramBaseInfoVO> queryAllCurrOrg(DiagramBaseInfoVO vo);

    /**
     * 查询下级机构所有列表
     * @param vo
     * @return
     */
    List<DiagramBaseInfoVO> queryAllCurrDownOrg(DiagramBaseInfoVO vo);

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDiagramBaseInfo(DiagramBaseInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DiagramBaseInfoVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DiagramBaseInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DiagramBaseInfoVO queryByPk(DiagramBaseInfoVO vo);

	//查询ER图数据
	Map<String,Object> queryDiagramData(DiagramBaseInfoVO vo);

	//保存/更新ER图数据
	boolean saveDiagramData(Map<String,Object> data);
}
