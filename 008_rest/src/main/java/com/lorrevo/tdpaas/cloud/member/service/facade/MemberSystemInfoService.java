/*
 * Contract for member-subscribed system records by key plus a list query.
 * MemberSystemInfoServiceImpl implements it and answers queryAllByLevelOne from the DAO's
 * queryAllByTenantId.
 */
package com.lorrevo.tdpaas.cloud.member.service.facade;

import com.lorrevo.tdpaas.cloud.member.service.vo.MemberSystemInfoVO;

import java.util.List;

/**
 * 会员订阅的系统服务
 */
public interface MemberSystemInfoService {

    int insertMemberSystemInfo(MemberSystemInfoVO inMemberSystemInfoVo);

    int deleteByPk(MemberSystemInfoVO inMemberSystemInfoVo);

    int updateByPk(MemberSystemInfoVO inMemberSystemInfoVo);

    MemberSystemInfoVO queryByPk(MemberSystemInfoVO inMemberSystemInfoVo);

    List<MemberSystemInfoVO> queryAllByLevelOne(MemberSystemInfoVO memberSystemInfoVO);
}
