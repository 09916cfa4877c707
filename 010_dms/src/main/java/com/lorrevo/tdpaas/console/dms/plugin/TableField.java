/*
 * One column of a table; data_type holds the bare type while column_type holds the full
 * declaration, and is_nullable is text, not a boolean.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import lombok.Data;

/**
 * 数据库表字段 (information_schema.columns)
 */
@Data
public class TableField {

    private String table_name;
    private String column_name;
    private String column_default;
    private String is_nullable;
    private String data_type;
    private String column_type;
    private String column_comment;
}
