package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

import java.util.List;

/**
 * 数据库数据类型关联表(PUB_DBMS_DATATYPE)服务接口
 *
 */

public interface PubDbmsDatatypeService {

        int insertPubDbmsDatatype(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        int deleteByPk(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        int updateByPk(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        PubDbmsDatatypeVO queryByPk(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        List<PubDbmsDatatypeVO> queryAllByLevelOne(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        /**
         * Takes the same VO type as the level queries and uses it as the condition.
         */
        List<PubDbmsDatatypeVO> queryDbmsDatatypeRefByPage(PubDbmsDatatypeVO pubDbmsDatatypeVO);

        List<PubDbmsDatatypeVO> queryAllByLevelTwo(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        List<PubDbmsDatatypeVO> queryAllByLevelThree(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        List<PubDbmsDatatypeVO> queryAllByLevelFour(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        List<PubDbmsDatatypeVO> queryAllByLevelFive(PubDbmsDatatypeVO inPubDbmsDatatypeVo);

        /**
         * Returns one record for a table model and data type pair, not a list.
         */
        PubDbmsDatatypeVO queryDbmsType(String objectId, String dataTypeId);

        PubDbmsDatatypeVO queryDbmsTypeByCode(String objectId, String dbmsDatatypeCode);

        /**
         * Keyed by project id in place of table model id; the datatype code stays the second argument.
         */
        PubDbmsDatatypeVO queryDbmsTypeByCodeWithProjectId(String projectId, String dbmsDatatypeCode);

        /**
         * The only lookup by a model table info object id, and it returns a list.
         */
        List<PubDbmsDatatypeVO> queryDbmsTypeByModelTableInfoObjectId(String modelTableInfoObjectId);

}
