/*
 * Tests of the jobs that read table-model fields. Rows are seeded straight into the tables with
 * fresh ids, one endpoint is called, and the result is checked in the JSON rows or in the tables.
 * table(n) builds a table model with non-key fields f0 to f(n-1). fieldIds returns their ids
 * sorted by code.
 */
package com.lorrevo.tdpaas.console.midsrv;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The jobs that read the fields of the table models: the io flags of a table, the completeness
 * check, the field lists, and the copies of fields into assignments and variable mappings.
 */
class OsrvIsrvFieldJobsTest extends OsrvIsrvJobsBase {

    private String table(int fields) {
        String table = id();
        insert("model_table_info", "object_id", table, "object_code", "Tb", "object_name", "表", "project_id", id());
        for (int i = 0; i < fields; i++) {
            field(table, id(), "f" + i, "N", null);
        }
        return table;
    }

    /**
     * Codes sort as strings, so with eleven fields the order is f0, f1, f10, f2 and onward.
     */
    private List<String> fieldIds(String table) {
        return jdbc.queryForList("select field_id from model_table_field where object_id = ? order by field_code", String.class, table);
    }

    @Test
    void ioFlagsOfEveryFieldOfATableForAnUpdateModel() throws Exception {
        String srv = id();
        String table = table(2);
        // An update model (type 2) bound to the table gets one assignment row per field. The
        // table-wide flag job then reports 2 and sets io_flag 1 on both rows.
        insert("srv_model_info", "srv_model_id", srv, "srv_model_type", 2, "table_model_id", table);
        for (String field : fieldIds(table)) {
            insert("isrv_eval_update", "record_keyid", id(), "srv_model_id", srv, "table_field_id", field);
        }
        assertThat(ioFlag("isrv/eval/update/ioflags", "objectId", table, srv)).isEqualTo(2);
        assertThat(jdbc.queryForList("select io_flag from isrv_eval_update where srv_model_id = ?", String.class, srv))
                .containsExactly("1", "1");
    }

    /**
     * Reads the whole response ($), so that success and rows.message can both be checked.
     */
    private Map<String, Object> validate(String srv, String type) throws Exception {
        return read(call(get("/api/isrv/valid/model").param("srvModelId", srv).param("srvModelType", type)), "$");
    }

    @Test
    void completenessCheckFailsWithItsMessageUntilTheKeyIsANeededInputAndACondition() throws Exception {
        String srv = id();
        String table = id();
        String pk = id();
        // A type 3 model whose table has only the key field ID. The check reports one gap at a
        // time as each is filled.
        insert("srv_model_info", "srv_model_id", srv, "srv_model_type", 3, "table_model_id", table);
        field(table, pk, "ID", "Y", null);
        assertThat(validate(srv, "3")).containsEntry("success", false)
                .extracting("rows").extracting("message").isEqualTo("主键字段不是必需字段");

        // The srv_model_ioflag JSON key is the service id followed by I, for example {"s1I":"1"}.
        // This marks the key as a needed input of this model.
        jdbc.update("update model_table_field set srv_model_ioflag = ? where field_id = ?", "{\"" + srv + "I\":\"1\"}", pk);
        assertThat(validate(srv, "3")).containsEntry("success", false)
                .extracting("rows").extracting("message").isEqualTo("主键字段不是领域删除条件");
        assertThat(validate(srv, "2")).containsEntry("success", false)
                .extracting("rows").extracting("message").isEqualTo("主键字段不是领域修改条件");

        // A condition on the key clears the last type 3 failure.
        insert("isrv_sql_cond", "cond_id", id(), "srv_model_id", srv, "table_field_id", pk);
        assertThat(validate(srv, "3")).containsEntry("success", true);
        // an update also needs an assignment row
        assertThat(validate(srv, "2")).extracting("rows").extracting("message").isEqualTo("领域修改赋值为空");
    }

