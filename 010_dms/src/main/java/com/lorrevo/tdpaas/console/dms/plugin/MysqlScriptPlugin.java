/*
 * Builds a MySQL CREATE TABLE script from a stored table model. The table row and its field rows
 * are fetched through Spring beans looked up by name. Each field becomes one column line, and
 * primary-key fields are gathered into a PRIMARY KEY clause. The whole script is lower-cased
 * before it is returned. The insert, update and delete generators return null.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import com.lorrevo.sdk.beans.core.util.SpringContextUtils;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;

import java.util.List;

public class MysqlScriptPlugin implements ISQLScriptPlugin {
    @Override
    public String generateDDLScript(String objectId, boolean genDrop) {
        ModelTableInfoService modelTableInfoService = (ModelTableInfoService) SpringContextUtils.getBean("modelTableInfoService");
        ModelTableInfoVO mtiv = new ModelTableInfoVO();
        mtiv.setObjectId(objectId);
        // The object id is the only key set before queryByPk, and the returned VO replaces the
        // probe and is passed on.
        mtiv = modelTableInfoService.queryByPk(mtiv);

        return generateDDLScript(mtiv,genDrop);
    }

    @Override
    public String generateDDLScript(ModelTableInfoVO mtiv, boolean genDrop) {
        ModelTableFieldService mtfs = (ModelTableFieldService) SpringContextUtils.getBean("modelTableFieldService");
        ModelTableFieldVO mtfv = new ModelTableFieldVO();
        mtfv.setObjectId(mtiv.getObjectId());
        List<ModelTableFieldVO> mtfvList = mtfs.queryModelTableField(mtfv);

        StringBuffer ddl = new StringBuffer();
        StringBuffer keyFields = new StringBuffer();

        if (genDrop) {
            ddl.append("DROP TABLE IF EXISTS ").append(mtiv.getObjectCode()).append(";\n");
        }
        ddl.append("CREATE TABLE IF NOT EXISTS ").append(mtiv.getObjectCode()).append("(\n");
        for (ModelTableFieldVO field : mtfvList) {

            //字段大写
            String fieldCode = field.getFieldCode().toUpperCase();

            if("Y".equals(field.getIsPk())){
                keyFields.append(fieldCode).append(",");
            }
            ddl.append('\t').append(fieldCode).append(" ").append(field.getFieldType());
            // Length and precision are appended only when positive, and precision only together
            // with a length. DECIMAL with 10 and 2 gives DECIMAL(10,2), while VARCHAR with length
            // 0 gives plain VARCHAR.
            if(field.getFieldLength().intValue() > 0){
                ddl.append("(").append(field.getFieldLength());
                if(field.getFieldPrecision().intValue() > 0){
                    ddl.append(",").append(field.getFieldPrecision());
                }
                ddl.append(")");
            }

            if("Y".equals(field.getIsPk())){
                ddl.append(" NOT NULL");
            }else{
                ddl.append(" NULL");
            }
            ddl.append(" COMMENT '").append(DataBaseSQLScriptPlugin.sqlText(field.getFieldName())).append("',\n");
        }

        if(keyFields.lastIndexOf(",") != -1){
            // With keys ID and CODE the buffer ends with PRIMARY KEY (ID,CODE)) and a newline, and
            // the deletion below removes the extra parenthesis before ENGINE is appended.
            ddl.append("\tPRIMARY KEY (").append(keyFields.deleteCharAt(keyFields.length()-1)).append("))\n");
        }

        // 去掉倒数第二个字符：无主键时为末尾逗号，有主键时为多余的右括号
        if(ddl.length() > 11){
          ddl.deleteCharAt(ddl.length()-2);
        }

        ddl.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8 COMMENT='").append(DataBaseSQLScriptPlugin.sqlText(mtiv.getObjectName())).append("';\n");

        // Lower-casing covers the whole text, including the column and table comments and the DROP
        // and CREATE keywords.
        return ddl.toString().toLowerCase();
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
}
