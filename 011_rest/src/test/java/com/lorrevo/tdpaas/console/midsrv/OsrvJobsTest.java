/*
 * Drives the orchestration endpoints end to end: sections with their rows and rules, arranged rows
 * with insert-with-shift and swapping, domain variables, and the assignment and variable-field
 * mapping records. Each test makes a fresh service id so its rows stay apart. Data is created
 * through the endpoints or seeded with insert. The tests then check the JSON replies and, where no
 * endpoint shows the result, the tables directly.
 */
package com.lorrevo.tdpaas.console.midsrv;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Orchestration (osrv_*): sections, rows, variables, assignments and variable field mappings.
 */
class OsrvJobsTest extends OsrvIsrvJobsBase {

    private List<Map<String, Object>> list(String path, String srv) throws Exception {
        // A size of 100 is more than any test here creates, so the first page holds every row. The
        // $.rows array comes back as the caller's list of maps.
        return read(call(post("/api/" + path).param("srvModelId", srv).param("size", "100")), "$.rows");
    }

    @Test
    void sectionsPagedAndNotReadUpdatedAndDeletedWithTheirRowsRulesAndChildren() throws Exception {
        String srv = id();
        // Creating a section replies with the new section's id in $.rows.
        String parent = read(send(post("/api/osrv/arrange/section"), "{\"srvModelId\":\"" + srv + "\",\"sectionOrder\":1}"), "$.rows");
        // The child points at the parent through sectionAbvId, which is what lets the parent's
        // delete reach it.
        String child = read(send(post("/api/osrv/arrange/section"), "{\"srvModelId\":\"" + srv + "\",\"sectionOrder\":2,"
                + "\"sectionType\":\"V\",\"sectionAbvId\":\"" + parent + "\"}"), "$.rows");
        // Adds a row on the parent section and a validation rule on the child, so the delete below
        // has records of every kind to remove.
        send(post("/api/osrv/arrange/table"), "{\"srvModelId\":\"" + srv + "\",\"sectionId\":\"" + parent + "\"}");
        send(post("/api/srv/model/validate"), "{\"srvModelId\":\"" + srv + "\",\"sectionId\":\"" + child + "\"}");

        // Size 1 with two sections gives one row on the page, while total still counts both.
        String paged = call(post("/api/osrv/arrange/sections").param("srvModelId", srv).param("size", "1"));
        assertThat((List<?>) read(paged, "$.rows")).hasSize(1);
        assertThat((Integer) read(paged, "$.total")).isEqualTo(2);
        // The unpaged listing returns the sections in sectionOrder, 1 then 2.
        assertThat(list("osrv/arrange/sections/notpage", srv)).extracting("sectionId").containsExactly(parent, child);
        send(put("/api/osrv/arrange/section"), "{\"sectionId\":\"" + parent + "\",\"sectionName\":\"头\"}");
        assertThat((String) read(call(get("/api/osrv/arrange/section/" + parent)), "$.rows.sectionName")).isEqualTo("头");

        // the section, its row, the child section and the child's rule
        String deleted = send(delete("/api/osrv/arrange/section"), "{\"sectionId\":\"" + parent + "\",\"srvModelId\":\"" + srv + "\"}");
        assertThat((Integer) read(deleted, "$.rows")).isEqualTo(4);
        assertThat(list("osrv/arrange/sections/notpage", srv)).isEmpty();
        // The rule is checked in the table itself because no listing here shows it.
        assertThat(jdbc.queryForObject("select count(*) from isrv_validate_rule where srv_model_id = ?", Integer.class, srv)).isZero();
    }

