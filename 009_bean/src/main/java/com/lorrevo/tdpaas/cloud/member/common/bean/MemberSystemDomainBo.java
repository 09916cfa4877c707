/*
 * Serializable code and name of a business domain, with Lombok accessors, equality and toString.
 */
package com.lorrevo.tdpaas.cloud.member.common.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 会员系统所属业务领域
 */
@Data
public class MemberSystemDomainBo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String domainCode;
	private String domainName;
}
