/*
 * Exercises the service-model endpoints against a running server. Most calls go through MockMvc;
 * the template download uses a plain URL, and the test-case runs use an embedded JDK HttpServer,
 * where a real socket is needed. Before each test, app() seeds a project, an app bound to it and a
 * three-field table (id as primary key, name, amount), all suffixed with an eight-character key so
 * tests stay apart. call sends every request with a userId header built from that key and fails on
 * any status but 200. Checks read replies with read and table state with count.
 */
package com.lorrevo.tdpaas.console.midsrv;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The service-model jobs of the console (services, packages, in/out tables, features, rules,
 * function bindings, test cases) through its endpoints on MariaDB. Each test makes its own app,
 * project and table model (key id, name, amount).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class SrvModelJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The random port of the running server, used where a request has to leave MockMvc.
     */
    @LocalServerPort
    private int port;

    /**
     * The first eight characters of a random UUID. It is the suffix of every id and code a test
     * makes, and it also forms the user header.
     */
    private String key;
    private String appId;
    private String projectId;
    private String tableId;

    @BeforeEach
    void app() {
        key = UUID.randomUUID().toString().substring(0, 8);
        appId = "app" + key;
        projectId = "prj" + key;
        tableId = "tbl" + key;
        // The app and the table refer to the project, and the fields refer to the table, by these
        // ids.
        jdbc.update("insert into project_tm_info (project_id, project_code, project_dbms) values (?, ?, 425)", projectId, projectId);
        jdbc.update("insert into paas_apps_info (app_id, app_code, app_name, app_type, sys_code, project_id) values (?, ?, '应用', 'A10', ?, ?)",
                appId, appId, "sys" + key, projectId);
        jdbc.update("insert into model_table_info (object_id, object_code, object_name, object_type, project_id) values (?, ?, '订单', 2, ?)",
                tableId, "T" + key, projectId);
        String field = "insert into model_table_field (field_id, object_id, field_code, field_name, field_type, field_order, is_pk) values (?, ?, ?, ?, ?, ?, ?)";
        // Only id is a primary key. The first test relies on this when it expects exactly one
        // isrv_sql_cond row for field id plus key.
        jdbc.update(field, "id" + key, tableId, "id", "编号", "varchar", 1, "Y");
        jdbc.update(field, "nm" + key, tableId, "name", "名称", "varchar", 2, "N");
        jdbc.update(field, "am" + key, tableId, "amount", "金额", "decimal", 3, "N");
    }

    private String call(HttpMethod method, String path, String json) throws Exception {
        // Every request carries userId u plus key, which the test-case test reads back as
        // lastUpdateUser.
        MockHttpServletRequestBuilder request = request(method, "/api" + path).header("userId", "u" + key);
        // A null json means no body and no content type, for GETs and calls that pass only query
        // parameters.
        if (json != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json);
        }
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private static <T> T read(String json, String path) {
        return JsonPath.read(json, path);
    }

    private int count(String sql, Object... args) {
        // sql is the text after "from", with ? placeholders bound to args. For example count("t
        // where a = ?", x) runs "select count(*) from t where a = ?".
        return jdbc.queryForObject("select count(*) from " + sql, Integer.class, args);
    }

    private String createService(String code, String catalog, String extra) throws Exception {
        // Creates a service in package pk plus key and returns its id from $.rows. extra is
        // spliced raw after the catalog member, so it must start with a comma, as in
        // ,"srvModelType":2 followed by the table members.
        return read(call(HttpMethod.POST, "/srv/model/info", "{\"appId\":\"" + appId + "\",\"packageId\":\"pk" + key
                + "\",\"srvModelCode\":\"" + code + "\",\"srvModelName\":\"服务" + code + "\",\"srvModelCatalog\":\"" + catalog + "\"" + extra + "}"), "$.rows");
    }

    private String table() {
        // Returns JSON members without braces, naming the seeded table; callers wrap them in
        // braces or append them to other members.
        return "\"tableModelId\":\"" + tableId + "\",\"tableModelCode\":\"T" + key + "\",\"tableModelName\":\"订单\"";
    }

    @Test
    void dataServicesAreGeneratedFromTheirTable() throws Exception {
        // A catalog S service of type 2 bound to the table gets 2 in/out records, one condition on
        // the key field and 2 update rows.
        String id = createService("upd" + key, "S", ",\"srvModelType\":2," + table());
        assertThat(count("srv_model_inout where srv_model_id = ?", id)).isEqualTo(2);
        assertThat(count("isrv_sql_cond where srv_model_id = ? and table_field_id = ?", id, "id" + key)).isEqualTo(1);
        assertThat(count("isrv_eval_update where srv_model_id = ?", id)).isEqualTo(2);
        // The key field's ioflag JSON gains an entry keyed by the service id plus I. For id abc it
        // holds "abcI":"1".
        assertThat(jdbc.queryForObject("select srv_model_ioflag from model_table_field where field_id = ?", String.class, "id" + key))
                .contains("\"" + id + "I\":\"1\"");

        // Regeneration rebuilds the generated rows, and the condition count stays at 1 instead of
        // doubling.
        assertThat((Boolean) read(call(HttpMethod.GET, "/srv/model/info/regenerate/" + id, null), "$.rows")).isTrue();
        assertThat(count("isrv_sql_cond where srv_model_id = ?", id)).isEqualTo(1);
        assertThat((Boolean) read(call(HttpMethod.GET, "/srv/model/info/validate/" + id, null), "$.rows.success")).isTrue();

        // Bulk creation for the table with types 1 and 4 and coverFlag false adds two services
        // beside the existing one, 1 + 2 = 3.
        call(HttpMethod.POST, "/sd/app/init/create/S/" + appId + "?coverFlag=false&srvModelType=1,4", "{" + table() + "}");
        assertThat(count("srv_model_info where table_model_id = ?", tableId)).isEqualTo(3);
        // Project-wide creation with an empty type list and coverFlag true brings the table to 7
        // services. The first service's condition count still reads 1 afterwards.
        call(HttpMethod.POST, "/sd/app/project/init/create/S?appId=" + appId + "&projectId=" + projectId + "&coverFlag=true&srvModelType=", "{}");
        assertThat(count("srv_model_info where table_model_id = ?", tableId)).isEqualTo(7);
        assertThat(count("isrv_sql_cond where srv_model_id = ?", id)).isEqualTo(1);

        // The output record is removed directly so field/Parameters has something to restore. It
        // replies with a positive count, and the service is back to 2 in/out records.
        jdbc.update("delete from srv_model_inout where srv_model_id = ? and io_type = 'O'", id);
        assertThat((Integer) read(call(HttpMethod.GET, "/srv/model/info/field/Parameters", null), "$.rows")).isPositive();
        assertThat(count("srv_model_inout where srv_model_id = ?", id)).isEqualTo(2);

        // Looking up by type 2 and the table finds the first service, with the app name attached.
        String byTable = call(HttpMethod.POST, "/srv/model/infos2/tableModelId", "{\"srvModelType\":2," + table() + "}");
        assertThat((String) read(byTable, "$.rows.srvModelId")).isEqualTo(id);
        assertThat((String) read(byTable, "$.rows.appName")).isEqualTo("应用");
        // All 7 services made for the table belong to this app.
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/infos2", "{\"appId\":\"" + appId + "\"}"), "$.rows")).hasSize(7);
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/model/info", "{\"srvModelId\":\"" + id + "\"}"), "$.rows")).isEqualTo(1);
    }

    @Test
    void interfaceServicesKeepTheirVariableModel() throws Exception {
        // Catalog C with no table gets 2 in/out records, a generated table whose code is the
        // service code plus Input, and 2 variables.
        String first = createService("cmp" + key, "C", "");
        assertThat(count("srv_model_inout where srv_model_id = ?", first)).isEqualTo(2);
        assertThat(count("model_table_info where object_code = ?", "cmp" + key + "Input")).isEqualTo(1);
        assertThat(count("osrv_arrange_var where srv_model_id = ?", first)).isEqualTo(2);

        // Changing the code renames the generated tables and variables too, so cmp plus key plus
        // Output becomes new plus key plus Output.
        call(HttpMethod.PUT, "/srv/model/info", "{\"srvModelId\":\"" + first + "\",\"srvModelCode\":\"new" + key + "\"}");
        assertThat(count("model_table_info where object_code = ?", "new" + key + "Output")).isEqualTo(1);
        assertThat(count("osrv_arrange_var where srv_model_id = ? and domain_var_code = ?", first, "new" + key + "Input")).isEqualTo(1);
        // gen/middle makes a table for the service and returns its id, which is recorded as an
        // in/out row of io_type M.
        String middle = read(call(HttpMethod.POST, "/srv/model/info/gen/middle", "{\"srvModelId\":\"" + first + "\"}"), "$.rows");
        assertThat(count("srv_model_inout where srv_model_id = ? and io_type = 'M' and table_model_id = ?", first, middle)).isEqualTo(1);
        // Validation of this service reports failure, and its message contains the text checked
        // below.
        String validation = call(HttpMethod.GET, "/srv/model/info/validate/" + first, null);
        assertThat((Boolean) read(validation, "$.rows.success")).isFalse();
        assertThat((String) read(validation, "$.rows.message")).contains("没有字段");

        String second = createService("itg" + key, "I", "");
        // The swap leaves first with order 2 and second with 1. Sorting by code puts cmp before
        // itg, so the list reads 2, 1.
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/info/order/x?firstId=" + first + "&secondId=" + second, null), "$.rows")).isEqualTo("排序成功");
        assertThat(jdbc.queryForList("select order_value from srv_model_info where srv_model_id in (?, ?) order by srv_model_code",
                Integer.class, first, second)).containsExactly(2, 1);
        // The batch put applies each element by its srvModelId, opening both services.
        call(HttpMethod.PUT, "/srv/model/info/batch", "[{\"srvModelId\":\"" + first + "\",\"srvModelOpen\":\"Y\"},{\"srvModelId\":\"" + second + "\",\"srvModelOpen\":\"Y\"}]");
        assertThat(count("srv_model_info where app_id = ? and srv_model_open = 'Y'", appId)).isEqualTo(2);

        // The code filter itg matches only the second service.
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/infos?appId=" + appId + "&srvModelCode=itg", null), "$.rows")).hasSize(1);
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/infos/not/page?appId=" + appId, null), "$.rows")).hasSize(2);
        // Size 1 pages the services of the app's system code, while total still counts both.
        String bySys = call(HttpMethod.POST, "/srv/model/infos/sys?sysCode=sys" + key + "&size=1", null);
        assertThat((Integer) read(bySys, "$.total")).isEqualTo(2);
        String thumbnails = call(HttpMethod.POST, "/srv/model/info/thumbnail", "{\"appId\":\"" + appId + "\",\"size\":1}");
        assertThat((Integer) read(thumbnails, "$.total")).isEqualTo(2);
        assertThat((List<?>) read(thumbnails, "$.rows[0].I")).hasSize(1);
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/info/" + second, null), "$.rows.srvModelCode")).isEqualTo("itg" + key);

        // A row in first's orchestration targets second, so the references of second name first.
        jdbc.update("insert into osrv_arrange_table (table_row_id, srv_model_id, row_op_target_id) values (?, ?, ?)", "row" + key, first, second);
        String refs = call(HttpMethod.POST, "/srv/model/infos/refs?srvModelId=" + second, null);
        assertThat((List<String>) read(refs, "$.rows[*].refSrvModelId")).containsExactly(first);
    }

    @Test
    void packagesAndTheirTree() throws Exception {
        // The tree reply is a two-element array even before any package is added; $[0] holds the
        // packages and $[1] stays empty throughout.
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/package/app?appId=" + appId + "&root=1", null), "$[*]")).hasSize(2);
        String pack = "{\"packageId\":\"pk" + key + "\",\"appId\":\"" + appId + "\",\"packageName\":\"分组\",\"packageType\":\"C\"}";
        call(HttpMethod.POST, "/srv/model/package", pack);
        // The sub package sits under pk plus key through packageAbvId.
        call(HttpMethod.POST, "/srv/model/package", "{\"packageId\":\"sub" + key + "\",\"appId\":\"" + appId + "\",\"packageAbvId\":\"pk" + key + "\"}");
        call(HttpMethod.PUT, "/srv/model/package", "{\"packageId\":\"sub" + key + "\",\"packageName\":\"子分组\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/package/sub" + key, null), "$.rows.packageName")).isEqualTo("子分组");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/packages?appId=" + appId, null), "$.rows")).hasSize(2);
        String tree = call(HttpMethod.POST, "/srv/model/package/app?appId=" + appId + "&root=1", null);
        // The renamed sub package appears as the first child of the first root node.
        assertThat((String) read(tree, "$[0][0].children[0].text")).isEqualTo("子分组");
        assertThat((List<?>) read(tree, "$[1]")).isEmpty();

        // createService always files into pk plus key, so that package now holds a service. Its
        // delete is refused with rows -1 and a message, while the empty sub package deletes with
        // 1.
        createService("cmp" + key, "C", "");
        String refused = call(HttpMethod.DELETE, "/srv/model/package", pack);
        assertThat((Integer) read(refused, "$.rows")).isEqualTo(-1);
        assertThat((String) read(refused, "$.message")).isEqualTo("当前分组下存在服务，不能删除");
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/model/package", "{\"packageId\":\"sub" + key + "\",\"appId\":\"" + appId + "\"}"), "$.rows")).isEqualTo(1);
    }

    @Test
    void excelTemplateImportAndExport() throws Exception {
        // the template through a real server, as the users' browsers reach it
        byte[] template;
        try (InputStream in = new URL("http://localhost:" + port + "/api/srv/model/info/excel/template").openStream()) {
            // The whole workbook is read into memory so it can be edited before the upload.
            template = in.readAllBytes();
        }
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(template))) {
            // the Decimal field balance with an empty length cell
            workbook.getSheet("custQuery").getRow(10).removeCell(workbook.getSheet("custQuery").getRow(10).getCell(4));
            // The edited workbook is written back to bytes and replaces the template for the
            // upload.
            ByteArrayOutputStream edited = new ByteArrayOutputStream();
            workbook.write(edited);
            template = edited.toByteArray();
        }
        // Posts the bytes as multipart part file to the A01 import path for this app. The reply is
        // read whatever its status, and flag S is what a successful import answers here.
        String imported = mvc.perform(multipart("/api/srv/model/info/A01/excel").file(new MockMultipartFile("file", "t.xlsx", null, template))
                .param("appId", appId)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertThat((String) read(imported, "$.rows.flag")).isEqualTo("S");
        // The template defines service custQuery. Three fields end up in its in/out tables, and
        // balance, left without a length, is stored with 16.
        String srvId = jdbc.queryForObject("select srv_model_id from srv_model_info where app_id = ? and srv_model_code = 'custQuery'", String.class, appId);
        assertThat(count("srv_model_inout i join model_table_field f on f.object_id = i.table_model_id where i.srv_model_id = ?", srvId)).isEqualTo(3);
        assertThat(count("model_table_field f join srv_model_inout i on f.object_id = i.table_model_id where i.srv_model_id = ?"
                + " and f.field_code = 'balance' and f.field_length = 16", srvId)).isOne();

        // Exports every service of the app as one workbook.
        byte[] export = mvc.perform(request(HttpMethod.GET, "/api/srv/model/info/external/excel/" + appId)).andReturn().getResponse().getContentAsByteArray();
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(export))) {
            // Row 4 of the custQuery sheet heads the input block with the table name and code.
            assertThat(workbook.getSheet("custQuery").getRow(4).getCell(0).getStringCellValue()).isEqualTo("输入（客户查询入参 custQueryInput）");
            // The catalog sheet's row 1 now names a service that has no sheet, and the reimport
            // answers flag C instead of S.
            workbook.getSheet("接口目录").getRow(1).getCell(0).setCellValue("other" + key);
            ByteArrayOutputStream lacking = new ByteArrayOutputStream();
            workbook.write(lacking);
            String refused = mvc.perform(multipart("/api/srv/model/info/A01/excel").file(new MockMultipartFile("file", "t.xlsx", null, lacking.toByteArray()))
                    .param("appId", appId)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            assertThat((String) read(refused, "$.rows.flag")).isEqualTo("C");
        }
    }

    @Test
    void excelExportReadsBackAndSharedTablesImportOnce() throws Exception {
        // payApply takes payOrder (pay_no, pay_amt), payNotify another payOrder (pay_status)
        for (String code : new String[] {"payApply", "payNotify"}) {
            jdbc.update("insert into srv_model_info (srv_model_id, app_id, srv_model_code, srv_model_name, srv_model_catalog) values (?, ?, ?, ?, 'I')",
                    code + key, appId, code, code);
            jdbc.update("insert into model_table_info (object_id, object_code, object_name, object_type, project_id) values (?, 'payOrder', '支付单', 3, ?)",
                    "t" + code + key, projectId);
            jdbc.update("insert into srv_model_inout (record_key_id, srv_model_id, io_type, table_model_id, table_model_code, table_model_name)"
                    + " values (?, ?, 'I', ?, 'payOrder', '支付单')", "r" + code + key, code + key, "t" + code + key);
        }
        String field = "insert into model_table_field (field_id, object_id, field_code, field_name, field_type, field_length, field_precision,"
                + " field_order, is_allow_null) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // pay_no is nullable varchar 32 with precision 0, pay_amt is not-null decimal 16,2, and
        // pay_status is not-null varchar 8.
        jdbc.update(field, "f1" + key, "tpayApply" + key, "pay_no", "单号", "varchar", 32, 0, 1, "Y");
        jdbc.update(field, "f2" + key, "tpayApply" + key, "pay_amt", "金额", "decimal", 16, 2, 2, "N");
        jdbc.update(field, "f3" + key, "tpayNotify" + key, "pay_status", "状态", "varchar", 8, 0, 1, "N");
        byte[] export = mvc.perform(request(HttpMethod.GET, "/api/srv/model/info/external/excel/" + appId)).andReturn().getResponse().getContentAsByteArray();

        String other = "app2" + key;
        // A second app on a new project, so the import has to create the tables there.
        jdbc.update("insert into paas_apps_info (app_id, app_code, app_name, app_type, sys_code, project_id) values (?, ?, '应用', 'A10', ?, ?)",
                other, other, "sys" + key, "prj2" + key);
        String imported = mvc.perform(multipart("/api/srv/model/info/A01/excel").file(new MockMultipartFile("file", "t.xlsx", null, export))
                .param("appId", other)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertThat((String) read(imported, "$.rows.flag")).isEqualTo("S");
        // Both payOrder tables import as a single table in the new project, while each service
        // keeps its own input record, 2 in all.
        assertThat(count("model_table_info where project_id = ?", "prj2" + key)).isOne();
        String apply = jdbc.queryForObject("select srv_model_id from srv_model_info where app_id = ? and srv_model_code = 'payApply'", String.class, other);
        String notify = jdbc.queryForObject("select srv_model_id from srv_model_info where app_id = ? and srv_model_code = 'payNotify'", String.class, other);
        assertThat(count("srv_model_inout i join model_table_info t on t.object_id = i.table_model_id where t.project_id = ?", "prj2" + key)).isEqualTo(2);
        List<Map<String, Object>> fields = jdbc.queryForList("select f.field_code, f.field_length, f.field_precision, f.srv_model_ioflag"
                + " from model_table_field f join model_table_info t on t.object_id = f.object_id where t.project_id = ? order by f.field_code", "prj2" + key);
        // Each field's flag is keyed by the service that brought it: pay_no and pay_amt under
        // payApply, pay_status under payNotify. The expected values pair the not-null fields with
        // 2 and the nullable pay_no with 1, and a precision of 0 comes back null.
        assertThat(fields).extracting(f -> f.get("field_code") + " " + f.get("field_length") + "," + f.get("field_precision") + " " + f.get("srv_model_ioflag"))
                .containsExactly("pay_amt 16,2 {\"" + apply + "I\":\"2\"}", "pay_no 32,null {\"" + apply + "I\":\"1\"}",
                        "pay_status 8,null {\"" + notify + "I\":\"2\"}");
    }

    @Test
    void inoutTablesAndTheirFields() throws Exception {
        String srv = "s" + key;
        // Service s plus key is never created in srv_model_info; the in/out record is added for
        // its id alone.
        call(HttpMethod.POST, "/srv/model/inout", "{\"srvModelId\":\"" + srv + "\",\"ioType\":\"I\"," + table() + "}");
        String recordKeyId = read(call(HttpMethod.POST, "/srv/model/inouts?srvModelId=" + srv, null), "$.rows[0].recordKeyId");
        call(HttpMethod.PUT, "/srv/model/inout", "{\"recordKeyId\":\"" + recordKeyId + "\",\"listFlag\":\"Y\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/inout/" + recordKeyId, null), "$.rows.listFlag")).isEqualTo("Y");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/inouts/notpage?srvModelId=" + srv, null), "$.rows")).hasSize(1);
        // The fields reply is keyed by table id, and the seeded table has 3 fields.
        assertThat((List<?>) read(call(HttpMethod.GET, "/srv/model/inout/fields?srvModelId=" + srv, null), "$.rows.fields." + tableId)).hasSize(3);
        assertThat((List<?>) read(call(HttpMethod.GET, "/srv/model/inout/index/fields?srvModelId=" + srv, null), "$.rows.I")).hasSize(1);
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/inouts/table/fields?objectId=" + tableId, null), "$.rows")).hasSize(3);
        // The key field's flag is set by hand to "s plus key I":"1", so field/1 lists id as its
        // only field.
        jdbc.update("update model_table_field set srv_model_ioflag = ? where field_id = ?", "{\"" + srv + "I\":\"1\"}", "id" + key);
        assertThat((List<String>) read(call(HttpMethod.POST, "/srv/model/inouts/field/1", "{\"srvModelId\":\"" + srv + "\"}"), "$.rows[0].fields[*].fieldCode"))
                .containsExactly("id");
        // The trailing segments go from id_1_Y to id_1_N, and the next call goes back again. The
        // first call reports 1, and after the round trip paramSet lists id with mustNeed Y.
        assertThat((Integer) read(call(HttpMethod.PUT, "/srv/model/inout/" + srv + "/" + tableId + "/id_1_Y/id_1_N", null), "$.rows")).isEqualTo(1);
        call(HttpMethod.PUT, "/srv/model/inout/" + srv + "/" + tableId + "/id_1_N/id_1_Y", null);
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/inout/" + recordKeyId, null), "$.rows.paramSet"))
                .isEqualTo("[{\"fieldCode\":\"id\",\"mustNeed\":\"Y\"}]");
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/model/inout", "{\"recordKeyId\":\"" + recordKeyId + "\"}"), "$.rows")).isEqualTo(1);
    }

    @Test
    void featuresAndValidationRules() throws Exception {
        // Features are keyed by srvModelId alone, so the put and the delete reuse that id.
        String feature = "{\"srvModelId\":\"s" + key + "\",\"logFlag\":\"Y\"}";
        call(HttpMethod.POST, "/srv/model/feature", feature);
        call(HttpMethod.PUT, "/srv/model/feature", "{\"srvModelId\":\"s" + key + "\",\"logFlag\":\"N\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/feature/s" + key, null), "$.rows.logFlag")).isEqualTo("N");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/features?srvModelId=s" + key, null), "$.rows")).hasSize(1);
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/model/feature", feature), "$.rows")).isEqualTo(1);

        String ruleId = read(call(HttpMethod.POST, "/srv/model/validate", "{\"srvModelId\":\"s" + key + "\",\"ruleMsg\":\"a\"}"), "$.rows");
        // A put without ruleId adds a rule and returns its id, giving two rules; the put with
        // ruleId then updates the first rule's message to c.
        String upserted = read(call(HttpMethod.PUT, "/srv/model/validate", "{\"srvModelId\":\"s" + key + "\",\"ruleMsg\":\"b\"}"), "$.rows");
        call(HttpMethod.PUT, "/srv/model/validate", "{\"ruleId\":\"" + ruleId + "\",\"ruleMsg\":\"c\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/validate/" + ruleId, null), "$.rows.ruleMsg")).isEqualTo("c");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/validates?srvModelId=s" + key, null), "$.rows")).hasSize(2);
        call(HttpMethod.DELETE, "/srv/model/validate", "{\"ruleId\":\"" + upserted + "\"}");
        // Deleting the rule added by the put leaves 1.
        assertThat(count("isrv_validate_rule where srv_model_id = ?", "s" + key)).isEqualTo(1);
    }

    @Test
    void functionBindingsAndTheirTree() throws Exception {
        // The app type is switched to A09 before the function tree query below.
        jdbc.update("update paas_apps_info set app_type = 'A09' where app_id = ?", appId);
        call(HttpMethod.POST, "/srv/model/package", "{\"packageId\":\"pk" + key + "\",\"appId\":\"" + appId + "\",\"packageName\":\"函数\"}");
        // A catalog K function service. Its input record is then pointed at the seeded table, so
        // the tree for field nm plus key finds it under the app and package.
        String func = createService("fn" + key, "K", ",\"funcResultType\":1");
        jdbc.update("update srv_model_inout set table_model_id = ? where srv_model_id = ? and io_type = 'I'", tableId, func);
        // The JsonPath filter picks the node whose id equals the app id, then goes to its first
        // child's children.
        List<String> texts = read(call(HttpMethod.POST, "/srv/eval/funcs/index?fieldId=nm" + key, null), "$.rows[?(@.id == '" + appId + "')].children[0].children[*].text");
        assertThat(texts).containsExactly("服务fn" + key);

        String target = "{\"targetRecordKeyid\":\"t" + key + "\",\"srvModelId\":\"" + func + "\"}";
        // The check for target t plus key replies with 3 bindings.
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/eval/funcs/check?funcSrvModelId=" + func + "&reGenFlag=false", target), "$.rows")).hasSize(3);
        // evalWay V is set on nm plus key, and a second check with reGenFlag false keeps it, as
        // the read shows.
        call(HttpMethod.PUT, "/srv/eval/func", "{\"targetRecordKeyid\":\"t" + key + "\",\"funcFieldId\":\"nm" + key + "\",\"evalWay\":\"V\"}");
        call(HttpMethod.POST, "/srv/eval/funcs/check?funcSrvModelId=" + func + "&reGenFlag=false", target);
        assertThat((String) read(call(HttpMethod.GET, "/srv/eval/func/t" + key + "/nm" + key, null), "$.rows.evalWay")).isEqualTo("V");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/infos/func/refs?srvModelId=" + func, null), "$.rows")).hasSize(1);
        call(HttpMethod.DELETE, "/srv/eval/func", "{\"targetRecordKeyid\":\"t" + key + "\",\"funcFieldId\":\"nm" + key + "\"}");
        // After one delete a binding for x plus key is posted, the list is 3 again, and the delete
        // by target removes all 3.
        call(HttpMethod.POST, "/srv/eval/func", "{\"targetRecordKeyid\":\"t" + key + "\",\"funcFieldId\":\"x" + key + "\"}");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/eval/funcs?targetRecordKeyid=t" + key, null), "$.rows")).hasSize(3);
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/eval/func/target", target), "$.rows")).isEqualTo(3);
    }

    @Test
    void testCasesRunAgainstTheTestServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the paas_ecs_info row.
        HttpServer ecs = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        ecs.createContext("/test", exchange -> {
            String input = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Any input containing fail gets an exceptionMessage body and the rest get ok:1; both
            // answer status 200.
            byte[] body = (input.contains("fail") ? "{\"exceptionMessage\":\"x\"}" : "{\"ok\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        ecs.start();
        try {
            // Registers the embedded server as ecs plus key, on host localhost with test path
            // /test.
            jdbc.update("insert into paas_ecs_info (ecs_id, ecs_code, ecs_host, ecs_port, test_path) values (?, ?, 'localhost', ?, '/test')",
                    key, "ecs" + key, ecs.getAddress().getPort());
            // Two cases: one input passes, the other contains fail.
            call(HttpMethod.POST, "/srv/test/case", "{\"appId\":\"" + appId + "\",\"srvCaseInput\":\"{\\\"a\\\":1}\"}");
            call(HttpMethod.POST, "/srv/test/case", "{\"appId\":\"" + appId + "\",\"srvCaseInput\":\"{\\\"fail\\\":1}\"}");
            // Size 1 returns a single case from the first page, whichever the listing puts first.
            String caseId = read(call(HttpMethod.POST, "/srv/test/cases/appid/page?appId=" + appId + "&size=1", null), "$.rows[0].srvCaseId");
            call(HttpMethod.PUT, "/srv/test/case", "{\"srvCaseId\":\"" + caseId + "\",\"srvCaseName\":\"n\"}");
            assertThat((String) read(call(HttpMethod.GET, "/srv/test/case/" + caseId, null), "$.rows.lastUpdateUser")).isEqualTo("u" + key);
            assertThat((List<?>) read(call(HttpMethod.POST, "/srv/test/cases/appid?appId=" + appId, null), "$.rows")).hasSize(2);

            // Runs all the app's cases against ecs plus key, and both run. Each keeps its reply,
            // flagged N for the exceptionMessage reply and Y for the other.
            assertThat((Integer) read(call(HttpMethod.PUT, "/srv/test/cases/batch/test/all/ecs" + key, "{\"appId\":\"" + appId + "\"}"), "$.rows")).isEqualTo(2);
            // Sorting by flag puts N before Y, which fixes the expected order.
            assertThat(jdbc.queryForList("select concat(srv_test_flag, srv_case_output) from srv_test_case where app_id = ? order by srv_test_flag",
                    String.class, appId)).containsExactly("N{\"exceptionMessage\":\"x\"}", "Y{\"ok\":1}");
            assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/test/case", "{\"srvCaseId\":\"" + caseId + "\"}"), "$.rows")).isEqualTo(1);
            assertThat((List<?>) read(call(HttpMethod.POST, "/srv/test/cases?appId=" + appId, null), "$.rows")).hasSize(1);
        } finally {
            // stop(0) closes the server without waiting, and the finally block runs even when an
            // assertion fails.
            ecs.stop(0);
        }
    }
}
