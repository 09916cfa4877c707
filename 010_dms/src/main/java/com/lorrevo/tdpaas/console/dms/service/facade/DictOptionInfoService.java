package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionInfoVO;

import java.util.List;

/**
 * @Description 字典项表
 */
public interface DictOptionInfoService {

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDictOptionInfo(DictOptionInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DictOptionInfoVO vo);

    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DictOptionInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DictOptionInfoVO queryByPk(DictOptionInfoVO vo);

    /**
     * 查询分页树列表
     * @param vo
     * @return
     */
    List<DictOptionInfoVO> queryAllByLevelOne(DictOptionInfoVO vo);

    List<DictOptionInfoVO> queryAllByLevelTwo(DictOptionInfoVO vo);

    List<DictOptionInfoVO> queryAllByLevelThree(DictOptionInfoVO vo);

    List<DictOptionInfoVO> queryAllByLevelFour(DictOptionInfoVO vo);

    List<DictOptionInfoVO> queryAllByLevelFive(DictOptionInfoVO vo);

    /**
     * Filters by a bare project id String instead of a VO.
     */
    List<DictOptionInfoVO> queryAllByProjectId(String projectId);

    /**
     * Looks up by a list of names. What an empty list returns depends on the implementation.
     */
    List<DictOptionInfoVO> queryByDictNames(List<String> dictNames);

    /**
     * Takes options and their enum values as two separate lists in one call, together with the
     * upload type.
     */
    int excelUpload(String excelUploadType, List<DictOptionInfoVO> dictOptionInfoVOList, List<DictOptionEnumVO> dictOptionEnumVOList);
}