    @Test
    void sectionsRowsAndRulesAreSavedAndQueriedInOneGo() throws Exception {
        String srv = id();
        String head = "{\"appId\":\"a1\",\"srvModelId\":\"" + srv + "\",";
        String query = "{\"srvModelId\":\"" + srv + "\"}";
        // One save carries the sections, rows and rules of a service under appId and srvModelId,
        // and replies with the boolean true.
        String saved = send(post("/api/osrv/arrange/section/save"), head + "\"sectionList\":[{\"sectionName\":\"s\"}],"
                + "\"tableList\":[{\"tableRowNo\":1},{\"tableRowNo\":2}],\"validateList\":[{\"ruleMsg\":\"m\"}]}");
        assertThat((Boolean) read(saved, "$.rows")).isTrue();
        // The query replies with all three lists under $.rows, as sectionList, tableList and
        // validateList.
        String all = send(post("/api/osv/arrange/section/query"), query);
        assertThat((List<String>) read(all, "$.rows.sectionList[*].srvModelId")).containsExactly(srv);
        assertThat((List<Integer>) read(all, "$.rows.tableList[*].tableRowNo")).containsExactly(1, 2);
        assertThat((List<String>) read(all, "$.rows.validateList[*].ruleMsg")).containsExactly("m");

        // rows and rules left out are removed, sections not sent stay
        send(post("/api/osrv/arrange/section/save"), head + "\"tableList\":[{\"tableRowNo\":3}],\"validateList\":[]}");
        all = send(post("/api/osv/arrange/section/query"), query);
        // The second save sends no sectionList, so the section from the first save is still there.
        assertThat((List<?>) read(all, "$.rows.sectionList")).hasSize(1);
        assertThat((List<Integer>) read(all, "$.rows.tableList[*].tableRowNo")).containsExactly(3);
        assertThat((List<?>) read(all, "$.rows.validateList")).isEmpty();
    }

    /**
     * Posts a row with number no, either plainly or with the query suffix in order, then looks it
     * up by service and row number. The lookup takes $.rows[0], so it finds the new row only when
     * no other row keeps that number.
     */
    private String row(String srv, int no, String order) throws Exception {
        send(post("/api/osrv/arrange/table" + order), "{\"srvModelId\":\"" + srv + "\",\"tableRowNo\":" + no + "}");
        return read(call(post("/api/osrv/arrange/tables").param("srvModelId", srv).param("tableRowNo", "" + no)), "$.rows[0].tableRowId");
    }

    @Test
    void rowsUpsertWithRoomMadeSwapOrderSaveListAndComeWithTheVariables() throws Exception {
        String srv = id();
        String first = row(srv, 1, "");
        // With doOrder=true the new row takes number 1 and the first row moves aside. The data
        // reply therefore lists second before first.
        String second = row(srv, 1, "?doOrder=true");
        // The data endpoint returns rows and variables together, keyed as OsrvArrangeTableVO and
        // OsrvArrangeVarVO.
        String data = send(post("/api/osrv/arrange/data"), "{\"srvModelId\":\"" + srv + "\"}");
        assertThat((List<String>) read(data, "$.rows.OsrvArrangeTableVO[*].tableRowId")).containsExactly(second, first);
        assertThat((List<?>) read(data, "$.rows.OsrvArrangeVarVO")).isEmpty();

        // The swap exchanges the two rows' numbers. Before it second had 1 and first had 2;
        // afterwards first has 1 and second has 2.
        assertThat((String) read(call(get("/api/osrv/arrange/table/order/1").param("firstId", first).param("secondId", second)),
                "$.rows")).isEqualTo("排序成功");
        assertThat(list("osrv/arrange/tables", srv)).extracting("tableRowId", "tableRowNo")
                .containsExactlyInAnyOrder(tuple(first, 1), tuple(second, 2));

        // A post that carries an existing tableRowId updates that row instead of adding one, as
        // the later read of rowOpType R on first shows.
        send(post("/api/osrv/arrange/table"), "{\"tableRowId\":\"" + first + "\",\"rowOpType\":\"R\"}");
        // savelist takes a JSON array of rows and updates each by its id.
        send(post("/api/osrv/arrange/savelist"), "[{\"tableRowId\":\"" + second + "\",\"rowOpTargetName\":\"t\"}]");
        send(put("/api/osrv/arrange/table"), "{\"tableRowId\":\"" + first + "\",\"rowOpContent\":\"c\"}");
        // The put changed only rowOpContent. rowOpType from the upsert and row number 1 from the
        // swap both survive.
        assertThat((Map<String, Object>) read(call(get("/api/osrv/arrange/table/" + first)), "$.rows"))
                .containsEntry("rowOpType", "R").containsEntry("rowOpContent", "c").containsEntry("tableRowNo", 1);
        // Only second got a target name through savelist, so first shows null.
        assertThat(list("osrv/arrange/tables", srv)).extracting("rowOpTargetName").containsExactlyInAnyOrder(null, "t");
        assertThat((Integer) read(send(delete("/api/osrv/arrange/table"), "{\"tableRowId\":\"" + first + "\"}"), "$.rows")).isEqualTo(1);
    }

