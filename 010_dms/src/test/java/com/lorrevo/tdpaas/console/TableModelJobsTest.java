/*
 * Drives the console's HTTP endpoints end to end through MockMvc, then checks their effects both
 * in the JSON replies and directly in the database tables through JdbcTemplate. Each MockMvc
 * request passes through bytes, which adds this instance's user and its derived org headers and
 * requires HTTP 200. call, send and rows add UTF-8 decoding, JSON bodies and a JsonPath read under
 * $.rows on top of it. The project, table and field helpers build on one another, so a test makes
 * a project first, then tables in its type-2 package, then fields on those tables. Most tests
 * remove what they made with the withtb project delete, and the random user suffix keeps one run's
 * rows apart from another's.
 */
package com.lorrevo.tdpaas.console;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.lorrevo.tdpaas.console.dms.service.facade.DiagramBaseInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramBaseInfoVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The projects, packages and table models of the console, with their exports and imports, through its endpoints on MariaDB.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class TableModelJobsTest {

    /**
     * Runs requests against the application context without a socket; only the Excel template
     * download goes over the real port.
     */
    @Autowired
    private MockMvc mvc;

    /**
     * Seeds and reads tables directly, bypassing the endpoints, so assertions can check stored
     * columns that no reply exposes.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Called directly rather than through an endpoint; only the diagram test uses it.
     */
    @Autowired
    private DiagramBaseInfoService diagramBaseInfoService;

    /**
     * Needed because the template test opens a plain URL connection, which MockMvc cannot serve.
     */
    @LocalServerPort
    private int port;

    /**
     * The database import test rewrites this URL so that it points at a scratch database.
     */
    @Value("${spring.datasource.url}")
    private String dbUrl;

    /**
     * "u" plus the first 8 characters of a random UUID, e.g. "u1a2b3c4d". JUnit Jupiter makes a
     * new instance per test method by default, so each test has its own user, org "org"+user, and
     * ids built from it such as "L"+user.
     */
    private final String user = "u" + UUID.randomUUID().toString().substring(0, 8);

    /**
     * Any status other than 200 fails the test here. The raw bytes are returned so that the Word
     * and Excel downloads can be parsed as binary.
     */
    private byte[] bytes(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header("userId", user).header("orgCode", "org" + user))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
    }

    /**
     * Decodes as UTF-8 explicitly, so replies holding Chinese text compare correctly whatever the
     * platform charset is.
     */
    private String call(MockHttpServletRequestBuilder request) throws Exception {
        return new String(bytes(request), StandardCharsets.UTF_8);
    }

    /**
     * The JSON is built by string concatenation, so a caller must escape quotes in values itself,
     * as the package name with quotes in the first test does.
     */
    private String send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * The path is appended to "$.rows": "" returns the whole rows value, ".objectId" a member,
     * "[*].projectId" a list. T is inferred from the cast or assignment, so a wrong type surfaces
     * as a ClassCastException at the call site.
     */
    private static <T> T rows(String json, String path) {
        return JsonPath.read(json, "$.rows" + path);
    }

    /**
     * rows holds the new project id. The name is the code plus the user, so a search by name (as
     * in the first test) finds only this test's project.
     */
    private String project(String name) throws Exception {
        return rows(send(post("/api/project/tm/info"), "{\"projectCode\":\"" + name + "\",\"projectName\":\"" + name + user + "\",\"projectDbms\":425}"), "");
    }

    /**
     * queryForObject throws unless exactly one row matches, so this relies on project creation
     * making a single package of type 2.
     */
    private String tablePackage(String projectId) {
        return jdbc.queryForObject("select package_id from project_tm_package where project_id = ? and package_type = 2", String.class, projectId);
    }

    /**
     * The table goes into the project's type-2 package. Its name is the fixed prefix followed by
     * the code, which later expected messages and sheet names such as 表t_chk and 表t_one depend on.
     */
    private String table(String projectId, String code) throws Exception {
        return rows(send(post("/api/model/table/info"), "{\"projectId\":\"" + projectId + "\",\"packageId\":\"" + tablePackage(projectId)
                + "\",\"objectCode\":\"" + code + "\",\"objectName\":\"表" + code + "\",\"objectType\":2}"), "");
    }

    /**
     * A null length becomes the JSON literal null. more must be empty or start with a comma,
     * because it is spliced in just before the closing brace. The name is a prefix plus the code,
     * e.g. 字段cust_name.
     */
    private String field(String objectId, String code, String type, Integer length, String more) throws Exception {
        return rows(send(post("/api/model/table/field"), "{\"objectId\":\"" + objectId + "\",\"fieldCode\":\"" + code + "\",\"fieldName\":\"字段" + code
                + "\",\"fieldType\":\"" + type + "\",\"fieldLength\":" + length + more + "}"), "");
    }

    /**
     * Reads one string column of any number of rows, in the order the SQL asks for.
     */
    private List<String> column(String sql, Object... args) {
        return jdbc.queryForList(sql, String.class, args);
    }

    @Test
    void projectsAreCreatedWithTheirPackagesListedTreedUpdatedAndDeleted() throws Exception {
        // Creating one project makes six packages. Ordered by type, the first is the root, named
        // after the project name.
        String id = project("crm");
        assertThat(column("select package_name from project_tm_package where project_id = ? order by package_type", id))
                .containsExactly("crm" + user, "领域表模型", "领域数据模型", "数据条目", "数据选项", "关系图");
        // Creation writes exactly one log row.
        assertThat(column("select log_content from project_tm_log where project_id = ?", id)).containsExactly("创建表模型工程");
        // The tenant org code comes from the orgCode header added by bytes.
        assertThat((String) rows(call(get("/api/project/tm/info/" + id)), ".tenantOrgCode")).isEqualTo("org" + user);
        // With a fresh user, each of these three lists must hold this project and no other.
        assertThat((List<String>) rows(call(post("/api/my/project/tm/infos")), "[*].projectId")).containsExactly(id);
        assertThat((List<String>) rows(call(post("/api/project/tm/app/infos")), "[*].projectId")).containsExactly(id);
        assertThat((List<String>) rows(call(post("/api/project/tm/infos").param("projectName", "crm" + user)), "[*].projectId")).containsExactly(id);

        // Gives the table one field, so the later database change has a field type to convert.
        String table = table(id, "t_cust");
        field(table, "cust_no", "varchar", 32, ",\"middleDataType\":1");
        // The root package is the one whose parent id is the string '0'.
        String root = jdbc.queryForObject("select package_id from project_tm_package where project_id = ? and package_abv_id = '0'", String.class, id);
        // The escaped quotes check that a name with quotes survives storage and comes back in the
        // tree unchanged.
        send(post("/api/project/tm/package"), "{\"projectId\":\"" + id + "\",\"packageAbvId\":\"" + root + "\",\"packageName\":\"say \\\"hi\\\"\"}");
        // The tree holds the root at $[0], and the table appears as the first child of the
        // table-package node. A JsonPath filter returns a list, hence the list cast.
        String tree = call(get("/api/project/tree/package/" + id));
        assertThat((List<String>) JsonPath.read(tree, "$[0].children[?(@.text == '领域表模型')].children[0].id")).containsExactly(table);
        assertThat((List<String>) JsonPath.read(tree, "$..text")).contains("say \"hi\"");

        // a change of database gives the fields that database's type of their data type
        send(put("/api/project/tm/info"), "{\"projectId\":\"" + id + "\",\"projectName\":\"客户\",\"projectDbms\":901}");
        // containsExactly also proves that the update converted the single existing field rather
        // than adding one.
        assertThat(column("select field_type from model_table_field where object_id = ?", table)).containsExactly("String");

        // A plain delete moves the project into the recover table under its updated name, and a
        // later read returns null rows.
        send(delete("/api/project/tm/info"), "{\"projectId\":\"" + id + "\"}");
        assertThat((Object) rows(call(get("/api/project/tm/info/" + id)), "")).isNull();
        assertThat(column("select project_name from project_tm_info_recover where project_id = ?", id)).containsExactly("客户");
        // Copies the project back from the recover table, so that the withtb delete has a project
        // to remove and the sum of four counts can show it clears packages, table, fields and
        // project together.
        jdbc.update("insert into project_tm_info select * from project_tm_info_recover where project_id = ?", id);
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
        assertThat(jdbc.queryForObject("select (select count(*) from project_tm_package where project_id = ?) + (select count(*) from model_table_info where project_id = ?)"
                + " + (select count(*) from model_table_field where object_id = ?) + (select count(*) from project_tm_info where project_id = ?)", Integer.class, id, id, table, id)).isZero();
    }

    @Test
    void packagesAreKeptMergedAndCheckedBeforeTheirDelete() throws Exception {
        // The sub-packages are made under the type-2 package, not under the root.
        String id = project("pkg");
        String root = tablePackage(id);
        String json = "{\"projectId\":\"" + id + "\",\"packageAbvId\":\"" + root + "\",\"packageName\":\"%s\"}";
        send(post("/api/project/tm/package"), String.format(json, "客户"));
        send(post("/api/project/tm/package"), String.format(json, "账户"));
        // get(0) and get(1) rely on the listing returning the two packages in insertion order.
        List<String> subs = rows(call(post("/api/project/tm/packages").param("packageAbvId", root)), "[*].packageId");
        String cust = subs.get(0), acct = subs.get(1);
        // Splicing packageId in after the opening brace reuses the same template as an update
        // body.
        send(put("/api/project/tm/package"), String.format(json.replace("{", "{\"packageId\":\"" + cust + "\","), "个人客户"));
        // The location is the project name, then the new package name, each followed by "/".
        assertThat((String) rows(call(get("/api/project/tm/package/" + cust)), ".packageLocation")).isEqualTo("pkg" + user + "/个人客户/");

        // Puts a table into cust, so that cust is no longer empty for the delete checks that
        // follow.
        send(post("/api/model/table/info"), "{\"projectId\":\"" + id + "\",\"packageId\":\"" + cust + "\",\"objectCode\":\"t_p\",\"objectType\":2}");
        // The root is refused, a package that still holds a table is refused, and only the empty
        // acct is allowed.
        assertThat((String) JsonPath.read(call(get("/api/project/tm/package/check/" + root)), "$.message")).contains("根目录");
        assertThat((String) JsonPath.read(call(get("/api/project/tm/package/check/" + cust)), "$.message")).contains("需要先删除");
        assertThat((String) rows(call(get("/api/project/tm/package/check/" + acct)), "")).isEqualTo("可以删除!");

        // Merging moves cust's tables into acct and removes cust.
        send(post("/api/project/tm/package/merge"), "{\"packageId\":\"" + cust + "\",\"packageAbvId\":\"" + acct + "\"}");
        assertThat(column("select package_id from model_table_info where project_id = ?", id)).containsExactly(acct);
        assertThat((Object) rows(call(get("/api/project/tm/package/" + cust)), "")).isNull();
        send(delete("/api/project/tm/package"), "{\"packageId\":\"" + acct + "\"}");
        assertThat((Object) rows(call(get("/api/project/tm/package/" + acct)), "")).isNull();
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void logsSharesAndChecksAreKeptAndTheModelCheckRunsOnThePool() throws Exception {
        String id = project("chk");
        // Log, share and check records use fixed keys built from the user, so each one can be
        // read, updated and deleted by that key.
        send(post("/api/project/tm/log"), "{\"recordKeyid\":\"L" + user + "\",\"projectId\":\"" + id + "\",\"logContent\":\"导入\"}");
        send(put("/api/project/tm/log"), "{\"recordKeyid\":\"L" + user + "\",\"logContent\":\"导出\"}");
        assertThat((String) rows(call(get("/api/project/tm/log/L" + user)), ".logContent")).isEqualTo("导出");
        assertThat((List<String>) rows(call(post("/api/project/tm/logs").param("projectId", id)), "[*].logContent")).contains("导出", "创建表模型工程");
        send(delete("/api/project/tm/log"), "{\"recordKeyid\":\"L" + user + "\"}");
        assertThat((Object) rows(call(get("/api/project/tm/log/L" + user)), "")).isNull();

        // The share goes first to "x", then moves to x plus the user, so the later list check sees
        // only the updated grantee.
        send(post("/api/project/share/info"), "{\"shareId\":\"S" + user + "\",\"projectId\":\"" + id + "\",\"shareUserId\":\"x\"}");
        send(put("/api/project/share/info"), "{\"shareId\":\"S" + user + "\",\"shareUserId\":\"x" + user + "\"}");
        assertThat((String) rows(call(get("/api/project/share/info").param("shareId", "S" + user)), ".shareUserId")).isEqualTo("x" + user);
        assertThat((List<String>) rows(call(post("/api/project/share/infos").param("projectId", id)), "[*].shareId")).containsExactly("S" + user);
        // Sent directly with only the userId header and no status check. The project shared with x
        // plus the user appears in that user's list.
        assertThat((List<String>) JsonPath.read(new String(mvc.perform(post("/api/my/project/tm/infos").header("userId", "x" + user))
                .andReturn().getResponse().getContentAsByteArray(), StandardCharsets.UTF_8), "$.rows[*].projectId")).containsExactly(id);
        send(delete("/api/project/share/info"), "{\"shareId\":\"S" + user + "\"}");
        assertThat((List<String>) rows(call(post("/api/project/share/infos").param("projectId", id)), "[*].shareId")).isEmpty();

        // This check row is deleted again before the check run, so the poll below counts only the
        // rows the run writes.
        send(post("/api/project/tm/check"), "{\"recordKeyid\":\"C" + user + "\",\"projectId\":\"" + id + "\",\"checkResult\":\"F\"}");
        send(put("/api/project/tm/check"), "{\"recordKeyid\":\"C" + user + "\",\"checkDesc\":\"人工\"}");
        assertThat((String) rows(call(get("/api/project/tm/check/C" + user)), ".checkDesc")).isEqualTo("人工");
        assertThat((List<String>) rows(call(post("/api/project/tm/checks").param("projectId", id)), "[*].recordKeyid")).containsExactly("C" + user);
        send(delete("/api/project/tm/check"), "{\"recordKeyid\":\"C" + user + "\"}");

        // no primary key, a repeated field code, a varchar without a length
        String table = table(id, "t_chk");
        // A varchar with no length and a second field with the same code. The table also has no
        // key, which gives the three expected findings.
        field(table, "name", "varchar", null, "");
        field(table, "name", "int", 0, "");
        send(post("/api/project/tm/checkall"), "{\"projectId\":\"" + id + "\"}");
        // The check runs after the request returns, so the table is polled every 100 ms up to 100
        // times, about 10 seconds, and the loop stops once three rows exist.
        List<String> found = Collections.emptyList();
        for (int i = 0; i < 100 && found.size() < 3; i++) {
            Thread.sleep(100);
            found = column("select check_desc from project_tm_check where project_id = ? order by check_desc", id);
        }
        // In any order, because the polled rows are sorted by text, not by when they were written.
        assertThat(found).containsExactlyInAnyOrder("表t_chk没有主键字段!", "表t_chk中存在相同的字段,name!", "表t_chk[t_chk]字段字段name[name]需要字段长度!");
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void tableModelsAreCreatedCopiedMergedListedScriptedAndDeleted() throws Exception {
        String id = project("tbl");
        String pkg = tablePackage(id);
        // "1 t" starts with a digit and holds a space. The insert reply carries -1 as a string in
        // rows, together with a message.
        String bad = send(post("/api/model/table/info"), "{\"projectId\":\"" + id + "\",\"packageId\":\"" + pkg + "\",\"objectCode\":\"1 t\"}");
        assertThat((String) rows(bad, "")).isEqualTo("-1");
        assertThat((String) JsonPath.read(bad, "$.message")).isEqualTo("表模型代码命名包含非法字符");

        String table = table(id, "t_acct");
        // The item and dictionary ids are per-user values that the byrefs lists check near the end
        // of this test.
        field(table, "acct_no", "varchar", 32, ",\"isPk\":\"on\",\"itemId\":\"I" + user + "\",\"dictId\":\"D" + user + "\"");
        field(table, "amt", "decimal", 10, ",\"fieldPrecision\":2,\"isAllowNull\":\"on\"");
        // Adds a non-unique index on amt, so the copies later can be shown to carry it.
        send(post("/api/model/table/index"), "{\"objectId\":\"" + table + "\",\"indexName\":\"ix_amt\",\"indexFields\":\"amt\",\"indexTypePrimary\":\"N\",\"indexTypeUnique\":\"N\"}");
        send(put("/api/model/table/info"), "{\"objectId\":\"" + table + "\",\"objectCode\":\"t_account\",\"objectName\":\"账户\"}");
        // An update with a hyphenated code is refused. Unlike the insert, this reply gives -1 as a
        // number.
        assertThat((Integer) rows(send(put("/api/model/table/info"), "{\"objectId\":\"" + table + "\",\"objectCode\":\"t-a\"}"), "")).isEqualTo(-1);
        String read = call(get("/api/model/table/info/" + table));
        assertThat((String) rows(read, ".objectCode")).isEqualTo("t_account");
        // The location is the project name followed by "/".
        assertThat((String) rows(read, ".objectLocation")).isEqualTo("tbl" + user + "/");
        // The script keeps decimal's scale, marks the key column NOT NULL, and takes the table
        // comment from the name.
        assertThat((String) rows(call(get("/api/model/table/script/" + table)), "")).contains("CREATE TABLE t_account (",
                "acct_no varchar(32) NOT NULL COMMENT '字段acct_no',", "amt decimal(10,2) COMMENT '字段amt',", "PRIMARY KEY (acct_no)", "COMMENT='账户';");

        // copied twice: into a package with its type, and with a new code
        call(get("/api/model/table/copy/" + table + "/" + pkg + "/3"));
        // The second copy takes the code given in the body, and its id is read from rows.
        String copy = rows(send(post("/api/model/table/copy"), "{\"objectId\":\"" + table + "\",\"objectCode\":\"t_acct2\"}"), ".objectId");
        assertThat(column("select object_code from model_table_info where project_id = ? order by object_code", id)).containsExactly("copyOft_account", "t_account", "t_acct2");
        // Fields keep their order in the copy, and the index is copied too.
        assertThat(column("select field_code from model_table_field where object_id = ? order by field_order", copy)).containsExactly("acct_no", "amt");
        assertThat(column("select index_name from model_table_index where object_id = ?", copy)).containsExactly("ix_amt");

        // The fields come from a CREATE TABLE statement. Each concat is code, type, length, key
        // flag, null flag and name, e.g. "idvarchar20YN编号". open_date has length 0 and, with no
        // comment, takes its code as its name.
        String sql = rows(send(post("/api/model/table/sql"), "{\"projectId\":\"" + id + "\",\"packageId\":\"" + pkg + "\",\"sql\":"
                + "\"create table t_sql (id varchar(20) not null comment '编号', open_date date, primary key (id)) comment='开户'\"}"), ".objectId");
        assertThat(column("select concat(field_code, field_type, field_length, is_pk, is_allow_null, field_name) from model_table_field where object_id = ? order by field_order", sql))
                .containsExactly("idvarchar20YN编号", "open_datedate0NYopen_date");
        // A statement that is not a CREATE TABLE is rejected with a failure message.
        assertThat((String) JsonPath.read(send(post("/api/model/table/sql"), "{\"projectId\":\"" + id + "\",\"sql\":\"drop table x\"}"), "$.message")).isEqualTo("创建失败");

        // the merged table's new fields are appended, then it is removed
        call(get("/api/model/table/merge").param("objectId", table).param("srcObjectId", sql));
        assertThat(column("select field_code from model_table_field where object_id = ? order by field_order", table)).containsExactly("acct_no", "amt", "id", "open_date");
        assertThat((Object) rows(call(get("/api/model/table/info/" + sql)), "")).isNull();

        // the seven lists
        assertThat((List<String>) rows(call(post("/api/model/table/infos").param("packageId", pkg).param("size", "2")), "[*].tableModelId")).containsExactly("CopyoftAccount", "TAccount");
        // Only the GET copy was made with type 3.
        assertThat((List<String>) rows(call(post("/api/model/table/info/not/page").param("projectId", id).param("objectType", "3")), "[*].objectId")).hasSize(1);
        // "acct" occurs in t_acct2 only; t_account contains "acco", not "acct".
        assertThat((List<String>) rows(call(post("/api/project/model/table/infos").param("projectId", id).param("objectCode", "acct")), "[*].objectCode")).containsExactly("t_acct2");
        assertThat((List<String>) rows(call(post("/api/all/model/table/infos").param("objectCode", "t_account")), "[*].objectId")).contains(table);
        // Both copies carry acct_no with its item id, so all three tables refer to it.
        assertThat((List<String>) rows(call(get("/api/model/table/item/byrefs/I" + user)), "[*].objectCode")).containsExactly("copyOft_account", "t_account", "t_acct2");
        assertThat((List<String>) rows(call(get("/api/model/table/option/byrefs/D" + user)), "[*].objectCode")).hasSize(3);

        // Deleting a table model also removes its fields and indexes, which is why the sum of
        // three counts is zero.
        send(delete("/api/model/table/info"), "{\"objectId\":\"" + table + "\"}");
        assertThat(jdbc.queryForObject("select (select count(*) from model_table_info where object_id = ?) + (select count(*) from model_table_field where object_id = ?)"
                + " + (select count(*) from model_table_index where object_id = ?)", Integer.class, table, table, table)).isZero();
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void aTableModelInAProjectWithoutPackagesMakesItsDefaultPackage() throws Exception {
        // The project is inserted directly, so it has no packages at all.
        String id = "P" + user;
        jdbc.update("insert into project_tm_info (project_id, project_code, project_name, project_dbms) values (?, 'np', '无包', 425)", id);
        // The package id sent equals the project id. The endpoint then makes that package with
        // parent '0' and location "无包/", giving the concat id + "0" + "无包/".
        send(post("/api/model/table/info"), "{\"projectId\":\"" + id + "\",\"packageId\":\"" + id + "\",\"objectCode\":\"t_np\"}");
        assertThat(column("select concat(project_id, package_abv_id, package_location) from project_tm_package where package_id = ?", id)).containsExactly(id + "0无包/");
        assertThat(column("select object_location from model_table_info where project_id = ?", id)).containsExactly("无包/");
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void fieldsAreKeptOrderedFlaggedImportedAndCheckedAgainstTheDictionary() throws Exception {
        String id = project("fld");
        String table = table(id, "t_fld");
        // "on" and "off" are stored as Y and N, and the first field gets order 1, hence "YN1".
        String a = field(table, "cust_no", "varchar", 32, ",\"isPk\":\"on\",\"isAllowNull\":\"off\"");
        String b = field(table, "cust_name", "varchar", 64, ",\"isAllowNull\":\"on\"");
        String read = call(get("/api/model/table/field/" + a));
        assertThat((String) rows(read, ".isPk") + rows(read, ".isAllowNull") + rows(read, ".fieldOrder")).isEqualTo("YN1");

        // Swaps the two fields' orders. up on a and down on b then restore a before b.
        call(get("/api/model/table/field/" + a + "/" + b));
        assertThat(column("select field_code from model_table_field where object_id = ? order by field_order", table)).containsExactly("cust_name", "cust_no");
        call(get("/api/model/table/field/up/" + a));
        call(get("/api/model/table/field/down/" + b));
        assertThat((List<String>) rows(call(post("/api/model/table/fields").param("objectId", table)), "[*].fieldId")).containsExactly(a, b);

        // The I/O flag is a JSON object sent as an escaped string.
        send(put("/api/model/table/field/ioflag"), "{\"fieldId\":\"" + a + "\",\"srvModelIoflag\":\"{\\\"S0I\\\":\\\"0\\\"}\"}");
        // Sets S1I to 1 on both fields of the table, so the reply counts 2. Field a's earlier S0I
        // entry is kept alongside, as the next assertion checks.
        assertThat((Integer) rows(send(put("/api/model/table/field/batch/update/" + table + "/S1/I/1"), "{}"), "")).isEqualTo(2);
        assertThat((List<String>) rows(call(post("/api/model/table/fields2").param("objectId", table)), "[*].srvModelIoflag"))
                .hasSize(2).allMatch(flags -> flags.contains("\"S1I\":\"1\"")).first().asString().contains("\"S0I\":\"0\"");

        // Lines split at newlines, columns at the split character. decimal(10,2) gives length 10,
        // precision 2 and order 3. text gives no length or precision, shown as "-", and order 4.
        send(post("/api/field/batch/import"), "{\"objectId\":\"" + table + "\",\"split\":\",\",\"content\":\"amt,金额,decimal(10,2)\\nremark,客户备注,text\"}");
        assertThat(column("select concat(field_code, field_type, ifnull(field_length, '-'), ifnull(field_precision, '-'), field_order) from model_table_field where object_id = ? and field_order > 2 order by field_order", table))
                .containsExactly("amtdecimal1023", "remarktext--4");
        // A line with only two columns makes the import return null rows.
        assertThat((String) rows(send(post("/api/field/batch/import"), "{\"objectId\":\"" + table + "\",\"split\":\",\",\"content\":\"x,y\"}"), "")).isNull();

        // fields whose name is a data item's name take that item; the others are counted
        jdbc.update("insert into dict_item_info (item_id, item_code, item_name, item_data_type, create_user) values (?, 'cust_nm', '字段cust_name', 1, ?)", user, user);
        // Field b takes the item, and the three fields without a matching item name are counted.
        assertThat((Integer) rows(call(get("/api/model/table/field/check/code/" + table)), "")).isEqualTo(3);
        assertThat(column("select concat(data_std_flag, item_id) from model_table_field where field_id = ?", b)).containsExactly("Y" + user);

        // the type first, with its scale; then a name too long for its column fails the whole import
        send(post("/api/field/batch/import"), "{\"objectId\":\"" + table + "\",\"split\":\",\",\"field1\":\"fieldType\",\"field2\":\"fieldCode\","
                + "\"field3\":\"fieldName\",\"content\":\"decimal(8,3),rate,利率\"}");
        assertThat(column("select concat(field_code, field_name, field_length, field_precision) from model_table_field where object_id = ? and field_order = 5", table))
                .containsExactly("rate利率83");
        // The second line's name is 201 characters long. The whole import fails, so even the valid
        // "ok" line is not kept.
        String failed = send(post("/api/field/batch/import"), "{\"objectId\":\"" + table + "\",\"split\":\",\",\"content\":\"ok,好,int\\nlong,"
                + String.join("", Collections.nCopies(201, "长")) + ",int\"}");
        assertThat((Boolean) JsonPath.read(failed, "$.success")).isFalse();
        assertThat(column("select field_code from model_table_field where object_id = ? and field_code in ('ok', 'long')", table)).isEmpty();

        send(delete("/api/model/table/field"), "{\"fieldId\":\"" + b + "\"}");
        assertThat((Object) rows(call(get("/api/model/table/field/" + b)), "")).isNull();
        // The dictionary item is not part of the project, so the withtb delete does not remove it.
        jdbc.update("delete from dict_item_info where item_id = ?", user);
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void indexesAreKeptAndListed() throws Exception {
        // The object id names no real table; indexes are stored by object id and index name alone.
        String json = "{\"objectId\":\"T" + user + "\",\"indexName\":\"ix_name\",\"indexFields\":\"%s\",\"indexTypeUnique\":\"N\"}";
        send(post("/api/model/table/index"), String.format(json, "name"));
        send(put("/api/model/table/index"), String.format(json, "name,born"));
        assertThat((String) rows(call(get("/api/model/table/index/T" + user + "/ix_name")), ".indexFields")).isEqualTo("name,born");
        assertThat((List<String>) rows(call(post("/api/model/table/indexs").param("objectId", "T" + user)), "[*].indexName")).containsExactly("ix_name");
        // The delete reuses the template with empty fields, because only the object id and index
        // name identify the row.
        send(delete("/api/model/table/index"), String.format(json, ""));
        assertThat((Object) rows(call(get("/api/model/table/index/T" + user + "/ix_name")), "")).isNull();
    }

    @Test
    void aTableModelIsImportedFromTheExcelTemplate() throws Exception {
        Workbook book;
        // Read over real HTTP on the random port and parsed as an xlsx workbook.
        try (InputStream in = new URL("http://localhost:" + port + "/api/model/table/excel/template").openStream()) {
            book = new XSSFWorkbook(in);
        }
        Sheet sheet = book.getSheetAt(0);
        assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("物理表名称");
        // Fills in the table code and name on the first row and the key field name on the second.
        sheet.getRow(0).getCell(2).setCellValue("t_xls");
        sheet.getRow(0).getCell(4).setCellValue("表格");
        sheet.getRow(1).getCell(1).setCellValue("id");
        // Moves row 3 down two rows to row 5, which frees rows 3 and 4 for the index rows.
        sheet.shiftRows(3, 3, 2);
        Row index = sheet.createRow(3);
        index.createCell(0).setCellValue("ix_name");
        index.createCell(1).setCellValue("name");
        index.createCell(2).setCellValue("唯一索引");
        sheet.createRow(4).createCell(1).setCellValue("name"); // an index row without its name
        // d is part of the key's name only, not a key field
        String[][] fields = {{"1", "id", "编号", "varchar(32)", "", "否"}, {"2", "name", "名称", "varchar(60)", "", "是"}, {"3", "d", "标记", "char(1)", "", "是"}};
        // Field rows begin at row 6. The columns are order, code, name, type, a blank, and the
        // allow-null flag.
        for (int r = 0; r < fields.length; r++) {
            Row row = sheet.createRow(6 + r);
            for (int c = 0; c < fields[r].length; c++) {
                row.createCell(c).setCellValue(fields[r][c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);

        String id = project("xls");
        // The upload answers "S" when the import succeeds.
        assertThat((String) rows(call(multipart("/api/model/table/excel").file(new MockMultipartFile("file", "t.xlsx", null, out.toByteArray()))
                .param("projectId", id).param("packageId", tablePackage(id)).param("objectType", "2")), "")).isEqualTo("S");
        String table = jdbc.queryForObject("select object_id from model_table_info where project_id = ? and object_code = 't_xls' and object_name = '表格'", String.class, id);
        // Types are split into type and length, e.g. varchar(32) gives varchar and 32. Only id is
        // the key, and the flag column sets allow-null.
        assertThat(column("select concat(field_code, field_type, field_length, is_pk, is_allow_null) from model_table_field where object_id = ? order by field_order", table))
                .containsExactly("idvarchar32YN", "namevarchar60NY", "dchar1NY");
        // The key gets an index named PK_ plus the table code. The index row without a name adds
        // nothing.
        assertThat(column("select concat(index_name, index_fields, index_type_primary, index_type_unique) from model_table_index where object_id = ? order by index_name", table))
                .containsExactlyInAnyOrder("PK_t_xlsidYN", "ix_namenameNY");
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void theDdlWordAndExcelDownloadsHoldTheProjectsTables() throws Exception {
        String id = project("dl");
        // Each table gets two fields and two indexes, one flagged primary and one unique.
        for (String code : Arrays.asList("t_one", "t_two")) {
            String table = table(id, code);
            field(table, code + "_id", "varchar", 32, ",\"isPk\":\"on\"");
            field(table, code + "_amt", "decimal", 12, "");
            send(post("/api/model/table/index"), "{\"objectId\":\"" + table + "\",\"indexName\":\"pk_" + code + "\",\"indexFields\":\"" + code + "_id\",\"indexTypePrimary\":\"Y\"}");
            send(post("/api/model/table/index"), "{\"objectId\":\"" + table + "\",\"indexName\":\"ix_" + code + "\",\"indexFields\":\"" + code + "_amt\",\"indexTypeUnique\":\"Y\"}");
        }
        // a third table with the Chinese name of the first
        String twin = rows(send(post("/api/model/table/info"), "{\"projectId\":\"" + id + "\",\"packageId\":\"" + tablePackage(id)
                + "\",\"objectCode\":\"t_x\",\"objectName\":\"表t_one\",\"objectType\":2}"), "");
        field(twin, "x_id", "varchar", 8, "");
        String ddl = call(get("/api/project/ddlSqlScript/downLoad/" + id));
        // t_two_amt is NOT NULL because its field was not flagged as allowing null.
        assertThat(ddl).contains("CREATE TABLE t_one (", "CREATE TABLE t_two (", "t_two_amt decimal(12) NOT NULL COMMENT", "UNIQUE KEY ix_t_two (t_two_amt)");
        // The download leaves no file named after the project in the working directory.
        assertThat(new java.io.File(id + ".sql")).doesNotExist();

        try (XWPFDocument word = new XWPFDocument(new ByteArrayInputStream(bytes(get("/api/project/tableModel/word/downLoad/" + id))));
             XWPFWordExtractor text = new XWPFWordExtractor(word)) {
            assertThat(text.getText()).contains("t_one", "表t_one", "t_two_id", "decimal(12)");
        }

        try (Workbook excel = new XSSFWorkbook(new ByteArrayInputStream(bytes(get("/api/project/tableModel/excel/downLoad/" + id))))) {
            // Sheets 1 and 2 are named after the tables. The third table's name repeats the first,
            // so its sheet gets the prefix "3-".
            assertThat(excel.getSheetName(1) + excel.getSheetName(2) + excel.getSheetName(3)).isEqualTo("表t_one表t_two3-表t_one");
            assertThat(excel.getSheetAt(0).getRow(2).getCell(1).getStringCellValue()).isEqualTo("t_two");
            List<String> cells = new ArrayList<>();
            // Gathers every cell of t_two's sheet, so the check does not depend on cell positions.
            excel.getSheetAt(2).forEach(row -> row.forEach(cell -> cells.add(cell.getStringCellValue())));
            assertThat(cells).contains("t_two", "t_two_id", "ix_t_two", "唯一索引", "t_two_amt", "decimal(12)");
        }
        send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
    }

    @Test
    void theTableModelsOfADatabaseAreImported() throws Exception {
        String db = "tdpaas_import_" + user;
        // The scratch database is dropped in the finally block even when an assertion fails.
        jdbc.execute("create database " + db);
        try {
            jdbc.execute("create table " + db + ".t_src (id int not null, name varchar(40) comment '名称', rate decimal(8,3), primary key (id), unique key ix_name (name)) comment '来源'");
            String id = project("imp");
            String url = dbUrl.replaceFirst("/[^/?]*(\\?|$)", "/" + db + "?user=tdpaas&password=tdpaas&");
            assertThat((Boolean) rows(send(post("/api/project/tm/info/import"), "{\"projectId\":\"" + id + "\",\"dbUrl\":\"" + url + "\"}"), "")).isTrue();
            String table = jdbc.queryForObject("select object_id from model_table_info where project_id = ? and object_code = 't_src' and object_name = '来源'", String.class, id);
            // The concat is code, type, length, precision, key flag, null flag and name: int gives
            // 11 and 0, varchar(40) gives 40 and 0, and columns without comments take their code
            // as name.
            assertThat(column("select concat(field_code, field_type, field_length, field_precision, is_pk, is_allow_null, field_name) from model_table_field where object_id = ? order by field_order", table))
                    .containsExactly("idint110YNid", "namevarchar400NY名称", "ratedecimal83NYrate");
            // The key index is stored under the name PRIMARY.
            assertThat(column("select concat(index_name, index_fields, index_type_primary, index_type_unique) from model_table_index where object_id = ? order by index_name", table))
                    .containsExactlyInAnyOrder("PRIMARYidYY", "ix_namenameNN");
            // A successful import writes one log row.
            assertThat(column("select log_content from project_tm_log where project_id = ? and log_content like '从数据库%'", id)).hasSize(1);
            // Nothing listens on port 1, so the import answers false.
            assertThat((Boolean) rows(send(post("/api/project/tm/info/import"), "{\"projectId\":\"" + id + "\",\"dbUrl\":\"jdbc:mariadb://localhost:1/x\"}"), "")).isFalse();
            send(delete("/api/project/tm/info/withtb"), "{\"projectId\":\"" + id + "\"}");
        } finally {
            jdbc.execute("drop database " + db);
        }
    }

    /**
     * Each diagram part refers to this test's diagram id, so saving and deleting act on its rows
     * only.
     */
    private Map<String, String> part(String key, String prefix) {
        Map<String, String> part = new HashMap<>();
        part.put(key, prefix + user);
        part.put("diagramId", "G" + user);
        return part;
    }

    @Test
    void diagramsAreKeptWithTheirLinksAndNodes() {
        DiagramBaseInfoVO diagram = new DiagramBaseInfoVO();
        diagram.setDiagramId("G" + user);
        diagram.setDiagramName("ER");
        diagram.setCreateUser(user);
        // The insert reports one row written.
        assertThat(diagramBaseInfoService.insertDiagramBaseInfo(diagram)).isEqualTo(1);
        Map<String, Object> data = new HashMap<>();
        data.put("DiagramLinkedInfo", Collections.singletonList(part("linkedId", "L")));
        data.put("DiagramNodeInfo", Arrays.asList(part("nodeId", "N"), part("nodeId", "M")));
        // The relation row is inserted directly before the save, and it supplies the 1:n that the
        // read reports as linkedDesc.
        jdbc.update("insert into diagram_linked_relation (linked_id, diagram_id, er_relation_type) values (?, ?, '1:n')", "L" + user, "G" + user);
        assertThat(diagramBaseInfoService.saveDiagramData(data)).isTrue();
        Map<String, Object> read = diagramBaseInfoService.queryDiagramData(diagram);
        assertThat(read.get("DiagramLinkedInfo").toString()).contains("linkedDesc=1:n");
        assertThat((List<?>) read.get("DiagramNodeInfo")).hasSize(2);
        // queryAllOwner lists by the login user, which is set to the creator here.
        diagram.setLoginUserId(user);
        assertThat(diagramBaseInfoService.queryAllOwner(diagram)).extracting("diagramName").containsExactly("ER");
        // Deleting the diagram also removes its nodes and link relations, as the two counts show.
        diagramBaseInfoService.deleteByPk(diagram);
        assertThat(diagramBaseInfoService.queryDiagramData(diagram)).isEmpty();
        assertThat(jdbc.queryForObject("select count(*) from diagram_node_info where diagram_id = ?", Integer.class, "G" + user)
                + jdbc.queryForObject("select count(*) from diagram_linked_relation where diagram_id = ?", Integer.class, "G" + user)).isZero();
    }
}
