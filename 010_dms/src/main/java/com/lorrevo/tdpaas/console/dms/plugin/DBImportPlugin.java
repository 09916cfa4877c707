/*
 * Contract for reading tables, columns and indexes from a database given its JDBC URL, with a
 * default way to open the connection.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * 从数据库读取表结构的插件
 */
public interface DBImportPlugin {

    /**
     * 读取 url 所指数据库的表、字段和索引, 失败时返回 null
     */
    DBInfo readDBInfo(String url, String user, String pwd, String driverClass);

    /**
     * 用给定的驱动类打开数据库连接
     */
    default Connection getDBConnection(String url, String user, String pwd, String driverClass) throws Exception {
        // Loading the driver class lets it register with DriverManager; the returned connection is
        // the caller's to close.
        Class.forName(driverClass);
        return DriverManager.getConnection(url, user, pwd);
    }
}
