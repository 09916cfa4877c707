/*
 * Reads a server's test URL by its code.
 */
package com.lorrevo.tdpaas.portal.core.dao;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 运行服务器（paas_ecs_info）Dao
 */
public interface PaasEcsInfoDao {

    @Select("select concat('http://', ecs_host, ':', ecs_port, coalesce(test_path, '')) from paas_ecs_info where ecs_code = #{ecsCode}")
    String queryTestUrl(@Param("ecsCode") String ecsCode);
}
