package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DictSubjectInfoVO;

import java.util.List;

/**
 * @Description 字典项表
 */
public interface DictSubjectInfoService {

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDictSubjectInfo(DictSubjectInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DictSubjectInfoVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DictSubjectInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DictSubjectInfoVO queryByPk(DictSubjectInfoVO vo);

    /**
     * 查询分页树列表
     * @param vo
     * @return
     */
    List<DictSubjectInfoVO> queryAllByLevelOne(DictSubjectInfoVO vo);
    /**
     * Takes the same VO type as queryAllByLevelOne; the level variants differ only by name here.
     */
    List<DictSubjectInfoVO> queryAllByLevelTwo(DictSubjectInfoVO vo);
    List<DictSubjectInfoVO> queryAllByLevelThree(DictSubjectInfoVO vo);
    List<DictSubjectInfoVO> queryAllByLevelFour(DictSubjectInfoVO vo);
    List<DictSubjectInfoVO> queryAllByLevelFive(DictSubjectInfoVO vo);

}
