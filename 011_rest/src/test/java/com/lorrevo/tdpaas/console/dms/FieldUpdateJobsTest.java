/*
 * Integration tests that boot the whole application on a random port, drive it through MockMvc,
 * and use JdbcTemplate both to seed rows the API does not create and to check what the jobs wrote.
 * Each test makes its own project and table model through the API and adds fields. It then calls
 * one update endpoint and compares concatenated columns against one expected string. Finally it
 * deletes its seeded rows and drops the project. The random user value is both the userId header
 * and the key of every seeded row, so cleanup can delete by it.
 */
package com.lorrevo.tdpaas.console.dms;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The dms jobs that write a table model's field and carry it on to the service models' rows that
 * use it: they need 011's tables, so they run on the console with 010 and 011.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class FieldUpdateJobsTest {

    /**
     * The three assignment tables share the same table-field and domain-field columns, so one loop
     * seeds them and another checks them.
     */
    private static final List<String> ISRV_TABLES = Arrays.asList("isrv_eval_insert", "isrv_eval_out", "isrv_eval_update");

    /**
     * The expected eval_content and rule_content: a JSON object with the field's code and name.
     * For example, it holds old_code/旧名 before the update and new_code/新名 after it.
     */
    private static final String JSON = "{\"paramFieldCode\":\"%s\",\"paramFieldName\":\"%s\"}";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * 'u' followed by the first eight characters of a random UUID, for example u3f9a1c2b. It is
     * fresh for each test instance.
     */
    private final String user = "u" + UUID.randomUUID().toString().substring(0, 8);

    /**
     * Every call must answer HTTP 200. The body is decoded as UTF-8 so that Chinese names compare
     * correctly.
     */
    private String send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mvc.perform(request.header("userId", user).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Generic, so callers get $.rows as a String, Integer or List without a cast. A wrong target
     * type fails with ClassCastException at the assignment.
     */
    private static <T> T rows(String json) {
        return JsonPath.read(json, "$.rows");
    }

    /** a project on MySQL with one table model, whose id is returned */
    private String table() throws Exception {
        // The table-model request needs a packageId, so the package of type 2 under the new
        // project is read directly. queryForObject throws unless exactly one such row exists.
        String project = rows(send(post("/api/project/tm/info"), "{\"projectCode\":\"f\",\"projectName\":\"f" + user + "\",\"projectDbms\":425}"));
        String pkg = jdbc.queryForObject("select package_id from project_tm_package where project_id = ? and package_type = 2", String.class, project);
        return rows(send(post("/api/model/table/info"), "{\"projectId\":\"" + project + "\",\"packageId\":\"" + pkg + "\",\"objectCode\":\"t_f\",\"objectType\":2}"));
    }

    /**
     * more is spliced in raw before the closing brace, so it must start with a comma, as in
     * ,"fieldType":"varchar". An empty string adds nothing.
     */
    private String field(String table, String code, String name, String more) throws Exception {
        return rows(send(post("/api/model/table/field"), "{\"objectId\":\"" + table + "\",\"fieldCode\":\"" + code + "\",\"fieldName\":\"" + name + "\"" + more + "}"));
    }

    /**
     * Returns one String per row, so containsExactly also checks the row count.
     */
    private List<String> column(String sql, Object... args) {
        return jdbc.queryForList(sql, String.class, args);
    }

    /**
     * Must run while the table's row still exists, since the project id is looked up from it.
     */
    private void dropProject(String table) throws Exception {
        String project = jdbc.queryForObject("select project_id from model_table_info where object_id = ?", String.class, table);
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + project + "\"}");
    }

    @Test
    void aFieldUpdateIsCarriedOnToTheServiceModelsThatUseIt() throws Exception {
        String table = table();
        String f = field(table, "old_code", "旧名", "");
        String old = String.format(JSON, "old_code", "旧名");
        // Each assignment table gets one row keyed by user. Both its table field and its domain
        // field point at f, with the old code, name and JSON content.
        for (String t : ISRV_TABLES) {
            jdbc.update("insert into " + t + " (record_keyid, table_field_id, table_field_code, table_field_name, domain_field_id, domain_field_code, domain_field_name, eval_content)"
                    + " values (?, ?, 'old_code', '旧名', ?, 'old_code', '旧名', ?)", user, f, f, old);
        }
        // isrv_sql_cond is keyed by cond_id rather than record_keyid, so it is seeded outside the
        // loop.
        jdbc.update("insert into isrv_sql_cond (cond_id, table_field_id, table_field_code, table_field_name, domain_field_id, domain_field_code, domain_field_name, eval_content)"
                + " values (?, ?, 'old_code', '旧名', ?, 'old_code', '旧名', ?)", user, f, f, old);
        // The rows below copy only the called field, only the domain field, or hold a rule whose
        // content names the field.
        jdbc.update("insert into osrv_eval_isrv (record_keyid, isrv_field_id, isrv_field_code, isrv_field_name, eval_content) values (?, ?, 'old_code', '旧名', ?)", user, f, old);
        jdbc.update("insert into osrv_eval_var (record_keyid, domain_field_id, domain_field_code, domain_field_name) values (?, ?, 'old_code', '旧名')", user, f);
        jdbc.update("insert into isrv_validate_rule (rule_id, isrv_field_id, rule_type, rule_content) values (?, ?, 'Y', ?)", user, f, old);

        // The PUT reports 1 in rows. The next check shows isPk "on" stored as Y and the field row
        // rewritten to new_code, 新名, int, Y.
        assertThat((Integer) rows(send(put("/api/model/table/field"), "{\"fieldId\":\"" + f + "\",\"fieldCode\":\"new_code\",\"fieldName\":\"新名\",\"fieldType\":\"int\",\"isPk\":\"on\"}"))).isEqualTo(1);
        assertThat(column("select concat(field_code, field_name, field_type, is_pk) from model_table_field where field_id = ?", f)).containsExactly("new_code新名intY");
        String now = String.format(JSON, "new_code", "新名");
        // Every copy's code and name, and its JSON content where it has one, must now carry
        // new_code/新名.
        for (String t : ISRV_TABLES) {
            assertThat(column("select concat(table_field_code, table_field_name, domain_field_code, domain_field_name, eval_content) from " + t + " where record_keyid = ?", user))
                    .containsExactly("new_code新名new_code新名" + now);
        }
        assertThat(column("select concat(table_field_code, table_field_name, domain_field_code, domain_field_name, eval_content) from isrv_sql_cond where cond_id = ?", user))
                .containsExactly("new_code新名new_code新名" + now);
        assertThat(column("select concat(isrv_field_code, isrv_field_name, eval_content) from osrv_eval_isrv where record_keyid = ?", user)).containsExactly("new_code新名" + now);
        assertThat(column("select concat(domain_field_code, domain_field_name) from osrv_eval_var where record_keyid = ?", user)).containsExactly("new_code新名");
        assertThat(column("select rule_content from isrv_validate_rule where rule_id = ?", user)).containsExactly(now);

        // a name too long for the rows that copy it fails the update, and nothing of it stays
        String tooLong = String.join("", Collections.nCopies(201, "长"));
        // 201 copies of one character. The failure is reported as -1 in rows, not as an HTTP
        // error, because send still requires status 200.
        assertThat((Integer) rows(send(put("/api/model/table/field"), "{\"fieldId\":\"" + f + "\",\"fieldCode\":\"new_code\",\"fieldName\":\"" + tooLong + "\"}")))
                .isEqualTo(-1);
        // Only the rule row is checked here. It still holds the JSON from the first update.
        assertThat(column("select rule_content from isrv_validate_rule where rule_id = ?", user)).containsExactly(now);

        // Seeded rows are removed by their user key before the project is dropped.
        for (String t : ISRV_TABLES) {
            jdbc.update("delete from " + t + " where record_keyid = ?", user);
        }
        jdbc.update("delete from isrv_sql_cond where cond_id = ?", user);
        jdbc.update("delete from osrv_eval_isrv where record_keyid = ?", user);
        jdbc.update("delete from osrv_eval_var where record_keyid = ?", user);
        jdbc.update("delete from isrv_validate_rule where rule_id = ?", user);
        dropProject(table);
    }

    @Test
    void aDataItemUpdateIsCarriedOnToItsFields() throws Exception {
        String table = table();
        // sex starts as a varchar field of length 1. The item is then seeded by SQL with data type
        // 1 and tied to the field through item_id.
        String f = field(table, "sex", "性别", ",\"fieldType\":\"varchar\",\"fieldLength\":1");
        jdbc.update("insert into dict_item_info (item_id, item_code, item_name, item_data_type) values (?, 'sex', '性别', 1)", user);
        jdbc.update("update model_table_field set item_id = ? where field_id = ?", user, f);
        // The item update changes the code, the name, data type 3, length 2 and a dict. The check
        // below expects type 3 to land as field_type int, and the dict's id and code to land in
        // dict_id and field_option.
        send(put("/api/dict/item/info"), "{\"itemId\":\"" + user + "\",\"itemCode\":\"cust_sex\",\"itemName\":\"客户性别\",\"itemDataType\":3,"
                + "\"itemDataLength\":2,\"dictId\":\"D" + user + "\",\"dictCode\":\"sex\"}");
        assertThat(column("select concat(field_code, field_name, field_type, field_length, dict_id, field_option) from model_table_field where field_id = ?", f))
                .containsExactly("cust_sex客户性别int2D" + user + "sex");
        jdbc.update("delete from dict_item_info where item_id = ?", user);
        dropProject(table);
    }

    @Test
    void fieldsAreWrittenWithTheirItemNamedFromTheWordRootsAndGivenTheirOption() throws Exception {
        String table = table();
        // Both parts of the name are suffixed with user, so the word roots and dict seeded later
        // match only this run. The request's type date with middleDataType 6 is expected to give
        // java_data_type Date.
        String f = rows(send(post("/api/model/table/field/item"), "{\"objectId\":\"" + table + "\",\"fieldCode\":\"x\",\"fieldName\":\"开户" + user
                + "日期" + user + "\",\"fieldType\":\"date\",\"middleDataType\":6}"));
        assertThat(column("select concat(field_code, java_data_type) from model_table_field where field_id = ?", f)).containsExactly("xDate");
        // The item PUT changes the code to y and sets the key flag, which is stored as Y.
        send(put("/api/model/table/field/item"), "{\"fieldId\":\"" + f + "\",\"fieldCode\":\"y\",\"fieldName\":\"开户" + user + "日期" + user + "\",\"isPk\":\"on\"}");
        assertThat(column("select concat(field_code, is_pk) from model_table_field where field_id = ?", f)).containsExactly("yY");

        // Two word roots map the two name parts to open and date. The code job on the table then
        // writes open_date.
        jdbc.update("insert into dict_word_info (word_id, word_cn_desc, word_en_desc) values (?, ?, 'open'), (?, ?, 'date')", "a" + user, "开户" + user, "b" + user, "日期" + user);
        send(get("/api/model/table/field/update/code/" + table), "");
        assertThat(column("select field_code from model_table_field where field_id = ?", f)).containsExactly("open_date");

        // A dict named as the field's name plus 代码 is seeded. The option job then gives the field
        // that dict's id and code, open_kind.
        jdbc.update("insert into dict_option_info (dict_id, dict_code, dict_name) values (?, 'open_kind', ?)", user, "开户" + user + "日期" + user + "代码");
        send(get("/api/model/table/field/update/option/" + table), "");
        assertThat(column("select concat(dict_id, field_option) from model_table_field where field_id = ?", f)).containsExactly(user + "open_kind");

        jdbc.update("delete from dict_word_info where word_id in (?, ?)", "a" + user, "b" + user);
        jdbc.update("delete from dict_option_info where dict_id = ?", user);
        dropProject(table);
    }

    @Test
    void theTableModelsWithAServiceModelAreListed() throws Exception {
        String table = table();
        String project = jdbc.queryForObject("select project_id from model_table_info where object_id = ?", String.class, table);
        // A bare service-model row pointing at the table is enough for the table to be listed.
        jdbc.update("insert into srv_model_info (srv_model_id, table_model_id) values (?, ?)", user, table);
        // Called directly rather than through send: a form parameter, no userId header and no
        // status check.
        String list = mvc.perform(post("/api/model/table/infos/srv").param("projectId", project)).andReturn().getResponse().getContentAsString();
        // $.rows[*].objectId collects each listed table's id. Exactly one is expected: this table.
        assertThat((List<String>) JsonPath.read(list, "$.rows[*].objectId")).containsExactly(table);
        jdbc.update("delete from srv_model_info where srv_model_id = ?", user);
        dropProject(table);
    }
}
