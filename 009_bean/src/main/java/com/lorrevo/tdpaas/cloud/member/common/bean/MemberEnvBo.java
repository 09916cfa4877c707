/*
 * Serializable pair of member id and name; the field memberid yields getMemberid and setMemberid.
 */
package com.lorrevo.tdpaas.cloud.member.common.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 会员环境信息
 */
@Data
public class MemberEnvBo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String memberid;
	private String memberName;
}