    @Test
    void aRenamedTargetTableReachesTheRowsOfTheProject() throws Exception {
        String srv = id();
        String table = id();
        String project = id();
        String app = id();
        // The chain project, app, service, row is what links the project id in the request to the
        // row's row_op_target_id.
        insert("paas_apps_info", "app_id", app, "project_id", project);
        insert("srv_model_info", "srv_model_id", srv, "app_id", app);
        insert("osrv_arrange_table", "table_row_id", id(), "srv_model_id", srv, "row_op_target_id", table);
        // Renames table model table to code C2 and name N2 for the project. The reply's rows holds
        // the string true, not a boolean.
        String done = send(post("/api/osrv/arrange/update/target"), "{\"projectId\":\"" + project + "\",\"tableModelId\":\""
                + table + "\",\"tableModelCode\":\"C2\",\"tableModelName\":\"N2\"}");
        assertThat((String) read(done, "$.rows")).isEqualTo("true");
        assertThat(list("osrv/arrange/tables", srv)).extracting("rowOpTargetCode", "rowOpTargetName")
                .containsExactly(tuple("C2", "N2"));
    }

    @Test
    void variablesMirrorTheTargetsOutputsAreGroupedAndDeletedByTableModel() throws Exception {
        String srv = id();
        String target = id();
        String table = id();
        // Seeds an output record, io_type O, of the target service, flagged as a list. The var/d
        // calls build variables from it.
        insert("srv_model_inout", "record_key_id", id(), "srv_model_id", target, "io_type", "O", "table_model_id", table,
                "table_model_code", "Cust", "table_model_name", "客户", "list_flag", "Y");
        String var = "{\"srvModelId\":\"" + srv + "\",\"domainVarType\":\"V\",\"tableRowId\":\"r1\",\"tableRowNo\":";
        // Posting var/d for row 3 and then row 4 of the same target leaves only the row 4
        // variable. Its code is the table code plus the row number, Cust4, and its name wraps the
        // table name and a row-number tag in brackets.
        send(post("/api/osrv/arrange/var/d").param("rowOpTargetId", target), var + "3}");
        List<Map<String, Object>> vars = read(send(post("/api/osrv/arrange/var/d").param("rowOpTargetId", target), var + "4}"), "$.rows");
        assertThat(vars).extracting("domainVarCode", "domainVarName", "listFlag").containsExactly(tuple("Cust4", "[客户] [序号4出参]", "Y"));

        // A hand-made input variable with listFlag N. The reply's rows holds its new id.
        String input = read(send(post("/api/osrv/arrange/var"), "{\"srvModelId\":\"" + srv + "\",\"domainVarType\":\"I\",\"listFlag\":\"N\"}"), "$.rows");
        send(put("/api/osrv/arrange/var"), "{\"domainVarId\":\"" + input + "\",\"domainVarCode\":\"in\"}");
        assertThat((String) read(call(get("/api/osrv/arrange/var/" + input)), "$.rows.domainVarCode")).isEqualTo("in");
        // allvars groups the service's variables by domainVarType and filters on listFlag. With N
        // only the input variable shows, and group V stays empty because Cust4 carries list flag
        // Y.
        String grouped = call(get("/api/osrv/arrange/allvars").param("srvModelId", srv).param("listFlag", "N"));
        assertThat((List<String>) read(grouped, "$.rows.I[*].domainVarId")).containsExactly(input);
        assertThat((List<?>) read(grouped, "$.rows.V")).isEmpty();
        // Two variables remain, Cust4 and the input, so the variable from row 3 was not kept.
        assertThat(list("osrv/arrange/vars", srv)).hasSize(2);
        assertThat((List<?>) read(send(post("/api/osrv/arrange/vars/without/page"), "{\"srvModelId\":\"" + srv + "\"}"), "$.rows")).hasSize(2);

        // more matches than one page holds
        for (int i = 0; i < 11; i++) {
            // Eleven seeded rows plus Cust4 share table model table, so the delete below must
            // report 11 + 1 = 12.
            insert("osrv_arrange_var", "domain_var_id", id(), "srv_model_id", srv, "table_model_id", table);
        }
        String byTable = "{\"srvModelId\":\"" + srv + "\",\"tableModelId\":\"" + table + "\"}";
        assertThat((Integer) read(send(delete("/api/osrv/arrange/var/tableModelId"), byTable), "$.rows")).isEqualTo(12);
        // The input variable has no table model, so it survived the delete above and goes now by
        // its own id.
        assertThat((Integer) read(send(delete("/api/osrv/arrange/var"), "{\"domainVarId\":\"" + input + "\"}"), "$.rows")).isEqualTo(1);
    }

