/*
 * Holds the list of tables a DBImportPlugin returns.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import java.util.List;

import lombok.Data;

/**
 * 数据库结构: 表的列表
 */
@Data
public class DBInfo {

    private List<Table> tables;
}
