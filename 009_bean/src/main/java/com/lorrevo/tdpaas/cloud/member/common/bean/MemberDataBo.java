/*
 * Holds one member's session environment data: the env object plus system and domain lists, each
 * also published in a string-keyed map so callers can read them all from getDataMap. The
 * constructor builds the map, and later additions to the lists show up in it.
 */
package com.lorrevo.tdpaas.cloud.member.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话环境数据
 */
public class MemberDataBo implements Serializable {

	private static final long serialVersionUID = -9061926103725309755L;

	private static final String MEMBER_INFO = "Member";
	private static final String MEMBER_SYSTEM_LIST = "SystemList";
	private static final String DOMAIN_LIST = "DomainList";

	/**
	 * 用户会话信息 
	 */
	private Map<String, Object> dataMap = null;
	private MemberEnvBo memberEnvBo = null; //会话环境对象
	private List<MemberSystemInfoBo> systemsList = null; 
	private List<MemberSystemDomainBo> domainList = null;
	
	public MemberDataBo(){
		dataMap = new HashMap<String, Object>();
		memberEnvBo = new MemberEnvBo();
		systemsList = new ArrayList<MemberSystemInfoBo>();
		domainList = new ArrayList<MemberSystemDomainBo>();
		
		// The map holds these same objects, not copies, so edits made through the fields or the
		// map are seen by both.
		dataMap.put(MEMBER_INFO, this.memberEnvBo);
		dataMap.put(MEMBER_SYSTEM_LIST, this.systemsList);
		dataMap.put(DOMAIN_LIST, this.domainList);
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	/**
	 * Replacing the map unlinks it from the fields, so later additions no longer appear in the new
	 * map.
	 */
	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}
	
	public void addMemberSystemInfo(MemberSystemInfoBo msib){
		this.systemsList.add(msib);
	}

	public MemberEnvBo getMemberEnvBo() {
		return memberEnvBo;
	}
	
	/**
	 * Skips a code already present, so the first name given for a code wins; each stored code must
	 * be non-null for the equals check.
	 */
	public void addMemberSystemDomainBo(String domainCode,String domainName){
		for(MemberSystemDomainBo msdb:domainList){
			if(msdb.getDomainCode().equals(domainCode)){
				return;
			}
		}
		MemberSystemDomainBo msdb = new MemberSystemDomainBo();
		msdb.setDomainCode(domainCode);
		msdb.setDomainName(domainName);
		domainList.add(msdb);
	}
	
}
