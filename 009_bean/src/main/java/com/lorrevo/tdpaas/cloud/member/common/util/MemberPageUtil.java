package com.lorrevo.tdpaas.cloud.member.common.util;

import com.lorrevo.tdpaas.cloud.member.common.bean.MemberDataBo;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import freemarker.template.Configuration;
import freemarker.template.Template;

/**
 * 会员页面生成工具: renders a FreeMarker page template with the member's data map
 * (keys Member, SystemList, DomainList) into a file.
 */
public class MemberPageUtil {

	private static final Logger logger = LoggerFactory.getLogger(MemberPageUtil.class);

	/**
	 * Renders templateDir/templateName into outputFile (UTF-8); errors are logged, not thrown.
	 */
	public static void produceSingleFile(MemberDataBo mdb, String templateDir, String templateName, String outputFile) {
		try {
			Configuration cfg = new Configuration(Configuration.VERSION_2_3_31);
			cfg.setDirectoryForTemplateLoading(new File(templateDir));
			cfg.setDefaultEncoding("UTF-8");
			Template template = cfg.getTemplate(templateName);
			File out = new File(outputFile);
			out.getParentFile().mkdirs();
			try (Writer writer = new OutputStreamWriter(Files.newOutputStream(out.toPath()), StandardCharsets.UTF_8)) {
				template.process(mdb.getDataMap(), writer);
			}
		} catch (Exception e) {
			logger.error("生成会员页面出错:" + outputFile, e);
		}
	}
}
