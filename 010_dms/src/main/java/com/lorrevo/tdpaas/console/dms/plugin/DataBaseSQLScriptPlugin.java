/*
 * Renders SQL DDL from Beetl templates on the classpath under template/sql-script/.
 * generateDDLScript picks a template name from the VO's dbms code, flattens the VO's readable
 * properties into a map, binds the map and returns the rendered text. Templates can call sqlStr,
 * which is registered once at construction, to escape values for SQL literals.
 */
package com.lorrevo.tdpaas.console.dms.plugin;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableStructVO;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.beetl.core.Configuration;
import org.beetl.core.GroupTemplate;
import org.beetl.core.Template;
import org.beetl.core.resource.ClasspathResourceLoader;

public class DataBaseSQLScriptPlugin {

    private GroupTemplate groupTemplate;  //gt
    private String templatePath = "template/sql-script/";

    public DataBaseSQLScriptPlugin(){
        init();
    }

    /**
     * 初始化gt
     */
    private void init() {
        ClasspathResourceLoader loader = new ClasspathResourceLoader(templatePath);
        Configuration cfg = null;
        try {
            cfg = Configuration.defaultConfiguration();
        } catch (IOException e) {
        }
        this.groupTemplate = new GroupTemplate(loader, cfg);
        // The lambda passes only the first template argument to sqlText and ignores any extra
        // arguments.
        this.groupTemplate.registerFunction("sqlStr", (paras, ctx) -> sqlText(paras[0]));
    }

    /**
     * The text between the quotes of an SQL string literal: backslashes and quotes escaped, null as
     * "". Templates call it as sqlStr(value).
     */
    public static String sqlText(Object value) {
        // For example, O'Neil becomes O''Neil, and a single backslash becomes two.
        // MysqlScriptPlugin also calls this directly for column and table comments.
        return value == null ? "" : value.toString().replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 根据模板获取解析后的字符串
     *
     * @param bean         参数为对象
     * @param templateName 模板相对路径
     * @return
     */
    private String getTemplateAll(String templateName, Object bean){
        Map<String, Object> paramMap = null;
        if (bean != null) {
            paramMap = beanAll2Map(bean);
        }
        return getTemplate(templateName, paramMap);
    }

    /**
     * 根据模板获取解析后的字符串
     *
     * @param templateName 模板相对路径
     * @param paramMap     参数map
     * @return
     */
    private String getTemplate(String templateName, Map<String, Object> paramMap) {
        if (Objects.isNull(templateName)){
            throw new NullPointerException("传入模板为空！");
        }
        // The template name is resolved relative to the classpath root given to the loader in
        // init.
        Template template = groupTemplate.getTemplate(templateName);
        template.binding(paramMap);
        // After the whole map is bound, each List-valued entry is bound again under its own key.
        paramMap.keySet().stream().forEach(s -> {
            if (paramMap.get(s) instanceof List) {
                template.binding(s, paramMap.get(s));
            }
        });

        return template.render();  //得到解析模板后的字符串
    }

    /**
     * 使用java内省机制遍历实体类中的所有可读属性，转为map（不含class）
     * @param bean
     * @return
     */
    public static Map<String, Object> beanAll2Map(Object bean) {
        if (bean == null)
            return Collections.emptyMap();
        try {
            // A TreeMap keeps the keys sorted by property name, so the bindings come in a stable
            // order.
            Map<String, Object> map = new TreeMap<>();
            BeanInfo beanInfo;
            beanInfo = Introspector.getBeanInfo(bean.getClass());
            PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
            for (PropertyDescriptor property : propertyDescriptors) {
                String key = property.getName();
                if (!key.equals("class")) {
                    // A property with no getter has a null read method, so the invoke fails and
                    // surfaces as IllegalArgumentException, like any other introspection error.
                    Method getter = property.getReadMethod();
                    Object value = getter.invoke(bean);
                    map.put(key, value);
                }
            }
            return map;
        } catch (Exception e) {
            throw new IllegalArgumentException("bean2Map fail: " + e.getMessage(), e);
        }
    }

    private String getAdaptTemplate(String dbms) {
        String templateName = null;
        // Only code 425 is mapped. Any other dbms gives null, and getTemplate then throws
        // NullPointerException. A null dbms throws from the switch itself.
        switch (dbms) {
            case "425":
                templateName = "mysql.ddl.sql.template";
                break;
            default:
                break;
        }
        return templateName;
    }

    public String generateDDLScript(ModelTableStructVO genSQLScript) {
        return getTemplateAll(getAdaptTemplate(genSQLScript.getDbms()), genSQLScript);
    }

}
