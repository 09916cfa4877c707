/*
 * Spring configuration that scans the idempotent package for components and its mapper package for
 * MyBatis mappers, and builds a SqlSessionFactory on the bean named dataSource.
 */
package com.lorrevo.tdpaas.beans.idempotent.config;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {
        "com.lorrevo.tdpaas.beans.idempotent"
})
@MapperScan({"com.lorrevo.tdpaas.beans.idempotent.mapper"})
public class AppConfig {

    // The factory is skipped when the context already has a SqlSessionFactory, and the DataSource
    // injected here must be the bean named dataSource, not just any DataSource.
    @Bean
    @ConditionalOnMissingBean({SqlSessionFactory.class})
    public SqlSessionFactory sqlSessionFactory(@Qualifier("dataSource") DataSource dataSource) throws Exception {
        SqlSessionFactoryBean sessionFactory = new SqlSessionFactoryBean();
        sessionFactory.setDataSource(dataSource);
        return sessionFactory.getObject();
    }
}
