/*
 * Reads the structure of the MySQL database that a JDBC connection points at. One connection is
 * opened and the current schema name is queried. Its tables, columns and indexes are then read
 * from information_schema in three queries and attached to their tables in memory. The result is a
 * DBInfo whose tables each carry field and index lists. Any failure is logged and turns into a
 * null result, and the connection is closed in every case.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.jdbc.SQL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBImportMysqlImpl implements DBImportPlugin {
    Logger logger = LoggerFactory.getLogger(DBImportMysqlImpl.class);

    @Override
    public DBInfo readDBInfo(String url, String user, String pwd, String driverClass) {
        Connection conn = null;
        try {
            //初始化连接
            conn = getDBConnection(url, user, pwd,driverClass);
            //查询当前连接的DB名称
            String dbName = queryDBName(conn);
            //查询该DB下所有表信息
            List<Table> tables = queryTables(dbName, conn);
            //查询该DB下所有表字段信息
            List<TableField> fields = queryTableFields(dbName, conn);
            //查询该DB下所有表索引信息
            List<TableIndex> indexes = queryTableIndexes(dbName, conn);

            DBInfo db = new DBInfo();
            db.setTables(tables);

            // Tables are indexed by name so that columns and indexes can each be attached in one
            // pass, and a repeated name keeps only the last table in the map. Every table gets
            // fresh empty lists, so a table with no columns or indexes has empty lists, not null.
            Map<String,Table> tableMap = new HashMap<>(tables.size());
            for (Table tb : tables) {
                tableMap.put(tb.getTable_name(),tb);
                tb.setFields(new ArrayList<>());
                tb.setIndexes(new ArrayList<>());
            }

            for (TableField field : fields) {
                // Column and index rows whose table name is not among the listed tables are
                // skipped.
                Table tb = tableMap.get(field.getTable_name());
                if(tb!=null){
                    tb.getFields().add(field);
                }
            }

            for (TableIndex index : indexes) {
                Table tb = tableMap.get(index.getTable_name());
                if(tb!=null){
                    tb.getIndexes().add(index);
                }
            }
            return db;
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            return null;
        } finally {
            //关闭连接，防止连接泄露
            if(conn!=null){
                try {
                    conn.close();
                } catch (SQLException throwables) {
                    logger.error(throwables.getMessage(),throwables);

                }
            }
        }
    }

    /**
     * Parameters bind by position from 1; a null or empty list binds nothing. The ResultSet must
     * be read before the connection is closed; closing it closes its statement too.
     */
    private ResultSet executeSQL(String sql, List param, Connection conn) throws Exception{
        PreparedStatement ps = conn.prepareStatement(sql);
        // With closeOnCompletion the statement needs no separate handle, because the callers'
        // rs.close() releases it.
        ps.closeOnCompletion();
        if (CollectionUtils.isNotEmpty(param)){
            for (int i = 0; i < param.size(); i++) {
                ps.setObject(i+1,param.get(i));
            }
        }
        return ps.executeQuery();
    }

    /**
     * Uses MySQL's database() to get the connection's default schema. With no default schema it
     * yields SQL NULL, the table_schema = ? filters then match no rows, and the lists come back
     * empty.
     */
    private String queryDBName(Connection conn) throws Exception{
        String dbNameSQL = new SQL(){
            {
                SELECT("database()");
            }
        }.toString();
        String dbName = null;
        ResultSet rs = executeSQL(dbNameSQL, null,conn);
        if(rs.next()){
            dbName = rs.getString(1);
        }
        rs.close();
        return dbName;
    }

    private List<Table> queryTables(String dbName, Connection conn) throws Exception{
        String sql = new SQL(){
            {
                SELECT("table_name, table_comment, table_schema");
                FROM("information_schema.tables");
                WHERE("table_schema = ?");
            }
        }.toString();
        // Returns one row per table or view in the schema. The name in column 1 is the key that
        // columns and indexes are later matched on.
        ResultSet rs = executeSQL(sql, Arrays.asList(dbName),conn);
        List<Table> tables = new ArrayList<>();
        while(rs.next()){
            Table tb = new Table();
            tb.setTable_name(rs.getString(1));
            tb.setTable_comment(rs.getString(2));
            tables.add(tb);
        }
        rs.close();
        return tables;
    }
    private List<TableField> queryTableFields(String dbName, Connection conn) throws Exception{
        String sql = new SQL(){
            {
                SELECT("table_name, column_name, column_default, is_nullable, data_type, column_type, column_comment");
                FROM("information_schema.columns");
                WHERE("table_schema = ?");
            }
        }.toString();
        // Columns of all tables come back in one query, and each row is tagged with its table name
        // for the later grouping.
        ResultSet rs = executeSQL(sql, Arrays.asList(dbName),conn);
        List<TableField> fields = new ArrayList<>();
        while(rs.next()){
            TableField field = new TableField();
            field.setTable_name(rs.getString(1));
            field.setColumn_name(rs.getString(2));
            field.setColumn_default(rs.getString(3));
            field.setIs_nullable(rs.getString(4));
            field.setData_type(rs.getString(5));
            field.setColumn_type(rs.getString(6));
            field.setColumn_comment(rs.getString(7));
            fields.add(field);
        }
        rs.close();
        return fields;
    }

    private List<TableIndex> queryTableIndexes(String dbName, Connection conn) throws Exception{
        String sql = new SQL(){
            {
                // group_concat, grouped by table and index, folds each index's columns into one
                // comma-separated string, so an index over a and b yields a,b.
                SELECT("table_name, index_name, group_concat(column_name) as columns");
                FROM("information_schema.STATISTICS ");
                WHERE("table_schema = ?");
                GROUP_BY("table_name, index_name");
            }
        }.toString();
        ResultSet rs = executeSQL(sql, Arrays.asList(dbName), conn);
        List<TableIndex> indexes = new ArrayList<>();
        while(rs.next()){
            TableIndex index = new TableIndex();
            index.setTable_name(rs.getString(1));
            index.setIndex_name(rs.getString(2));
            index.setColumns(rs.getString(3));
            indexes.add(index);
        }
        rs.close();
        return indexes;
    }

}
