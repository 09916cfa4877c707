/*
 * Implements the per-database script interface with each of its five methods, both DDL overloads
 * included, returning null without using its arguments, so callers get no script text from it.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;

public class OracleScriptPlugin implements ISQLScriptPlugin {
    @Override
    public String generateDDLScript(String objectId, boolean genDrop) {
        return null;
    }

    @Override
    public String generateInsertScript(String objectId) {
        return null;
    }

    @Override
    public String generateUpdateScript(String objectId) {
        return null;
    }

    @Override
    public String generateDeleteScript(String objectId) {
        return null;
    }

    @Override
    public String generateDDLScript(ModelTableInfoVO mtiv, boolean genDrop) {
        return null;
    }
}
