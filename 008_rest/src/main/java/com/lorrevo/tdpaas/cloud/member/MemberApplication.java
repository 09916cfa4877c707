package com.lorrevo.tdpaas.cloud.member;

import com.lorrevo.tdpaas.cloud.member.common.bean.MemberSaasBean;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.io.ClassPathResource;

/**
 * The member (cloud) web app: the REST API under /api and the generation of the members' portal pages.
 */
@SpringBootApplication
@MapperScan("com.lorrevo.tdpaas.cloud.member.service.dao")
public class MemberApplication {

    public static void main(String[] args) {
        SpringApplication.run(MemberApplication.class, args);
    }

    /**
     * The member environment folder (member.env.path) receives the portal template that ships with
     * the app, and beside it one portal folder per member.
     */
    @Bean("memberSaasBean")
    public MemberSaasBean memberSaasBean(@Value("${member.env.path}") String memberEnvPath) throws IOException {
        FileUtils.copyDirectory(new ClassPathResource("portal.template").getFile(), new File(memberEnvPath, "portal.template"));
        return new MemberSaasBean(memberEnvPath);
    }
}
