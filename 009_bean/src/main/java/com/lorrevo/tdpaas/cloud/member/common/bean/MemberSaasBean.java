/*
 * Sets up per-member portal directories under one environment root fixed at construction.
 * initMemberSaasPortal copies the "portal.template" directory into a tenant directory once.
 * initMemberSaasPage renders six named pages from that template into the member's directory
 * through MemberPageUtil. Both first check that the target resolves strictly inside the root and
 * log and return if not.
 */
package com.lorrevo.tdpaas.cloud.member.common.bean;

import com.lorrevo.tdpaas.cloud.member.common.util.MemberPageUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberSaasBean {
	
	private static final Logger logger = LoggerFactory.getLogger(MemberSaasBean.class);
	/**
	 * Root directory that every portal path is built from and must stay within.
	 */
	private String memberEnvPath;

	public MemberSaasBean(String memberEnvPath){
		this.memberEnvPath = memberEnvPath;
		logger.info("会员环境所在路径："+memberEnvPath);
	}
	
	/**
	 * 根据模板代码初化各会员saas门户
	 * @param tenantId
	 */
	public void initMemberSaasPortal(String tenantId){
		logger.info("初始化会员SAAS门户...");
		String srcDir = this.memberEnvPath + File.separator + "portal.template";
		String dstDir = this.memberEnvPath + File.separator + tenantId;
		// An id containing ".." or a path separator could point outside the root; such ids are
		// refused here.
		if(!isInsideEnvPath(dstDir)){
			logger.info("会员SAAS门户目录不在会员环境路径下:" + dstDir);
			return ;
		}
		File dstFile = new File(dstDir);
		// An existing directory is left as is, so later template changes never reach a tenant that
		// already has a portal.
		if(dstFile.exists()){//目录已经存在
			return ;
		}
		try{
			FileUtils.copyDirectory(new File(srcDir), dstFile);
			// Any OS name without "windows" is treated as supporting chmod.
			String osName = System.getProperty("os.name").toLowerCase();
			if(osName.lastIndexOf("windows") == -1){ //非windows操作系统，执行授权命令
				logger.info("非windows操作系统,执行目录授权命令,以防止发生nginx的403错误...");
				// Readable for the web server, writable by the owner alone. The process is started
				// but not waited on, so its result is not checked.
				Runtime.getRuntime().exec(new String[] { "chmod", "755", "-R", dstDir });
			}
		}catch(IOException e){
			// Failures are only logged, and the caller gets no error; a partial copy is removed so
			// that the next call copies the template again.
			logger.info("复制模板目录为会员SAAS门户目录时出错!");
			e.printStackTrace();
			FileUtils.deleteQuietly(dstFile);
		}		
	}
	
	/**
	 * 根据会员ID个性化会员专属页面,主要有如下页面
	 * login.html,index.html,esaas_em.html,esaas_efs.html,esaas_daas.html,esaas_it.html
	 * @param mdb
	 */
	public void initMemberSaasPage(MemberDataBo mdb){
		logger.info("初始化会员个性化页面...");
		
		String templatePath = this.memberEnvPath + File.separator + "portal.template";
		// Member id taken from the env object; the same directory receives all six output pages.
		String memberDir = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid();
		if(!isInsideEnvPath(memberDir)){
			logger.info("会员页面目录不在会员环境路径下:" + memberDir);
			return;
		}
		String outputFileName = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid() 
			+ File.separator + "login.html";
		logger.info("初始化会员登录页面...");
		logger.info("Src:" + templatePath + File.separator + "login.html");
		logger.info("Dst:" + outputFileName);
		// Each page is read from the template directory under its own name and written under the
		// same name in the member directory; the remaining calls repeat this pattern.
		MemberPageUtil.produceSingleFile(mdb, templatePath, "login.html", outputFileName);
		
		logger.info("初始化会员门户首页...");
		outputFileName = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid() 
			+ File.separator + "index.html";
		logger.info("Src:" + templatePath + File.separator + "index.html");
		logger.info("Dst:" + outputFileName);
		MemberPageUtil.produceSingleFile(mdb, templatePath, "index.html", outputFileName);
		
		logger.info("初始化会员企业管理页面...");
		outputFileName = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid() 
			+ File.separator + "esaas_em.html";
		logger.info("Src:" + templatePath + File.separator + "esaas_em.html");
		logger.info("Dst:" + outputFileName);
		MemberPageUtil.produceSingleFile(mdb, templatePath, "esaas_em.html", outputFileName);
		
		logger.info("初始化会员金融业务页面...");
		outputFileName = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid() 
			+ File.separator + "esaas_efs.html";
		logger.info("Src:" + templatePath + File.separator + "esaas_efs.html");
		logger.info("Dst:" + outputFileName);
		MemberPageUtil.produceSingleFile(mdb, templatePath, "esaas_efs.html", outputFileName);
		
		logger.info("初始化会员数据业务页面...");
		outputFileName = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid() 
			+ File.separator + "esaas_daas.html";
		logger.info("Src:" + templatePath + File.separator + "esaas_daas.html");
		logger.info("Dst:" + outputFileName);
		MemberPageUtil.produceSingleFile(mdb, templatePath, "esaas_daas.html", outputFileName);
		
		logger.info("初始化会员IT业务页面...");
		outputFileName = this.memberEnvPath + File.separator + mdb.getMemberEnvBo().getMemberid() 
			+ File.separator + "esaas_it.html";
		logger.info("Src:" + templatePath + File.separator + "esaas_it.html");
		logger.info("Dst:" + outputFileName);
		MemberPageUtil.produceSingleFile(mdb, templatePath, "esaas_it.html", outputFileName);
		
	}
	
	/**
	 * Returns true only for a path strictly below the root. Canonical paths resolve "..", "." and
	 * symbolic links first. Example: root "/data/env", path "/data/env/../x" gives "/data/x",
	 * which lacks the prefix "/data/env/", so false; an empty id gives the root itself, also
	 * false.
	 */
	private boolean isInsideEnvPath(String path){
		try{
			String base = new File(this.memberEnvPath + File.separator).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// A root such as "/" already ends in the separator, so none is added; the prefix stops
			// "/data/env2" from matching "/data/env".
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return !target.equals(base) && target.startsWith(prefix);
		}catch(IOException e){
			// If either path cannot be resolved, it is treated as outside, so the caller does
			// nothing.
			return false;
		}
	}
	
}
