/*
 * Lombok bean for one table with its fields and indexes; snake_case names yield getters such as
 * getTable_name.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import java.util.List;

import lombok.Data;

/**
 * 数据库表: 表名、注释、字段和索引
 */
@Data
public class Table {

    private String table_name;
    private String table_comment;
    private List<TableField> fields;
    private List<TableIndex> indexes;
}
