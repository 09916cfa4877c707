/*
 * Lombok bean for one index row, tied to its table by table_name.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import lombok.Data;

/**
 * 数据库表索引: 索引名和逗号分隔的字段
 */
@Data
public class TableIndex {

    private String table_name;
    private String index_name;
    private String columns;
}
