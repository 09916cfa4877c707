package com.lorrevo.tdpaas.console.midsrv;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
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
        jdbc.update("insert into project_tm_info (project_id, project_code, project_dbms) values (?, ?, 425)", projectId, projectId);
        jdbc.update("insert into paas_apps_info (app_id, app_code, app_name, app_type, sys_code, project_id) values (?, ?, '应用', 'A10', ?, ?)",
                appId, appId, "sys" + key, projectId);
        jdbc.update("insert into model_table_info (object_id, object_code, object_name, object_type, project_id) values (?, ?, '订单', 2, ?)",
                tableId, "T" + key, projectId);
        String field = "insert into model_table_field (field_id, object_id, field_code, field_name, field_type, field_order, is_pk) values (?, ?, ?, ?, ?, ?, ?)";
        jdbc.update(field, "id" + key, tableId, "id", "编号", "varchar", 1, "Y");
        jdbc.update(field, "nm" + key, tableId, "name", "名称", "varchar", 2, "N");
        jdbc.update(field, "am" + key, tableId, "amount", "金额", "decimal", 3, "N");
    }

    private String call(HttpMethod method, String path, String json) throws Exception {
        MockHttpServletRequestBuilder request = request(method, "/api" + path).header("userId", "u" + key);
        if (json != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json);
        }
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private static <T> T read(String json, String path) {
        return JsonPath.read(json, path);
    }

    private int count(String sql, Object... args) {
        return jdbc.queryForObject("select count(*) from " + sql, Integer.class, args);
    }

    private String createService(String code, String catalog, String extra) throws Exception {
        return read(call(HttpMethod.POST, "/srv/model/info", "{\"appId\":\"" + appId + "\",\"packageId\":\"pk" + key
                + "\",\"srvModelCode\":\"" + code + "\",\"srvModelName\":\"服务" + code + "\",\"srvModelCatalog\":\"" + catalog + "\"" + extra + "}"), "$.rows");
    }

    @Test
    void packagesAndTheirTree() throws Exception {
        String pack = "{\"packageId\":\"pk" + key + "\",\"appId\":\"" + appId + "\",\"packageName\":\"分组\",\"packageType\":\"C\"}";
        call(HttpMethod.POST, "/srv/model/package", pack);
        call(HttpMethod.POST, "/srv/model/package", "{\"packageId\":\"sub" + key + "\",\"appId\":\"" + appId + "\",\"packageAbvId\":\"pk" + key + "\"}");
        call(HttpMethod.PUT, "/srv/model/package", "{\"packageId\":\"sub" + key + "\",\"packageName\":\"子分组\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/package/sub" + key, null), "$.rows.packageName")).isEqualTo("子分组");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/packages?appId=" + appId, null), "$.rows")).hasSize(2);
        String tree = call(HttpMethod.POST, "/srv/model/package/app?appId=" + appId + "&root=1", null);
        assertThat((String) read(tree, "$[0][0].children[0].text")).isEqualTo("子分组");
        assertThat((List<?>) read(tree, "$[1]")).isEmpty();

        createService("cmp" + key, "C", "");
        String refused = call(HttpMethod.DELETE, "/srv/model/package", pack);
        assertThat((Integer) read(refused, "$.rows")).isEqualTo(-1);
        assertThat((String) read(refused, "$.message")).isEqualTo("当前分组下存在服务，不能删除");
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/model/package", "{\"packageId\":\"sub" + key + "\",\"appId\":\"" + appId + "\"}"), "$.rows")).isEqualTo(1);
    }

    @Test
    void featuresAndValidationRules() throws Exception {
        String feature = "{\"srvModelId\":\"s" + key + "\",\"logFlag\":\"Y\"}";
        call(HttpMethod.POST, "/srv/model/feature", feature);
        call(HttpMethod.PUT, "/srv/model/feature", "{\"srvModelId\":\"s" + key + "\",\"logFlag\":\"N\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/feature/s" + key, null), "$.rows.logFlag")).isEqualTo("N");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/features?srvModelId=s" + key, null), "$.rows")).hasSize(1);
        assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/model/feature", feature), "$.rows")).isEqualTo(1);

        String ruleId = read(call(HttpMethod.POST, "/srv/model/validate", "{\"srvModelId\":\"s" + key + "\",\"ruleMsg\":\"a\"}"), "$.rows");
        String upserted = read(call(HttpMethod.PUT, "/srv/model/validate", "{\"srvModelId\":\"s" + key + "\",\"ruleMsg\":\"b\"}"), "$.rows");
        call(HttpMethod.PUT, "/srv/model/validate", "{\"ruleId\":\"" + ruleId + "\",\"ruleMsg\":\"c\"}");
        assertThat((String) read(call(HttpMethod.GET, "/srv/model/validate/" + ruleId, null), "$.rows.ruleMsg")).isEqualTo("c");
        assertThat((List<?>) read(call(HttpMethod.POST, "/srv/model/validates?srvModelId=s" + key, null), "$.rows")).hasSize(2);
        call(HttpMethod.DELETE, "/srv/model/validate", "{\"ruleId\":\"" + upserted + "\"}");
        assertThat(count("isrv_validate_rule where srv_model_id = ?", "s" + key)).isEqualTo(1);
    }

    @Test
    void testCasesRunAgainstTheTestServer() throws Exception {
        HttpServer ecs = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        ecs.createContext("/test", exchange -> {
            String input = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = (input.contains("fail") ? "{\"exceptionMessage\":\"x\"}" : "{\"ok\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        ecs.start();
        try {
            jdbc.update("insert into paas_ecs_info (ecs_id, ecs_code, ecs_host, ecs_port, test_path) values (?, ?, 'localhost', ?, '/test')",
                    key, "ecs" + key, ecs.getAddress().getPort());
            call(HttpMethod.POST, "/srv/test/case", "{\"appId\":\"" + appId + "\",\"srvCaseInput\":\"{\\\"a\\\":1}\"}");
            call(HttpMethod.POST, "/srv/test/case", "{\"appId\":\"" + appId + "\",\"srvCaseInput\":\"{\\\"fail\\\":1}\"}");
            String caseId = read(call(HttpMethod.POST, "/srv/test/cases/appid/page?appId=" + appId + "&size=1", null), "$.rows[0].srvCaseId");
            call(HttpMethod.PUT, "/srv/test/case", "{\"srvCaseId\":\"" + caseId + "\",\"srvCaseName\":\"n\"}");
            assertThat((String) read(call(HttpMethod.GET, "/srv/test/case/" + caseId, null), "$.rows.lastUpdateUser")).isEqualTo("u" + key);
            assertThat((List<?>) read(call(HttpMethod.POST, "/srv/test/cases/appid?appId=" + appId, null), "$.rows")).hasSize(2);

            assertThat((Integer) read(call(HttpMethod.PUT, "/srv/test/cases/batch/test/all/ecs" + key, "{\"appId\":\"" + appId + "\"}"), "$.rows")).isEqualTo(2);
            assertThat(jdbc.queryForList("select concat(srv_test_flag, srv_case_output) from srv_test_case where app_id = ? order by srv_test_flag",
                    String.class, appId)).containsExactly("N{\"exceptionMessage\":\"x\"}", "Y{\"ok\":1}");
            assertThat((Integer) read(call(HttpMethod.DELETE, "/srv/test/case", "{\"srvCaseId\":\"" + caseId + "\"}"), "$.rows")).isEqualTo(1);
            assertThat((List<?>) read(call(HttpMethod.POST, "/srv/test/cases?appId=" + appId, null), "$.rows")).hasSize(1);
        } finally {
            ecs.stop(0);
        }
    }
}
