/*
 * Boots the console as a Spring Boot application that scans all of com.lorrevo.tdpaas for beans
 * and every package ending in .dao for MyBatis mappers, and creates the project.tmp.path folder
 * once the bean is built.
 */
package com.lorrevo.tdpaas.console;

import java.io.File;

import javax.annotation.PostConstruct;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 控制台: 数据建模(dms), 以及类路径上同在 com.lorrevo.tdpaas 下的服务模型和解决方案各部分
 */
@SpringBootApplication(scanBasePackages = "com.lorrevo.tdpaas")
@MapperScan("com.lorrevo.tdpaas.**.dao")
public class ConsoleApplication {

    @Value("${project.tmp.path}")
    private String projectTmpPath;

    /**
     * 生成文件的工作目录
     */
    @PostConstruct
    public void createProjectTmpPath() {
        // mkdirs returns false when the folder already exists; that result is ignored.
        new File(projectTmpPath).mkdirs();
    }

    public static void main(String[] args) {
        SpringApplication.run(ConsoleApplication.class, args);
    }
}
