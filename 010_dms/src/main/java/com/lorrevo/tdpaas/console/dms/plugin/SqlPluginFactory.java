/*
 * An eager singleton that hands out script plugins. The dbms id is fixed at 425, and both switch
 * branches return a new MysqlScriptPlugin on every call.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

public class SqlPluginFactory {
    private static SqlPluginFactory INSTANCE = new SqlPluginFactory();

    private SqlPluginFactory() {}

    public static SqlPluginFactory getInstance(){
        return INSTANCE;
    }

    public ISQLScriptPlugin createSQLScriptPlugin(String projectId) {
        // 数据库类型固定为MySQL
        int dbmsId = 425;
        switch (dbmsId) {
            case 425:
                return new MysqlScriptPlugin();
            default:
                return new MysqlScriptPlugin();
        }
    }
}
