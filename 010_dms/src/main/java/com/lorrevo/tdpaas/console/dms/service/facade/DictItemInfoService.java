package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.vo.DictItemInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;

import java.util.List;
import java.util.Map;

/**
 * @Description 字典条目表
 */
public interface DictItemInfoService {

    /**
     * 插入数据
     * @param vo
     * @return
     */
    int insertDictItemInfo(DictItemInfoVO vo);

    /**
     * 通过主键删除数据
     * @param vo
     * @return
     */
    int deleteByPk(DictItemInfoVO vo);

    /**
     * 通过主键更新数据
     * @param vo
     * @return
     */
    int updateByPk(DictItemInfoVO vo);

    /**
     * 通过主键查询数据
     * @param vo
     * @return
     */
    DictItemInfoVO queryByPk(DictItemInfoVO vo);

    /**
     * Takes the same VO type as the level queries below, used here as the filter.
     */
    List<DictItemInfoVO> queryAll(DictItemInfoVO dictItemInfoVO);

    /**
     * 查询分页树列表
     * @param dictItemInfoVO
     * @return
     */
    List<DictItemInfoVO> queryAllByLevelOne(DictItemInfoVO dictItemInfoVO);

    List<DictItemInfoVO> queryAllByLevelTwo(DictItemInfoVO dictItemInfoVO);

    List<DictItemInfoVO> queryAllByLevelThree(DictItemInfoVO dictItemInfoVO);

    List<DictItemInfoVO> queryAllByLevelFour(DictItemInfoVO vo);

    List<DictItemInfoVO> queryAllByLevelFive(DictItemInfoVO vo);

    List<DictItemInfoVO> queryByItemNames(List<String> itemNames);

    /**
     * This overload takes the VO. The next takes the domain ModelTableField, and the caller picks
     * by the type it holds.
     */
    DictItemInfoVO createByField(ModelTableFieldVO vo);

    DictItemInfoVO createByField(ModelTableField field);

    /**
     * The rows arrive already built as VOs, so reading the file happens before this call.
     * excelUploadType travels with them as a plain String.
     */
    int excelUpload(String excelUploadType, List<DictItemInfoVO> dictItemInfoVOList);

    /**
     * Both the input and the result are untyped maps, so the key set is fixed by the
     * implementation, not by this signature.
     */
    Map<String,Object> queryStandardSummary(Map<String,Object> paramMap);
}
