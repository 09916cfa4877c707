/*
 * Drives the endpoints through MockMvc in a full Spring context and asserts on the JSON they
 * return, mostly under "$.rows". Fixture rows are written straight to the tables with
 * JdbcTemplate. perform, call and send are layered helpers: each one requires HTTP 200 and narrows
 * the response to a body string. The fixture builders share the per-test key. app, table and
 * appWithService give the ids that later queries and URLs use, such as key+"app", key+"p",
 * key+"pk", key+"s" and key+"t".
 */
package com.lorrevo.tdpaas.console.solution;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The solution jobs of the whole console (subsystems, apps, their downloads) through the endpoints
 * on MariaDB. Each test makes its own subsystems, apps and project, named by a fresh key.
 */
@SpringBootTest
@AutoConfigureMockMvc
class SolutionJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Set anew before each test. It prefixes every id, code and name a test creates, so counts and
     * name filters only match that test's rows.
     */
    private String key;

    @BeforeEach
    void key() {
        // The first eight characters of a random UUID, which fall before its first dash.
        key = UUID.randomUUID().toString().substring(0, 8);
    }

    private MockHttpServletResponse perform(MockHttpServletRequestBuilder request) throws Exception {
        // Any status other than 200 fails the test here. The download tests use this form to read
        // headers and raw bytes.
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse();
    }

    private String call(MockHttpServletRequestBuilder request) throws Exception {
        // Decoded as UTF-8 so Chinese names in the body compare equal to the expected strings.
        return perform(request).getContentAsString(StandardCharsets.UTF_8);
    }

    private String send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private static <T> T read(String json, String path) {
        // The result type comes from the caller's cast. JSON integers come back as Integer, which
        // is why counts are cast to int.
        return JsonPath.read(json, path);
    }

    /** inserts one row: column, value, column, value ... */
    private void insert(String table, Object... columnsAndValues) {
        // Arguments alternate column and value. For example, ("t", "a", 1, "b", "x") runs "insert
        // into t (a,b) values (?,?)" with values 1 and "x". An odd argument count throws at index
        // i + 1.
        StringJoiner columns = new StringJoiner(",");
        StringJoiner marks = new StringJoiner(",");
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            columns.add((String) columnsAndValues[i]);
            marks.add("?");
            values.add(columnsAndValues[i + 1]);
        }
        jdbc.update("insert into " + table + " (" + columns + ") values (" + marks + ")", values.toArray());
    }

    private String app(String name, String type, String sysCode, String projectId) {
        // The same key + name string is used as both app_id and app_name. Name filters that search
        // for key therefore match these apps.
        String appId = key + name;
        insert("paas_apps_info", "app_id", appId, "app_code", name, "app_name", key + name, "app_type", type,
                "sys_code", sysCode, "project_id", projectId);
        return appId;
    }

    private int count(String sql, Object... args) {
        // count(*) always returns one row, so queryForObject has a value to unbox.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /** a table model ORDER_INFO of projectId with its key ORDER_ID and ORDER_AMT */
    private String table(String projectId) {
        // The model ORDER_INFO gets id key+"t" and the fields key+"f1" and key+"f2". The downloads
        // later show these fields as orderId and orderAmt, and the decimal field appears as
        // BigDecimal in the Excel sheet.
        String tableId = key + "t";
        insert("model_table_info", "object_id", tableId, "object_code", "ORDER_INFO", "object_name", "订单信息",
                "object_type", 2, "project_id", projectId);
        insert("model_table_field", "field_id", key + "f1", "object_id", tableId, "field_code", "ORDER_ID", "field_name", "订单号",
                "field_type", "varchar", "field_length", 32, "field_order", 1, "is_pk", "Y", "is_allow_null", "Y");
        insert("model_table_field", "field_id", key + "f2", "object_id", tableId, "field_code", "ORDER_AMT", "field_name", "金额",
                "field_type", "decimal", "field_length", 16, "field_order", 2, "is_pk", "N", "is_allow_null", "N");
        return tableId;
    }

    /** an app with a package, a component service on table() taking it in and out, and one orchestrated call */
    private String appWithService() {
        // The app is key+"app", with subsystem key and project key+"p", the same project whose
        // table() model it uses.
        String appId = app("app", "A10", key, key + "p");
        // Version 1.0 is what both download file names are expected to end with.
        jdbc.update("update paas_apps_info set app_version = '1.0' where app_id = ?", appId);
        insert("srv_model_package", "package_id", key + "pk", "app_id", appId, "package_name", "订单分组App3", "package_type", "C");
        insert("srv_model_info", "srv_model_id", key + "s", "app_id", appId, "package_id", key + "pk", "srv_model_code", "addOrder" + key,
                "srv_model_name", "新增订单", "srv_model_catalog", "C");
        String tableId = table(key + "p");
        // Two inout rows, key+"I" and key+"O", bind the service to the same table as input and as
        // output.
        for (String io : new String[] {"I", "O"}) {
            insert("srv_model_inout", "record_key_id", key + io, "srv_model_id", key + "s", "io_type", io, "table_model_id", tableId,
                    "table_model_code", "ORDER_INFO", "table_model_name", "订单信息");
        }
        // One orchestration row and one assignment under it. The assignment fills ORDER_ID from
        // input.orderId, and the Word download must show both.
        insert("osrv_arrange_table", "table_row_id", key + "r", "srv_model_id", key + "s", "app_id", appId, "table_row_no", 1,
                "row_op_type", "S", "row_op_target_code", "ORDER_ADD", "row_op_target_name", "订单入库");
        insert("osrv_eval_isrv", "record_keyid", key + "e", "srv_model_id", key + "s", "table_row_id", key + "r",
                "isrv_field_code", "ORDER_ID", "isrv_field_name", "订单号", "isrv_eval_way", "V", "eval_content", "input.orderId");
        return appId;
    }

    @Test
    void appCrudUpdatesOnlyTheGivenValues() throws Exception {
        // A create returns the new app id in $.rows.
        String appId = read(send(post("/api/paas/apps/info"),
                "{\"appCode\":\"crm\",\"appName\":\"客户\",\"sysCode\":\"" + key + "\",\"projectId\":\"" + key + "\"}"), "$.rows");
        // The update sends only appName. The later read checks that appCode still holds its
        // created value.
        send(put("/api/paas/apps/info"), "{\"appId\":\"" + appId + "\",\"appName\":\"客户2\"}");
        send(put("/api/paas/apps/info/replace/template"), "{\"appId\":\"" + appId + "\",\"appTemplateId\":\"T1\",\"appTemplateName\":\"模板\"}");
        // Updates by projectId rather than appId; only this test's app carries that project, so
        // one row changes.
        assertThat((int) read(send(put("/api/paas/apps/info/projectId"), "{\"projectId\":\"" + key + "\",\"projectName\":\"项目\"}"), "$.rows")).isOne();
        send(put("/api/paas/apps/info/syscode"), "{\"sysCode\":\"" + key + "\",\"sysName\":\"子系统\"}");
        String app = call(get("/api/paas/apps/info/" + appId));
        assertThat((String) read(app, "$.rows.appCode")).isEqualTo("crm");
        assertThat((String) read(app, "$.rows.appName")).isEqualTo("客户2");
        assertThat((String) read(app, "$.rows.appTemplateName")).isEqualTo("模板");
        assertThat((String) read(app, "$.rows.projectName")).isEqualTo("项目");
        assertThat((String) read(app, "$.rows.sysName")).isEqualTo("子系统");
        assertThat((int) read(send(delete("/api/paas/apps/info"), "{\"appId\":\"" + appId + "\"}"), "$.rows")).isOne();
        // After the delete, a read of the same id gives rows as JSON null, so the result is cast
        // to Object to compare.
        assertThat((Object) read(call(get("/api/paas/apps/info/" + appId)), "$.rows")).isNull();
    }

    @Test
    void createInProjectFindsTemplateOrderPomAndMakesPackagesAndBaseServices() throws Exception {
        // The template id joins archType ("D" + key) and appType ("A10"). The create below expects
        // to find it and name the app after it.
        insert("paas_template_info", "app_template_id", "D" + key + "A10", "app_template_name", "业务模板", "app_type", "A10");
        // An earlier app in the same subsystem with app_order 4; the new app is expected to get 5.
        app("old", "A10", key, null);
        jdbc.update("update paas_apps_info set app_order = 4 where app_id = ?", key + "old");
        String tableId = table(key + "p");
        String appId = read(send(post("/api/paas/apps/info/project?createBaseServe=true"), "{\"appCode\":\"crm_order\",\"appName\":\"订单\","
                + "\"appType\":\"A10\",\"archType\":\"D" + key + "\",\"sysCode\":\"" + key + "\",\"projectId\":\"" + key + "p\"}"), "$.rows");
        String app = call(get("/api/paas/apps/info/" + appId));
        assertThat((String) read(app, "$.rows.appTemplateName")).isEqualTo("业务模板");
        assertThat((int) read(app, "$.rows.appOrder")).isEqualTo(5);
        assertThat((String) read(app, "$.rows.appCreateWay")).isEqualTo("D");
        assertThat((String) read(app, "$.rows.appMavenPom")).contains("<groupId>com.lorrevo.crm.order</groupId>", "crm-order-facade");
        // Creating with createBaseServe makes two packages for the app.
        assertThat(count("select count(*) from srv_model_package where app_id = ?", appId)).isEqualTo(2);
        // Base services show up some time after the call returns. The loop polls up to 100 times
        // at 100 ms, about ten seconds, before the assertion below runs.
        for (int i = 0; i < 100 && count("select count(*) from srv_model_info where app_id = ? and table_model_id = ?", appId, tableId) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(count("select count(*) from srv_model_info s join srv_model_package p on p.package_id = s.package_id"
                + " where s.app_id = ? and s.table_model_id = ? and s.srv_model_catalog = 'S' and p.package_type = 'C'", appId, tableId)).isPositive();

        // a reference copies its source, whose missing subsystem name comes from the subsystem
        insert("s_subs_info", "subs_code", key, "subs_name", "客户子系统");
        // With cpAppId, the new A80 app copies the source app's fields but takes a different
        // subsystem, key+"x". Its refSysName comes from the source's subsystem, which has a name
        // only in s_subs_info.
        String refId = read(send(post("/api/paas/apps/info/project?cpAppId=" + appId),
                "{\"appType\":\"A80\",\"sysCode\":\"" + key + "x\"}"), "$.rows");
        String ref = call(get("/api/paas/apps/info/" + refId));
        assertThat((String) read(ref, "$.rows.appCode")).isEqualTo("crm_order");
        assertThat((String) read(ref, "$.rows.refAppId")).isEqualTo(appId);
        assertThat((String) read(ref, "$.rows.refSysName")).isEqualTo("客户子系统");
        // The source app's own sysName is also filled from the subsystem row.
        assertThat((String) read(call(get("/api/paas/apps/info/" + appId)), "$.rows.sysName")).isEqualTo("客户子系统");

        // a common component without its own template takes the first of its type; a component's pom
        insert("paas_template_info", "app_template_id", "0" + key + "A03", "app_template_name", "组件模板", "app_type", "A03");
        String compId = read(send(post("/api/paas/apps/info/project"),
                "{\"appCode\":\"pay_util\",\"appType\":\"A03\",\"archType\":\"Z\",\"sysCode\":\"" + key + "\"}"), "$.rows");
        String comp = call(get("/api/paas/apps/info/" + compId));
        assertThat((String) read(comp, "$.rows.appTemplateId")).endsWith("A03");
        // The pom's groupId is fixed for components, and the artifactId turns pay_util into
        // pay-util. A component gets no packages.
        assertThat((String) read(comp, "$.rows.appMavenPom")).contains("<groupId>tdpaas.component</groupId>", "<artifactId>pay-util</artifactId>");
        assertThat(count("select count(*) from srv_model_package where app_id = ?", compId)).isZero();
    }

    @Test
    void removeFromProjectCleansUpItsData() throws Exception {
        String appId = appWithService();
        insert("paas_apps_param", "app_id", appId, "param_code", "port", "param_value", "8080");
        // An empty body matches no app and removes nothing.
        assertThat((int) read(send(delete("/api/paas/apps/info/project"), "{}"), "$.rows")).isZero();
        assertThat((int) read(send(delete("/api/paas/apps/info/project"),
                "{\"appId\":\"" + appId + "\",\"projectId\":\"" + key + "p\",\"sysCode\":\"" + key + "\"}"), "$.rows")).isOne();
        // Besides the app row, its params, services, packages, inout rows and assignments are all
        // gone afterwards.
        assertThat(count("select count(*) from paas_apps_param where app_id = ?", appId)).isZero();
        assertThat(count("select count(*) from srv_model_info where app_id = ?", appId)).isZero();
        assertThat(count("select count(*) from srv_model_package where app_id = ?", appId)).isZero();
        assertThat(count("select count(*) from srv_model_inout where srv_model_id = ?", key + "s")).isZero();
        assertThat(count("select count(*) from osrv_eval_isrv where srv_model_id = ?", key + "s")).isZero();
    }

    @Test
    void mergeMovesServicesAndTableModels() throws Exception {
        String origin = appWithService();
        String target = app("target", "A10", key, key + "q");
        // The path gives source app, target app, source project and target project in that order,
        // and the body's rows is the number merged.
        String num = call(get("/api/paas/apps/info/merag/" + origin + "/" + target + "/" + key + "p/" + key + "q"));
        assertThat((int) read(num, "$.rows")).isOne();
        assertThat(count("select count(*) from srv_model_info where app_id = ?", target)).isOne();
        assertThat(count("select count(*) from srv_model_package where app_id = ?", target)).isOne();
        // The table model moves to the target project key+"q" as well as the service and package.
        assertThat(count("select count(*) from model_table_info where project_id = ?", key + "q")).isOne();
    }

    @Test
    void projectHasAppsAndAppSummary() throws Exception {
        String appId = appWithService();
        assertThat((boolean) read(call(get("/api/paas/apps/info/project/" + key + "p")), "$.rows")).isTrue();
        // A project with no apps gives false rather than an error.
        assertThat((boolean) read(call(get("/api/paas/apps/info/project/" + key + "none")), "$.rows")).isFalse();
        String summary = send(post("/api/paas/apps/info/summarys"), "{\"appId\":\"" + appId + "\"}");
        assertThat((int) read(summary, "$.rows.packageNum")).isOne();
        assertThat((int) read(summary, "$.rows.srvModelNum")).isOne();
        // The one service has catalog C and counts as a component service; no integration service
        // exists.
        assertThat((int) read(summary, "$.rows.componentServerNum")).isOne();
        assertThat((int) read(summary, "$.rows.integerServerNum")).isZero();
    }

    @Test
    void appListsFilterByTheirKind() throws Exception {
        String s1 = key + "1";
        String s2 = key + "2";
        // comp1 (A01), comp2 (A02) and biz (A10) sit in s1. ref (A80) sits in s2 and points at
        // comp1 through ref_app_id.
        String comp1 = app("comp1", "A01", s1, null);
        String comp2 = app("comp2", "A02", s1, null);
        app("biz", "A10", s1, null);
        String ref = app("ref", "A80", s2, key + "p");
        jdbc.update("update paas_apps_info set ref_app_id = ? where app_id = ?", comp1, ref);

        String owner = call(post("/api/paas/apps/infos").param("sysCode", s1).param("size", "2"));
        assertThat((List<?>) read(owner, "$.rows")).hasSize(2);
        // With page size 2, rows holds two apps while total still counts all three in s1.
        assertThat((int) read(owner, "$.total")).isEqualTo(3);
        // For s2, only comp2 is expected: comp1 is what s2's ref already points at, and biz is not
        // a component type.
        assertThat((List<String>) read(call(post("/api/paas/apps/infos/pop/comps").param("sysCode", s2).param("appName", key)),
                "$.rows[*].appId")).containsExactly(comp2);
        assertThat((List<String>) read(call(post("/api/paas/apps/infos/refs").param("refAppId", comp1)), "$.rows[*].appId"))
                .containsExactly(ref);
        assertThat((List<String>) read(call(post("/api/paas/apps/info/filtrate").param("appName", key + "comp")), "$.rows[*].appId"))
                .containsExactly(comp1, comp2);
        assertThat((List<?>) read(send(post("/api/paas/apps/infos/index"), "{\"sysCode\":\"" + s1 + "\"}"), "$.rows")).hasSize(3);
        assertThat((int) read(call(post("/api/paas/apps/infos/page/index").param("sysCode", s1).param("size", "1")), "$.total")).isEqualTo(3);
        assertThat((List<String>) read(send(post("/api/paas/apps/infos/component"), "{\"sysCode\":\"" + s2 + "\"}"), "$.rows[*].appId"))
                .containsExactly(ref);
        // The platform component list by name is expected to hold exactly the two components,
        // without biz or ref.
        assertThat((List<String>) read(call(post("/api/paas/apps/infos/platform/component").param("appName", key)), "$.rows[*].appId"))
                .containsExactly(comp1, comp2);
    }

    @Test
    void subsystemCrudAndLists() throws Exception {
        String subs = "{\"subsCode\":\"" + key + "\",\"subsName\":\"客户" + key + "\"}";
        assertThat((int) read(send(post("/api/s/subs/info"), subs), "$.rows")).isOne();
        // Creating the same subsystem code again returns -1 rather than failing.
        assertThat((int) read(send(post("/api/s/subs/info"), subs), "$.rows")).isEqualTo(-1);
        send(put("/api/s/subs/info"), "{\"subsCode\":\"" + key + "\",\"subsName\":\"销售" + key + "\"}");
        String one = call(get("/api/s/subs/info/" + key));
        assertThat((String) read(one, "$.rows.subsName")).isEqualTo("销售" + key);
        // The update stamps today's date as subsDataDate.
        assertThat((String) read(one, "$.rows.subsDataDate")).isEqualTo(LocalDate.now().toString());
        assertThat((List<String>) read(call(post("/api/s/subs/infos").param("subsCode", key)), "$.rows[*].subsCode")).containsExactly(key);
        assertThat((List<String>) read(call(post("/api/s/subs/info/all").param("subsName", key)), "$.rows[*].subsCode")).containsExactly(key);
        app("app", "A10", key, null);
        // One call returns every subsystem and every app, under rows.subs and rows.apps.
        String all = call(post("/api/s/subs/infos/apps"));
        assertThat((List<String>) read(all, "$.rows.subs[*].subsCode")).contains(key);
        assertThat((List<String>) read(all, "$.rows.apps[*].appId")).contains(key + "app");
        assertThat((int) read(send(delete("/api/s/subs/info"), "{\"subsCode\":\"" + key + "\"}"), "$.rows")).isOne();
    }

    @Test
    void subsystemTrees() throws Exception {
        String appId = appWithService();
        // The app is retyped to A01 so the market tree below, filtered by that type, lists its
        // subsystem.
        jdbc.update("update paas_apps_info set app_type = 'A01' where app_id = ?", appId);
        insert("s_subs_info", "subs_code", key, "subs_name", "客户");
        String nav = call(post("/api/s/subs/info/app/nav/" + key).param("projectId", key + "p"));
        assertThat((String) read(nav, "$[0].id")).isEqualTo(appId);
        // Under the app, the package comes before the table model, and the service hangs under the
        // package.
        assertThat((List<String>) read(nav, "$[0].children[*].id")).containsExactly(key + "pk", key + "t");
        assertThat((List<String>) read(nav, "$[0].children[0].children[*].id")).containsExactly(key + "s");
        String tables = call(post("/api/s/subs/info/app/nav/" + key).param("projectId", key + "p").param("onlyTable", "true"));
        assertThat((List<String>) read(tables, "$[0].children[*].id")).containsExactly(key + "t");
        // Calls mvc directly because perform requires 200. Without projectId, the nav call must
        // answer 400.
        mvc.perform(post("/api/s/subs/info/app/nav/" + key)).andExpect(status().isBadRequest());

        String index = call(get("/api/s/subs/info/tc/nav").param("sysCode", key));
        assertThat((List<String>) read(index, "$.rows[*].id")).containsExactly(key);
        assertThat((List<String>) read(index, "$.rows[0].children[*].id")).containsExactly(appId);
        // The third tree for this subsystem must not list the subsystem itself.
        assertThat((List<String>) read(call(get("/api/s/subs/info/third/tree").param("subsCode", key)), "$.rows[*].id")).doesNotContain(key);
        assertThat((List<String>) read(call(get("/api/s/subs/info/third/tree/market").param("appType", "A01")), "$.rows[*].id")).contains(key);
        String apps = call(get("/api/s/subs/info/apps/tree").param("subsCode", key));
        assertThat((String) read(apps, "$.rows[0].text")).isEqualTo("客户");
        assertThat((List<String>) read(apps, "$.rows[0].children[*].id")).containsExactly(appId);
    }

    @Test
    void wordDownloadHoldsTheServicesFieldsAndArrangement() throws Exception {
        String appId = appWithService();
        // a new service has no orchestration rows yet: blank.docx stands in their place
        insert("srv_model_info", "srv_model_id", key + "s2", "app_id", appId, "package_id", key + "pk", "srv_model_code", "queryOrder" + key,
                "srv_model_name", "查询订单", "srv_model_catalog", "C");
        insert("srv_model_inout", "record_key_id", key + "I2", "srv_model_id", key + "s2", "io_type", "I", "table_model_id", key + "t",
                "table_model_code", "ORDER_INFO", "table_model_name", "订单信息");
        MockHttpServletResponse response = perform(get("/api/paas/apps/gen/word/downLoad/" + appId));
        assertThat(response.getHeader("Content-Disposition")).endsWith("-1.0.docx");
        StringBuilder document = new StringBuilder();
        boolean picture = false;
        // A docx is a zip. Only word/document.xml is read as text, while any .png entry marks that
        // a picture was embedded.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                picture |= entry.getName().endsWith(".png");
                if (entry.getName().equals("word/document.xml")) {
                    document.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        // Removing every XML tag joins text that Word may split across runs, so whole names can be
        // found.
        String text = document.toString().replaceAll("<[^>]+>", "");
        assertThat(text).contains(key + "app详细设计文档", "订单分组App3", "新增订单", "orderId", "订单号", "orderAmt", "订单入库", "input.orderId", "查询订单")
                .doesNotContain("App3p3", "新增订单p4");
        assertThat(picture).isTrue();
    }

    @Test
    void downloadsRefuseAnAppNameThatLeavesTheTempFolder() throws Exception {
        String appId = appWithService();
        // The name starts with a parent-folder step. Both downloads must end in an IOException
        // whose message starts with "Invalid file path", thrown out of mvc.perform rather than
        // returned as a status.
        jdbc.update("update paas_apps_info set app_name = ? where app_id = ?", "../" + key, appId);
        for (String kind : new String[] {"word", "excel"}) {
            assertThatThrownBy(() -> mvc.perform(get("/api/paas/apps/gen/" + kind + "/downLoad/" + appId)))
                    .isInstanceOf(IOException.class).hasMessageStartingWith("Invalid file path");
        }
    }

    @Test
    void excelDownloadHoldsTheServicesAndFields() throws Exception {
        String appId = appWithService();
        MockHttpServletResponse response = perform(get("/api/paas/apps/gen/excel/downLoad/" + appId));
        assertThat(response.getHeader("Content-Disposition")).endsWith("-1.0.xlsx");
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            assertThat(workbook.getSheetAt(0).getRow(1).getCell(0).getStringCellValue()).isEqualTo("addOrder" + key);
            // The first sheet lists each service, and its fifth column holds the path, built as
            // "/api/" followed by the lowercased service code.
            assertThat(workbook.getSheetAt(0).getRow(1).getCell(4).getStringCellValue()).isEqualTo("/api/addorder" + key);
            // Each service has its own sheet named after its code. The input block starts at row 4
            // and the output block at row 8, each with field rows two below its heading.
            Sheet sheet = workbook.getSheet("addOrder" + key);
            assertThat(sheet.getRow(4).getCell(0).getStringCellValue()).isEqualTo("输入（订单信息 OrderInfo）");
            assertThat(sheet.getRow(6).getCell(2).getStringCellValue()).isEqualTo("orderId");
            // The decimal field ORDER_AMT is shown with the Java type BigDecimal.
            assertThat(sheet.getRow(7).getCell(3).getStringCellValue()).isEqualTo("BigDecimal");
            assertThat(sheet.getRow(8).getCell(0).getStringCellValue()).isEqualTo("输出（订单信息 OrderInfo）");
            assertThat(sheet.getRow(10).getCell(7).getStringCellValue()).isEqualTo("M");
        }
    }
}
