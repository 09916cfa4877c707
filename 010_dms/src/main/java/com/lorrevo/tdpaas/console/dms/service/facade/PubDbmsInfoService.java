/*
 * Declares the service contract for the PUB_DBMS_INFO database type table. It offers the same
 * VO-based insert, delete, update, key lookup and five level queries as the sibling services.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsInfoVO;

import java.util.List;

/**
 * 系统数据库类型表(PUB_DBMS_INFO)服务接口
 *
 */

public interface PubDbmsInfoService {

        int insertPubDbmsInfo(PubDbmsInfoVO inPubDbmsInfoVo);

        int deleteByPk(PubDbmsInfoVO inPubDbmsInfoVo);

        int updateByPk(PubDbmsInfoVO inPubDbmsInfoVo);

        PubDbmsInfoVO queryByPk(PubDbmsInfoVO inPubDbmsInfoVo);

        List<PubDbmsInfoVO> queryAllByLevelOne(PubDbmsInfoVO inPubDbmsInfoVo);

        List<PubDbmsInfoVO> queryAllByLevelTwo(PubDbmsInfoVO inPubDbmsInfoVo);

        List<PubDbmsInfoVO> queryAllByLevelThree(PubDbmsInfoVO inPubDbmsInfoVo);

        List<PubDbmsInfoVO> queryAllByLevelFour(PubDbmsInfoVO inPubDbmsInfoVo);

        List<PubDbmsInfoVO> queryAllByLevelFive(PubDbmsInfoVO inPubDbmsInfoVo);

        /**
         * This is the only lookup here keyed by a project id string instead of a VO, and it
         * returns a single record rather than a list.
         */
        PubDbmsInfoVO queryPubDbmsInfoByProjectId(String projectId);

}
