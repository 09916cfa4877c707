/*
 * Shared base for the orchestration tests. It starts the whole application on a random port with
 * MockMvc wired in, so subclasses with this setup can share one cached context and one database.
 * Requests go through call, which fails the test unless the status is 200 and returns the body as
 * UTF-8. send adds a JSON body to that, and read pulls a value out of a reply with a JsonPath
 * expression. insert and field write seed rows straight through JdbcTemplate, so a test can set up
 * state that no endpoint offers.
 */
package com.lorrevo.tdpaas.console.midsrv;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The console on MariaDB, one context for the module's tests; calls and seed rows.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
abstract class OsrvIsrvJobsBase {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected static String id() {
        // Gives 32 hex characters with no dashes, so every test gets fresh keys and never meets
        // rows left by other tests or earlier runs.
        return UUID.randomUUID().toString().replace("-", "");
    }

    protected String call(MockHttpServletRequestBuilder request) throws Exception {
        // Decodes the body as UTF-8 whatever encoding the response declares, so the Chinese texts
        // in replies compare intact.
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }

    protected String send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected static <T> T read(String json, String path) {
        // The return type is unchecked and the caller's target type decides the cast, so a path
        // whose value has another type fails with ClassCastException where the value is used.
        return JsonPath.read(json, path);
    }

    /** sets the io flag of a field or of a table's fields, returns the count */
    protected int ioFlag(String path, String key, String value, String srv) throws Exception {
        // Always sets the input side, ioType I, to flag 1 for service srv. key names the query
        // parameter that picks the field or table. $.rows carries the number of fields changed.
        return read(call(get("/api/" + path).param(key, value).param("srvModelId", srv).param("ioType", "I")
                .param("ioFlag", "1")), "$.rows");
    }

    /** inserts one row: column, value, column, value ... */
    protected void insert(String table, Object... columnsAndValues) {
        StringJoiner columns = new StringJoiner(",");
        StringJoiner marks = new StringJoiner(",");
        List<Object> values = new ArrayList<>();
        // Arguments alternate column name and value, so an odd count throws on the last pair. For
        // example ("t","a",1,"b",2) builds "insert into t (a,b) values (?,?)" and binds [1,2].
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            columns.add((String) columnsAndValues[i]);
            marks.add("?");
            values.add(columnsAndValues[i + 1]);
        }
        // Table and column names go into the SQL text, and only the values are bound as
        // parameters.
        jdbc.update("insert into " + table + " (" + columns + ") values (" + marks + ")", values.toArray());
    }

    protected void field(String tableId, String fieldId, String code, String isPk, String ioflag) {
        // Seeds one field of table tableId with order 1 and a name made of code plus a suffix.
        // ioflag may be null, which leaves srv_model_ioflag null.
        insert("model_table_field", "field_id", fieldId, "object_id", tableId, "field_code", code, "field_name", code + "名",
                "field_order", 1, "is_pk", isPk, "srv_model_ioflag", ioflag);
    }
}
