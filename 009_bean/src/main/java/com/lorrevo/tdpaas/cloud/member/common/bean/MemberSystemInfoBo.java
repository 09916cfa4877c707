/*
 * Serializable system entry tagged with its domainCode, holding the system code, name and
 * sysContext text.
 */
package com.lorrevo.tdpaas.cloud.member.common.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 会员订阅的系统
 */
@Data
public class MemberSystemInfoBo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String domainCode;
	private String sysCode;
	private String sysName;
	private String sysContext;
}
