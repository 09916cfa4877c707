/*
 * Contract for per-database script generators. DDL can be built from a table's object id or from a
 * loaded table VO, optionally preceded by a drop, and insert, update and delete scripts are built
 * by object id.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;

/**
 * 提供对不同的数据库生成不同的执行语句
 */
public interface ISQLScriptPlugin {
    String generateDDLScript(String objectId, boolean genDrop);
    String generateDDLScript(ModelTableInfoVO mtiv, boolean genDrop);
    String generateInsertScript(String objectId);
    String generateUpdateScript(String objectId);
    String generateDeleteScript(String objectId);
}
