package com.lorrevo.tdpaas.portal.core.dao;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * The service-model tables as a whole, by app and by service: moving an app's rows to another app,
 * dropping the rows whose app or service is gone, counting an app's rows. table is one of the
 * fixed table names the service passes, never a request value.
 */
public interface SrvModelAppDao {

    @Update("update ${table} set app_id = #{targetAppId} where app_id = #{originAppId}")
    int moveToApp(@Param("table") String table, @Param("originAppId") String originAppId, @Param("targetAppId") String targetAppId);

    @Delete("delete from ${table} where app_id not in (select app_id from paas_apps_info)")
    int deleteWithoutApp(@Param("table") String table);

    @Delete("delete from ${table} where srv_model_id not in (select srv_model_id from srv_model_info)")
    int deleteWithoutSrvModel(@Param("table") String table);

    @Select("select package_id from srv_model_package where app_id = #{appId} and package_type = #{packageType}"
            + " order by package_code limit 1")
    String firstPackageOf(@Param("appId") String appId, @Param("packageType") String packageType);

    @Select("select count(*) from ${table} where app_id = #{appId}")
    int countOfApp(@Param("table") String table, @Param("appId") String appId);
}
