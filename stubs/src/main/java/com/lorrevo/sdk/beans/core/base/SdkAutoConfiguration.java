/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.base;

import com.github.pagehelper.PageInterceptor;
import com.lorrevo.sdk.beans.core.threadpool.ApplicationThreadPool2;
import com.lorrevo.sdk.beans.core.util.SpringContextUtils;

import java.util.Properties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the SDK's beans in a Spring Boot app: the context lookup, the thread pool and, where
 * MyBatis is present, the paging of the ...ByPage statements.
 */
@Configuration
public class SdkAutoConfiguration {

    @Bean
    public SpringContextUtils springContextUtils() {
        return new SpringContextUtils();
    }

    @Bean(destroyMethod = "shutdown")
    public ApplicationThreadPool2 applicationThreadPool2() {
        return new ApplicationThreadPool2();
    }

    @Configuration
    @ConditionalOnClass(name = "org.apache.ibatis.session.SqlSessionFactory")
    static class ByPageConfiguration {

        @Bean
        public PageInterceptor byPageInterceptor() {
            Properties properties = new Properties();
            properties.setProperty("dialect", ByPageDialect.class.getName());
            PageInterceptor interceptor = new PageInterceptor();
            interceptor.setProperties(properties);
            return interceptor;
        }
    }
}
