/*
 * Integration tests that boot the whole application on a random port and drive the dictionary,
 * data type and database endpoints through MockMvc. Results are checked in the JSON responses and
 * directly in the tables with JdbcTemplate. Every request carries this instance's random user id
 * and a fixed org code, and codes and names embed that id so that rows already in the tables are
 * not picked up. JUnit creates a new instance per test method, so each test has its own id. Each
 * test deletes what it created, through the endpoints or by SQL on create_user.
 */
package com.lorrevo.tdpaas.console;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The dictionary and reference-data jobs of the console, through its endpoints on MariaDB.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class DictionaryJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @LocalServerPort
    private int port;

    /**
     * The id is "u" plus eight hex digits of a random UUID, all lower case, so values built from
     * it survive lower-casing unchanged; the option import check relies on this.
     */
    private final String user = "u" + UUID.randomUUID().toString().substring(0, 8);

    /**
     * Sends the request as the test user in org1, fails on any status other than 200, and decodes
     * the body as UTF-8 so Chinese text compares correctly. Import failures such as "F" still
     * arrive with status 200.
     */
    private String call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header("userId", user).header("orgCode", "org1"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private String send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Reads a JsonPath below the response's rows field. An empty path returns rows itself, which
     * is the record, list, count or status string, depending on the endpoint.
     */
    private static <T> T rows(String json, String path) {
        return JsonPath.read(json, "$.rows" + path);
    }

    /**
     * Builds an xlsx in memory with sheet 0 named s0 and, only when head2 is given, sheet 1 named
     * s1; without head2, data2 is ignored.
     */
    private static byte[] xlsx(List<String> head, List<List<String>> data, List<String> head2, List<List<String>> data2) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExcelWriter writer = EasyExcel.write(out).build();
        writer.write(data, EasyExcel.writerSheet(0, "s0").head(heads(head)).build());
        if (head2 != null) {
            writer.write(data2, EasyExcel.writerSheet(1, "s1").head(heads(head2)).build());
        }
        // finish completes the workbook and writes it into the stream; before this call the byte
        // array would not hold a whole file.
        writer.finish();
        return out.toByteArray();
    }

    /**
     * EasyExcel takes headers as a list of columns, each a list of header rows, so every name
     * becomes a column with one header row.
     */
    private static List<List<String>> heads(List<String> head) {
        List<List<String>> heads = new ArrayList<>();
        head.forEach(h -> heads.add(Collections.singletonList(h)));
        return heads;
    }

    /**
     * Posts the workbook as part "file" in append mode and returns rows, which the import
     * endpoints set to "S", "F" or a message such as 数据导入模板不正确.
     */
    private String upload(String url, byte[] file) throws Exception {
        return rows(call(multipart(url).file(new MockMultipartFile("file", "t.xlsx", null, file)).param("excelUploadType", "append")), "");
    }

    /**
     * Reads one sheet with headRowNumber(0), so the header row itself comes back as the first data
     * row, a map of its cells.
     */
    private List<Map<String, Object>> templateHead(String url, int sheet) throws Exception {
        // through a real server, as the users' browsers reach it
        try (InputStream in = new URL("http://localhost:" + port + url).openStream()) {
            return new ArrayList<>(EasyExcel.read(in).sheet(sheet).headRowNumber(0).doReadSync());
        }
    }

    /**
     * Runs the full life cycle of a subject: create returns 1 as its row count, update renames it,
     * get and a filtered list see the new name, and after delete a get returns null rows instead
     * of failing.
     */
    @Test
    void subjectsAreCreatedReadUpdatedListedAndDeleted() throws Exception {
        String id = "S" + user;
        assertThat((Integer) rows(send(post("/api/dict/subject/info"), "{\"subjectId\":\"" + id + "\",\"subjectName\":\"客户\"}"), "")).isEqualTo(1);
        send(put("/api/dict/subject/info"), "{\"subjectId\":\"" + id + "\",\"subjectName\":\"客户主题\"}");
        assertThat((String) rows(call(get("/api/dict/subject/info/" + id)), ".subjectName")).isEqualTo("客户主题");
        assertThat((List<String>) rows(call(post("/api/dict/subject/infos").param("subjectName", "客户主题").param("size", "100")), "[*].subjectId")).contains(id);
        send(delete("/api/dict/subject/info"), "{\"subjectId\":\"" + id + "\"}");
        assertThat((Object) rows(call(get("/api/dict/subject/info/" + id)), "")).isNull();
    }

    /**
     * Two items are created for this user, so the user's own list has a total of 2, and page 2
     * with size 1 holds exactly one row. Other data may add to the summary count, so only a lower
     * bound is checked. The item not deleted through the endpoint is removed at the end by SQL on
     * create_user.
     */
    @Test
    void dataItemsAreKeptListedPagedAndSummarised() throws Exception {
        for (String code : Arrays.asList("cust_no", "cust_name")) {
            send(post("/api/dict/item/info"), "{\"itemCode\":\"" + code + "\",\"itemName\":\"" + code + user + "\",\"itemDataType\":1,\"itemDataLength\":32}");
        }
        String page = call(post("/api/my/dict/item/infos").param("size", "1").param("page", "2"));
        assertThat((Integer) JsonPath.read(page, "$.total")).isEqualTo(2);
        assertThat((List<String>) rows(page, "[*].itemCode")).hasSize(1);
        // The item name carries the user id, so the first match is this test's cust_name item.
        String id = rows(call(post("/api/dict/item/infos").param("itemName", "cust_name" + user)), "[0].itemId");
        send(put("/api/dict/item/info"), "{\"itemId\":\"" + id + "\",\"itemCode\":\"cust_nm\",\"itemName\":\"客户名称\",\"itemDataType\":1,\"itemDataLength\":64}");
        String item = call(get("/api/dict/item/info/" + id));
        assertThat((String) rows(item, ".itemCode")).isEqualTo("cust_nm");
        assertThat((Integer) rows(item, ".itemDataLength")).isEqualTo(64);
        assertThat((Integer) rows(call(get("/api/dict/summary/index")), ".itemNum")).isGreaterThanOrEqualTo(2);
        send(delete("/api/dict/item/info"), "{\"itemId\":\"" + id + "\"}");
        assertThat((Object) rows(call(get("/api/dict/item/info/" + id)), "")).isNull();
        jdbc.update("delete from dict_item_info where create_user = ?", user);
    }

    /**
     * The template's first sheet has nine header columns, and a row written under them imports as
     * "S". The import turns the type name 可变长字符串 into item_data_type 1 and uses the English name
     * as item_id, which the SQL check relies on. Changing the first header makes the same row fail
     * with the template message.
     */
    @Test
    void dataItemExcelImportChecksTheHeaderOfTheTemplate() throws Exception {
        List<String> head = new ArrayList<>();
        templateHead("/api/dict/item/info/template", 0).get(0).values().forEach(h -> head.add((String) h));
        assertThat(head).startsWith("数据域中文名称", "数据域英文名称").hasSize(9);
        List<String> row = Arrays.asList("证件号码", "id_no" + user, "可变长字符串", "", "18", "", "说明", "", "");
        assertThat(upload("/api/dict/item/info/excel", xlsx(head, Collections.singletonList(row), null, null))).isEqualTo("S");
        assertThat(jdbc.queryForObject("select item_data_type from dict_item_info where item_id = ?", Integer.class, "id_no" + user)).isEqualTo(1);
        List<String> wrong = new ArrayList<>(head);
        wrong.set(0, "名称");
        assertThat(upload("/api/dict/item/info/excel", xlsx(wrong, Collections.singletonList(row), null, null))).isEqualTo("数据导入模板不正确");
        jdbc.update("delete from dict_item_info where create_user = ?", user);
    }

    /**
     * Follows a code option and its values end to end. Codes are stored lower-cased: SEX plus the
     * id comes back as sex plus the id, and GENDER is found by gender. Values are added and
     * renamed, then the s_dic script and the format job are checked against rows seeded by SQL.
     */
    @Test
    void codeOptionsAndTheirValuesAreKeptScriptedAndFormatted() throws Exception {
        send(post("/api/dict/option/info"), "{\"dictCode\":\"SEX" + user + "\",\"dictName\":\"性别" + user + "\"}");
        // Relies on this user owning only the option just created, so row 0 is that option.
        String dictId = rows(call(post("/api/my/dict/option/infos")), "[0].dictId");
        assertThat((String) rows(call(get("/api/dict/option/info/" + dictId)), ".dictCode")).isEqualTo("sex" + user.toLowerCase());
        send(put("/api/dict/option/info"), "{\"dictId\":\"" + dictId + "\",\"dictCode\":\"GENDER\",\"dictName\":\"性别\"}");
        assertThat((List<String>) rows(call(post("/api/dict/option/infos").param("dictCode", "gender")), "[*].dictId")).contains(dictId);
        send(post("/api/dict/option/enum"), "{\"dictId\":\"" + dictId + "\",\"optionCode\":\"1\",\"optionName\":\"男性\"}");
        send(post("/api/dict/option/enum"), "{\"dictId\":\"" + dictId + "\",\"optionCode\":\"2\",\"optionName\":\"女\"}");
        String optionId = rows(call(post("/api/dict/option/enums").param("dictId", dictId).param("optionCode", "1")), "[0].optionId");
        send(put("/api/dict/option/enum"), "{\"optionId\":\"" + optionId + "\",\"optionName\":\"男\"}");
        assertThat((String) rows(call(get("/api/dict/option/enum/" + optionId)), ".optionName")).isEqualTo("男");

        // the s_dic script of a field whose data item uses the option
        jdbc.update("insert into dict_item_info (item_id, item_code, item_name, dict_id) values (?, 'sex', '性别', ?)", user, dictId);
        jdbc.update("insert into model_table_field (field_id, object_id, field_code, item_id) values (?, 't', 'sex', ?)", user, user);
        assertThat((String) rows(call(get("/api/dict/option/script/" + user)), "")).isEqualTo(
                "insert into s_dic (enname, cnname, opttype, memo) values ('1', '男', 'SEX', '性别');\n"
                        + "insert into s_dic (enname, cnname, opttype, memo) values ('2', '女', 'SEX', '性别');\n");
        // A null item name is written as unquoted null, and the apostrophe in O'Neil is doubled,
        // as SQL string literals require.
        jdbc.update("update dict_item_info set item_name = null where item_id = ?", user);
        jdbc.update("update dict_option_enum set option_name = ? where option_id = ?", "O'Neil", optionId);
        assertThat((String) rows(call(get("/api/dict/option/script/" + user)), "")).startsWith(
                "insert into s_dic (enname, cnname, opttype, memo) values ('1', 'O''Neil', 'SEX', null);\n");
        jdbc.update("update dict_option_enum set option_name = '男' where option_id = ?", optionId);
        // In option-code order, the format job gives the option named 男 the value N_ and the one
        // named 女 the value N_2.
        call(get("/api/dict/option/enum/format"));
        assertThat(jdbc.queryForList("select option_enum from dict_option_enum where dict_id = ? order by option_code", String.class, dictId))
                .containsExactly("N_", "N_2");
        // a regenerated value does not take one that is already there
        send(post("/api/dict/option/enum"), "{\"dictId\":\"" + dictId + "\",\"optionCode\":\"3\",\"optionName\":\"难\"}");
        // Running the job again leaves the earlier values as they were and gives the new option 难
        // the value N_3.
        call(get("/api/dict/option/enum/format"));
        assertThat(jdbc.queryForList("select option_enum from dict_option_enum where dict_id = ? order by option_code", String.class, dictId))
                .containsExactly("N_", "N_2", "N_3");

        // Deleting the option also removes its values, so the count by dict_id is zero; the seeded
        // item and field are then removed by SQL.
        send(delete("/api/dict/option/info"), "{\"dictId\":\"" + dictId + "\"}");
        assertThat((Object) rows(call(get("/api/dict/option/info/" + dictId)), "")).isNull();
        assertThat(jdbc.queryForObject("select count(*) from dict_option_enum where dict_id = ?", Integer.class, dictId)).isZero();
        jdbc.update("delete from dict_item_info where item_id = ?", user);
        jdbc.update("delete from model_table_field where field_id = ?", user);
    }

    /**
     * Bytes that are not a workbook make each of the three import endpoints answer "F", not "S".
     */
    @Test
    void aWorkbookThatCannotBeReadIsNotReportedAsImported() throws Exception {
        byte[] broken = "not a workbook".getBytes(StandardCharsets.UTF_8);
        for (String url : Arrays.asList("/api/dict/item/info/excel", "/api/dict/option/info/excel", "/api/dict/word/info/excel")) {
            assertThat(upload(url, broken)).isEqualTo("F");
        }
    }

    /**
     * Sheet 0 of the option template holds the option and sheet 1 its values, and both headers are
     * read from the live template. The import creates one option with two values, which read back
     * in code order as 高 and 低.
     */
    @Test
    void codeOptionExcelImportReadsBothSheets() throws Exception {
        List<String> head = new ArrayList<>(), head2 = new ArrayList<>();
        templateHead("/api/dict/option/info/template", 0).get(0).values().forEach(h -> head.add((String) h));
        templateHead("/api/dict/option/info/template", 1).get(0).values().forEach(h -> head2.add((String) h));
        String code = "lvl" + user;
        String result = upload("/api/dict/option/info/excel", xlsx(head, Collections.singletonList(Arrays.asList(code, "等级", "客户", "2")),
                head2, Arrays.asList(Arrays.asList(code, "等级", "01", "高", "", "2"), Arrays.asList(code, "等级", "02", "低", "", "2"))));
        assertThat(result).isEqualTo("S");
        // "lvl" plus the lower-case user id is unchanged by the stored lower-casing, so dict_code
        // equals code.
        String dictId = jdbc.queryForObject("select dict_id from dict_option_info where dict_code = ?", String.class, code);
        assertThat(jdbc.queryForList("select option_name from dict_option_enum where dict_id = ? order by option_code", String.class, dictId)).containsExactly("高", "低");
        // Renaming the third header of sheet 1 makes the import fail with the template message
        // even with no data rows, so the second sheet's header is checked as well.
        head2.set(2, "代码值");
        assertThat(upload("/api/dict/option/info/excel", xlsx(head, Collections.emptyList(), head2, Collections.emptyList()))).isEqualTo("数据导入模板不正确");
        jdbc.update("delete from dict_option_enum where dict_id = ?", dictId);
        jdbc.update("delete from dict_option_info where dict_id = ?", dictId);
    }

    /**
     * Creates and renames a word root, then finds it by its Chinese description and by its short
     * code through /ss/, each returning exactly this word. The list filter on wordCnDesc matches
     * the user id inside 客户 plus the id.
     */
    @Test
    void wordRootsAreKeptSearchedAndImported() throws Exception {
        send(post("/api/dict/word/info"), "{\"wordShortCode\":\"cust" + user + "\",\"wordCnDesc\":\"客户" + user + "\",\"wordEnDesc\":\"customer\"}");
        String wordId = rows(call(post("/api/my/dict/word/infos")), "[0].wordId");
        send(put("/api/dict/word/info"), "{\"wordId\":\"" + wordId + "\",\"wordEnDesc\":\"client\"}");
        assertThat((String) rows(call(get("/api/dict/word/info/" + wordId)), ".wordEnDesc")).isEqualTo("client");
        assertThat((List<String>) rows(call(get("/api/dict/word/ss/客户" + user)), "[*].wordId")).containsExactly(wordId);
        assertThat((List<String>) rows(call(get("/api/dict/word/ss/cust" + user)), "[*].wordId")).containsExactly(wordId);
        assertThat((List<String>) rows(call(post("/api/dict/word/infos").param("wordCnDesc", user)), "[*].wordId")).containsExactly(wordId);
        send(delete("/api/dict/word/info"), "{\"wordId\":\"" + wordId + "\"}");
        assertThat((Object) rows(call(get("/api/dict/word/info/" + wordId)), "")).isNull();

        // The import stores the short code from the second column; rows it creates are removed by
        // create_user at the end.
        List<String> head = new ArrayList<>();
        templateHead("/api/dict/word/info/template", 0).get(0).values().forEach(h -> head.add((String) h));
        assertThat(upload("/api/dict/word/info/excel", xlsx(head, Collections.singletonList(Arrays.asList("账户" + user, "acct", "", "", "")), null, null))).isEqualTo("S");
        assertThat(jdbc.queryForObject("select word_short_code from dict_word_info where word_cn_desc = ?", String.class, "账户" + user)).isEqualTo("acct");
        jdbc.update("delete from dict_word_info where create_user = ?", user);
    }

    /**
     * Ids 9001 and 9002 are used for a new data type and a new database. The database list must
     * also contain the existing entries 425 and 901, and the data type list 1 and 5. The
     * dbms-datatype row is addressed by both ids, and the refs query for 9001 lists the one
     * database that maps it.
     */
    @Test
    void dataTypesAndDatabasesAreKeptAndLookedUpForATableModel() throws Exception {
        send(post("/api/pub/datatype"), "{\"datatypeId\":9001,\"datatypeName\":\"布尔\"}");
        send(put("/api/pub/datatype"), "{\"datatypeId\":9001,\"datatypeName\":\"布尔型\"}");
        assertThat((String) rows(call(get("/api/pub/datatype/9001")), ".datatypeName")).isEqualTo("布尔型");
        send(post("/api/pub/dbms/info"), "{\"dbmsId\":9002,\"dbmsCode\":\"pg\",\"dbmsName\":\"PostgreSQL\"}");
        send(put("/api/pub/dbms/info"), "{\"dbmsId\":9002,\"dbmsDesc\":\"PG\"}");
        assertThat((String) rows(call(get("/api/pub/dbms/info/9002")), ".dbmsDesc")).isEqualTo("PG");
        assertThat((List<Integer>) rows(call(post("/api/pub/dbms/infos")), "[*].dbmsId")).contains(425, 901, 9002);
        send(post("/api/pub/dbms/datatype"), "{\"dbmsId\":9002,\"datatypeId\":9001,\"dbmsDatatypeCode\":\"boolean\"}");
        send(put("/api/pub/dbms/datatype"), "{\"dbmsId\":9002,\"datatypeId\":9001,\"isNeedLength\":\"N\"}");
        assertThat((String) rows(call(get("/api/pub/dbms/datatype/9002/9001")), ".isNeedLength")).isEqualTo("N");
        assertThat((List<String>) rows(call(post("/api/pub/dbms/datatypes/refs").param("datatypeId", "9001")), "[*].dbmsName")).containsExactly("PostgreSQL");
        assertThat((List<Integer>) rows(call(post("/api/pub/datatypes").param("size", "1000")), "[*].datatypeId")).contains(1, 5, 9001);

        // A project on database 425 and a table model in it are seeded by SQL. The lookup by the
        // model's object id returns that database's types, beginning with varchar, char and int.
        jdbc.update("insert into project_tm_info (project_id, project_dbms) values (?, 425)", user);
        jdbc.update("insert into model_table_info (object_id, object_code, project_id) values (?, 't_cust', ?)", user, user);
        assertThat((List<String>) rows(call(post("/api/pub/dbms/datatypes/objectid/" + user)), "[*].dbmsDatatypeCode")).startsWith("varchar", "char", "int");

        // The mapping is deleted before the database and data type it names, and the seeded model
        // and project rows are removed by SQL last.
        send(delete("/api/pub/dbms/datatype"), "{\"dbmsId\":9002,\"datatypeId\":9001}");
        send(delete("/api/pub/dbms/info"), "{\"dbmsId\":9002}");
        send(delete("/api/pub/datatype"), "{\"datatypeId\":9001}");
        assertThat((Object) rows(call(get("/api/pub/datatype/9001")), "")).isNull();
        jdbc.update("delete from model_table_info where object_id = ?", user);
        jdbc.update("delete from project_tm_info where project_id = ?", user);
    }
}
