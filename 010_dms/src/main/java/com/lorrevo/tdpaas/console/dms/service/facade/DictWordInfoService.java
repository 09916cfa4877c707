package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DictWordInfoVO;

import java.util.List;

/**
 * @Description 字典词根表
 */
public interface DictWordInfoService {

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDictWordInfo(DictWordInfoVO vo);

    /**
     * 批量插入数据
     * @param list
     * @return
     */
    int insertBatchDictWordInfo(List<DictWordInfoVO> list);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DictWordInfoVO vo);
    
    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DictWordInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DictWordInfoVO queryByPk(DictWordInfoVO vo);
    /**
     * 查询全部数据
     */
    List<DictWordInfoVO> queryAll();

    /**
     * 查询分页树列表
     * @param vo
     * @return
     */
    List<DictWordInfoVO> queryAllByLevelOne(DictWordInfoVO vo);
    /**
     * Takes the same VO type as queryAllByLevelOne; the level variants differ only by name here.
     */
    List<DictWordInfoVO> queryAllByLevelTwo(DictWordInfoVO vo);
    List<DictWordInfoVO> queryAllByLevelThree(DictWordInfoVO vo);
    List<DictWordInfoVO> queryAllByLevelFour(DictWordInfoVO vo);
    List<DictWordInfoVO> queryAllByLevelFive(DictWordInfoVO vo);

    /**
     * Looks up by a list of Chinese names. What an empty list returns depends on the
     * implementation.
     */
    List<DictWordInfoVO> queryByCNNames(List<String> cnNames);

    /**
     * The rows arrive already built as VOs, with the upload type passed alongside.
     */
    int excelUpload(String excelUploadType, List<DictWordInfoVO> dictWordInfoVOList);

}
