/*
 * MyBatis mapper for member-subscribed system rows, picked up by MemberApplication's @MapperScan.
 * It offers keyed insert, delete, update and read, plus a list by tenant id that
 * MemberSystemInfoServiceImpl serves as its list query.
 */
package com.lorrevo.tdpaas.cloud.member.service.dao;

import com.lorrevo.tdpaas.cloud.member.service.vo.MemberSystemInfoVO;

import java.util.List;

/**
 * 会员订阅的系统Dao
 */
public interface MemberSystemInfoDao {

    int insertMemberSystemInfo(MemberSystemInfoVO memberSystemInfoVO);

    int deleteByPk(MemberSystemInfoVO memberSystemInfoVO);

    int updateByPk(MemberSystemInfoVO memberSystemInfoVO);

    MemberSystemInfoVO queryByPk(MemberSystemInfoVO memberSystemInfoVO);

    List<MemberSystemInfoVO> queryAllByTenantId(MemberSystemInfoVO memberSystemInfoVO);
}
