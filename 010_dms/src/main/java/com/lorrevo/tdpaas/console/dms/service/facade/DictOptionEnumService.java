package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.SDicVO;

import java.util.List;

/**
 * @Description 字典项值枚举表
 */
public interface DictOptionEnumService {

    /**
     * 插入数据
     * @param dictOptionEnumVO
     * @return
     */
    int insertDictOptionEnum(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 通过主键删除数据
     * @param dictOptionEnumVO
     * @return
     */
    int deleteByPk(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 通过主键更新数据
     * @param dictOptionEnumVO
     * @return
     */
    int updateByPk(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 通过主键查询数据
     * @param dictOptionEnumVO
     * @return
     */
    DictOptionEnumVO queryByPk(DictOptionEnumVO dictOptionEnumVO);

    /**
     * 查询分页树列表
     * @param dictOptionEnumVO
     * @return
     */
    List<DictOptionEnumVO> queryAllByLevelOne(DictOptionEnumVO dictOptionEnumVO);

    List<DictOptionEnumVO> queryAllByLevelTwo(DictOptionEnumVO dictOptionEnumVO);

    List<DictOptionEnumVO> queryAllByLevelThree(DictOptionEnumVO dictOptionEnumVO);

    List<DictOptionEnumVO> queryAllByLevelFour(DictOptionEnumVO dictOptionEnumVO);

    List<DictOptionEnumVO> queryAllByLevelFive(DictOptionEnumVO dictOptionEnumVO);

    /**
     * Filters by a bare String id rather than a VO.
     */
    List<DictOptionEnumVO> queryAllByDictId(String dictId);

    /**
     * Deletes by a plain String id.
     */
    int deleteByDictId(String dictId);

    /**
     * Returns SDicVO rather than DictOptionEnumVO, scoped by the field id String.
     */
    List<SDicVO> queryModelTableFieldDicts(String fieldId);

    /**
     * Same shape as the method above, with the same SDicVO result, for every field of the table
     * model modelId.
     */
    List<SDicVO> queryModelTableAllDicts(String modelId);

    /**
     * Takes no argument, so its scope is not narrowed by any caller-supplied key.
     */
    int formatOptionEnumEmpty();
}
