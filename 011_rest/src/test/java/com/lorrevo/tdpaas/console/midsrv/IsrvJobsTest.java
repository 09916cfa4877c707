/*
 * CRUD round trips over five data-service definition endpoints, plus checks of the io-flag jobs,
 * built on the helpers inherited from OsrvIsrvJobsBase. Each round trip creates a row under a
 * fresh service-model id, lists it, changes one property to v2, reads it back, deletes it, and
 * expects rows to be null on the next read.
 */
package com.lorrevo.tdpaas.console.midsrv;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Data-service definitions (isrv_*): CRUD and the io flags.
 */
class IsrvJobsTest extends OsrvIsrvJobsBase {

    /** create, list, read, update and delete through one controller; a null key is generated */
    private void crud(String path, String key, String keyValue, String property) throws Exception {
        String srv = id();
        // The key is written into the JSON only when given. With null, the server must assign one,
        // which the list read then picks up.
        String row = "{\"srvModelId\":\"" + srv + "\"" + (keyValue == null ? "" : ",\"" + key + "\":\"" + keyValue + "\"") + "}";
        assertThat((Integer) read(send(post("/api/" + path), row), "$.rows")).isEqualTo(1);
        Map<String, Object> saved = read(call(post("/api/" + path + "s").param("srvModelId", srv)), "$.rows[0]");
        String k = (String) saved.get(key);
        // A given key must come back unchanged. A generated key only needs to be non-blank.
        assertThat(k).isNotBlank().isEqualTo(keyValue == null ? k : keyValue);
        // sqlId rows are read by the compound path key/srvModelId, for example k1/s1. The other
        // definitions are read by key alone.
        String pk = key.equals("sqlId") ? k + "/" + srv : k;
        String changed = "{\"srvModelId\":\"" + srv + "\",\"" + key + "\":\"" + k + "\",\"" + property + "\":\"v2\"}";
        assertThat((Integer) read(send(put("/api/" + path), changed), "$.rows")).isEqualTo(1);
        assertThat((String) read(call(get("/api/" + path + "/" + pk)), "$.rows." + property)).isEqualTo("v2");
        assertThat((Integer) read(send(delete("/api/" + path), changed), "$.rows")).isEqualTo(1);
        assertThat((Object) read(call(get("/api/" + path + "/" + pk)), "$.rows")).isNull();
    }

    @Test
    void definitionsAreCreatedListedReadUpdatedAndDeleted() throws Exception {
        crud("isrv/eval/insert", "recordKeyid", id(), "evalContent");
        crud("isrv/eval/out", "recordKeyid", id(), "domainFieldCode");
        crud("isrv/eval/update", "recordKeyid", id(), "isrvEvalWay");
        // Conditions pass a null key, which exercises key generation.
        crud("isrv/sql/cond", "condId", null, "condOperator");
        crud("isrv/sql/info", "sqlId", id(), "sqlContent");
    }

    @Test
    void ioFlagOfOneFieldAndNoneForTheModelTypesNotNamed() throws Exception {
        String srv = id();
        String field = id();
        insert("srv_model_info", "srv_model_id", srv, "srv_model_type", 2);
        insert("isrv_eval_update", "record_keyid", id(), "srv_model_id", srv, "table_field_id", field);
        insert("isrv_sql_cond", "cond_id", id(), "srv_model_id", srv, "table_field_id", field);
        // One field is referenced by one assignment row and one condition row, so each flag job
        // reports 1.
        assertThat(ioFlag("isrv/eval/update/ioflag", "fieldId", field, srv)).isEqualTo(1);
        assertThat(ioFlag("isrv/sql/cond/ioflag", "fieldId", field, srv)).isEqualTo(1);
        // Flagging the condition field also set its io_type to I.
        assertThat(jdbc.queryForList("select io_type from isrv_sql_cond where srv_model_id = ? and io_flag = '1'",
                String.class, srv)).containsExactly("I");

        // an update-by-key model is neither a single query nor a single delete: 1, nothing written
        jdbc.update("update isrv_sql_cond set io_flag = null where srv_model_id = ?", srv);
        assertThat(ioFlag("isrv/sql/cond/ioflags", "objectId", id(), srv)).isEqualTo(1);
        assertThat(jdbc.queryForList("select io_flag from isrv_sql_cond where srv_model_id = ?", String.class, srv))
                .containsExactly((String) null);
    }
}
