/*
 * Declares the service contract for the PUB_DATATYPE business object type table. Every operation
 * takes a PubDatatypeVO: the three writes return an int, key lookup returns one VO, and the five
 * level queries return lists.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.PubDatatypeVO;

import java.util.List;

/**
 * 业务对象类型(PUB_DATATYPE)服务接口
 *
 */

public interface PubDatatypeService {

    int insertPubDatatype(PubDatatypeVO inPubDatatypeVo);

    int deleteByPk(PubDatatypeVO inPubDatatypeVo);

    int updateByPk(PubDatatypeVO inPubDatatypeVo);

    PubDatatypeVO queryByPk(PubDatatypeVO inPubDatatypeVo);

    List<PubDatatypeVO> queryAllByLevelOne(PubDatatypeVO inPubDatatypeVo);

    List<PubDatatypeVO> queryAllByLevelTwo(PubDatatypeVO inPubDatatypeVo);

    List<PubDatatypeVO> queryAllByLevelThree(PubDatatypeVO inPubDatatypeVo);

    List<PubDatatypeVO> queryAllByLevelFour(PubDatatypeVO inPubDatatypeVo);

    List<PubDatatypeVO> queryAllByLevelFive(PubDatatypeVO inPubDatatypeVo);

}