    @Test
    void assignmentsAreRefreshedFromTheirFieldsReadUpdatedAndDeletedByRow() throws Exception {
        String srv = id();
        String field = id();
        String row = id();
        String[] keys = {id(), id(), id()};
        // A field with code code1 in a throwaway table. Its id is what the assignments point at.
        field(id(), field, "code1", "N", null);
        String head = "{\"srvModelId\":\"" + srv + "\",\"tableRowId\":\"" + row + "\",\"isrvFieldId\":\"";
        // Three assignments on one row: two point at the real field, one with a stale code old and
        // one with none, and the third points at an id with no field.
        send(post("/api/osrv/eval/isrv"), head + field + "\",\"recordKeyid\":\"" + keys[0] + "\",\"isrvFieldCode\":\"old\"}");
        send(post("/api/osrv/eval/isrv"), head + field + "\",\"recordKeyid\":\"" + keys[1] + "\"}");
        send(post("/api/osrv/eval/isrv"), head + "gone\",\"recordKeyid\":\"" + keys[2] + "\"}");
        // Refresh re-reads each assignment's field. The two that find the field take code1, and
        // the one pointing at gone is dropped, so two rows remain and both carry code1.
        assertThat((String) read(send(post("/api/osrv/eval/isrv/refresh"), head + "\"}"), "$.rows")).isEqualTo("true");
        assertThat(list("osrv/eval/isrvs", srv)).extracting("isrvFieldCode").containsOnly("code1").hasSize(2);

        send(put("/api/osrv/eval/isrv"), "{\"recordKeyid\":\"" + keys[0] + "\",\"evalContent\":\"x\"}");
        assertThat((String) read(call(get("/api/osrv/eval/isrv/" + keys[0])), "$.rows.evalContent")).isEqualTo("x");
        assertThat((Integer) read(send(delete("/api/osrv/eval/isrv"), "{\"recordKeyid\":\"" + keys[0] + "\"}"), "$.rows")).isEqualTo(1);
        // keys[0] was deleted and keys[2] dropped by the refresh, so only keys[1] is left on the
        // row and the delete by row reports 1.
        assertThat((Integer) read(send(delete("/api/osrv/eval/isrv/table"), "{\"tableRowId\":\"" + row + "\"}"), "$.rows")).isEqualTo(1);
        assertThat(list("osrv/eval/isrvs", srv)).isEmpty();
    }

    @Test
    void variableFieldMappingsAreRefreshedReadUpdatedDeletedAndGrouped() throws Exception {
        String srv = id();
        String var = id();
        String field = id();
        String key = id();
        field(id(), field, "code1", "N", null);
        // The variable is stored with code v2 and type O, while the mapping below is posted with
        // v1.
        insert("osrv_arrange_var", "domain_var_id", var, "srv_model_id", srv, "domain_var_code", "v2", "domain_var_type", "O");
        String head = "{\"srvModelId\":\"" + srv + "\",\"tableRowId\":\"r1\"";
        send(post("/api/osrv/eval/var"), head + ",\"recordKeyid\":\"" + key + "\",\"domainVarId\":\"" + var
                + "\",\"domainVarCode\":\"v1\",\"domainFieldId\":\"" + field + "\"}");
        // Refresh takes the variable code from osrv_arrange_var and the field code from
        // model_table_field, which turns v1 into v2 and fills in code1.
        assertThat((String) read(send(post("/api/osrv/eval/var/refresh"), head + "}"), "$.rows")).isEqualTo("true");
        assertThat(list("osrv/eval/vars", srv)).extracting("domainVarCode", "domainFieldCode").containsExactly(tuple("v2", "code1"));

        send(put("/api/osrv/eval/var"), "{\"recordKeyid\":\"" + key + "\",\"evalContent\":\"x\"}");
        assertThat((String) read(call(get("/api/osrv/eval/var/" + key)), "$.rows.evalContent")).isEqualTo("x");
        // table/fields groups the mapped variables under their domain_var_type, here O.
        String grouped = call(get("/api/osrv/eval/table/fields").param("srvModelId", srv));
        assertThat((List<String>) read(grouped, "$.rows.O[*].domainVarId")).containsExactly(var);
        assertThat((Integer) read(send(delete("/api/osrv/eval/var"), "{\"recordKeyid\":\"" + key + "\"}"), "$.rows")).isEqualTo(1);
    }
}