    @Test
    void fieldsOfAVariableAndTheGroupedListsWithAllTheirTableFields() throws Exception {
        String srv = id();
        // With eleven fields, each of the three reads must return all of them. One is the
        // variable's field list; the others are the lists grouped under rows.fields, keyed by
        // table id.
        String table = table(11);
        insert("osrv_arrange_var", "domain_var_id", id(), "srv_model_id", srv, "domain_var_type", "O", "table_model_id", table);
        String fields = send(post("/api/osrv/arrange/var/fields"), "{\"tableModelId\":\"" + table + "\"}");
        assertThat((List<?>) read(fields, "$.rows")).hasSize(11);
        String vars = call(get("/api/osrv/arrange/allvars").param("srvModelId", srv).param("queryTb", "true"));
        assertThat((List<?>) read(vars, "$.rows.fields." + table)).hasSize(11);
        String mapped = call(get("/api/osrv/eval/table/fields").param("srvModelId", srv).param("queryTb", "true"));
        assertThat((List<?>) read(mapped, "$.rows.fields." + table)).hasSize(11);
    }

    private List<Map<String, Object>> assignments(String srv, String row) throws Exception {
        // size 100 is passed so that paging cannot hide assignment rows.
        return read(call(post("/api/osrv/eval/isrvs").param("srvModelId", srv).param("tableRowId", row).param("size", "100")), "$.rows");
    }

    @Test
    void assignmentsAreCopiedOnceFromTheTargetsNeededInputsOrFromARelationTable() throws Exception {
        String srv = id();
        String target = id();
        String table = table(2);
        String row = id();
        String needed = fieldIds(table).get(0);
        // Only the first field is flagged as a needed input of the target, and the target takes
        // the table as input I.
        jdbc.update("update model_table_field set srv_model_ioflag = ? where field_id = ?", "{\"" + target + "I\":\"1\"}", needed);
        insert("srv_model_inout", "record_key_id", id(), "srv_model_id", target, "io_type", "I", "table_model_id", table);
        String check = "/api/osrv/eval/isrv/check?srvModelId=" + srv + "&tableRowId=" + row + "&rowOpTargetId=" + target;
        // The check returns the row id in rows. Running it a second time must still leave one
        // assignment: for the needed field, with model code Tb.
        assertThat((String) read(call(post(check)), "$.rows")).isEqualTo(row);
        call(post(check));
        assertThat(assignments(srv, row)).extracting("isrvFieldId", "isrvModelCode").containsExactly(tuple(needed, "Tb"));

        String relation = id();
        // Copying from a relation table writes one assignment per table field: 2 here.
        String copied = call(post("/api/osrv/eval/isrv/cp").param("srvModelId", srv).param("tableRowId", relation)
                .param("rowOpTargetId", target).param("tableModelId", table));
        assertThat((Integer) read(copied, "$.rows")).isEqualTo(2);
        // the target's outputs: none, the row's copies are replaced by nothing
        call(post("/api/osrv/eval/isrv/cp").param("srvModelId", srv).param("tableRowId", row).param("rowOpTargetId", target)
                .param("rowOpType", "R"));
        assertThat(assignments(srv, row)).isEmpty();
    }

    @Test
    void variableFieldMappingsAreCopiedFromTheVariablesTableAndTheAppsDictsListed() throws Exception {
        String srv = id();
        String table = table(2);
        String var = id();
        insert("osrv_arrange_var", "domain_var_id", var, "srv_model_id", srv, "domain_var_code", "v1", "table_model_id", table);
        // r1 is a literal row id, since no row check is involved. Both table fields become
        // mappings for v1.
        String copied = call(post("/api/osrv/eval/var/cp").param("srvModelId", srv).param("tableRowId", "r1")
                .param("varId", var).param("tableModelId", table));
        assertThat((Integer) read(copied, "$.rows")).isEqualTo(2);
        List<Map<String, Object>> rows = read(call(post("/api/osrv/eval/vars").param("srvModelId", srv)), "$.rows");
        // containsOnly with hasSize(2) means exactly two mappings, both for v1.
        assertThat(rows).extracting("domainVarCode").containsOnly("v1").hasSize(2);

        String app = id();
        String dict = id();
        // The app reaches the dicts through the project of the table model whose fields use them.
        String project = jdbc.queryForObject("select project_id from model_table_info where object_id = ?", String.class, table);
        insert("paas_apps_info", "app_id", app, "project_id", project);
        insert("dict_option_info", "dict_id", dict, "dict_code", "D1", "dict_name", "代码");
        jdbc.update("update model_table_field set dict_id = ? where object_id = ?", dict, table);
        // Only D1 is expected, the dict set on this project's fields.
        assertThat((List<String>) read(call(get("/api/osrv/eval/dicts").param("appId", app)), "$.rows[*].dictCode"))
                .containsExactly("D1");
    }
}
