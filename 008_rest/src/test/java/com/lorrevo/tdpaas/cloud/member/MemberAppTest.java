/*
 * Drives the member application end to end through MockMvc. A parameterized test runs create,
 * read, update, list and delete against six REST resources. A second test subscribes a member to a
 * market system, then checks the rendered portal pages and the folder permissions. A third checks
 * that a member id containing .. writes nothing outside the environment folder. Every request goes
 * through call, and member.env.path sends the portal output to target/member-env, which page reads
 * back.
 */
package com.lorrevo.tdpaas.cloud.member;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The member app's jobs through its REST API on MariaDB, signed in by the headers userId, userName, orgCode.
 */
@SpringBootTest(properties = "member.env.path=target/member-env")
@AutoConfigureMockMvc
class MemberAppTest {

    @Autowired
    MockMvc mvc;

    ResultActions call(HttpMethod method, String path, String json, String userId) throws Exception {
        // A null json becomes an empty body, used by the reads and list calls; the JSON content
        // type is sent on every request regardless.
        return mvc.perform(request(method, "/api" + path).header("userId", userId).header("userName", "Member T8")
                .header("orgCode", "T8org").contentType(MediaType.APPLICATION_JSON).content(json == null ? "" : json));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "/market/system/info | /market/system/info/T8.m   | /market/system/infos | \"sysCode\":\"T8.m\"  | sysName",
        "/member/system/info | /member/system/info/x/T8.s | /member/system/infos | \"sysCode\":\"T8.s\"  | sysName",
        "/order/info         | /order/info/T8o            | /order/infos         | \"orderId\":\"T8o\"   | orderDate",
        "/ticket/info        | /ticket/info/T8t           | /ticket/infos        | \"ticketId\":\"T8t\"  | ticketName",
        "/tenant/s/org       | /tenant/s/org/T8org        | /tenant/s/orgs       | \"tenantOrgCode\":\"T8org\" | tenantOrgName",
        "/tenant/s/user      | /tenant/s/user/T8u/T8org   | /tenant/s/users      | \"tenantUserCode\":\"T8u\",\"tenantOrgCode\":\"T8org\" | userName"})
    void createReadUpdateListDelete(String path, String keyPath, String listPath, String key, String field) throws Exception {
        // Removes a row left by an earlier run without checking the answer, so the POST below can
        // expect exactly one inserted row.
        call(HttpMethod.DELETE, path, "{" + key + "}", "T8member");
        // For the market row, key is "sysCode":"T8.m" and field is sysName, so the body becomes
        // {"sysCode":"T8.m","sysName":"a"}.
        call(HttpMethod.POST, path, "{" + key + ",\"" + field + "\":\"a\"}", "T8member").andExpect(jsonPath("$.rows").value(1));
        call(HttpMethod.GET, keyPath, null, "T8member").andExpect(jsonPath("$.rows." + field).value("a"));
        call(HttpMethod.PUT, path, "{" + key + ",\"" + field + "\":\"b\"}", "T8member").andExpect(jsonPath("$.rows").value(1));
        // The list request has no body; a page size of 1000 keeps the updated row among the
        // returned rows wherever it sorts.
        call(HttpMethod.POST, listPath + "?size=1000", null, "T8member").andExpect(jsonPath("$.rows[*]." + field, hasItem("b")));
        call(HttpMethod.DELETE, path, "{" + key + "}", "T8member").andExpect(jsonPath("$.rows").value(1));
        // After the delete, a read by key answers with rows set to null rather than with an error.
        call(HttpMethod.GET, keyPath, null, "T8member").andExpect(jsonPath("$.rows").value(nullValue()));
    }

    @Test
    void subscribeRendersPortalAndUnsubscribeRendersAgain() throws Exception {
        // Clears the subscription, the portal folder and the market row in that order, so a run
        // that stopped midway leaves nothing behind for this one.
        call(HttpMethod.DELETE, "/member/saas/info", "{\"sysCode\":\"T8.sys\"}", "T8member");
        File portal = new File("target/member-env/T8member");
        FileUtils.deleteDirectory(portal);
        call(HttpMethod.DELETE, "/market/system/info", "{\"sysCode\":\"T8.sys\"}", "T8member");
        call(HttpMethod.POST, "/market/system/info", "{\"sysCode\":\"T8.sys\",\"sysName\":\"T8 CRM\",\"domainCode\":\"em\"}", "T8member");

        // Subscribing is a GET with the system code in the path; the member comes from the userId
        // header.
        call(HttpMethod.GET, "/member/saas/info/T8.sys", null, "T8member").andExpect(jsonPath("$.rows").value(1));
        call(HttpMethod.GET, "/member/system/info/T8member/T8.sys", null, "T8member").andExpect(jsonPath("$.rows.sysName").value("T8 CRM"));
        assertTrue(page("index.html").contains("T8 CRM"));
        // The domain page is named after domainCode em, and its links carry the system code
        // between slashes.
        assertTrue(page("esaas_em.html").contains("/T8.sys/"));
        Thread.sleep(1000); // the permission command runs on its own
        // Once the background command has run, others must have no write permission on the
        // member's portal folder.
        assertFalse(Files.getPosixFilePermissions(portal.toPath()).contains(PosixFilePermission.OTHERS_WRITE));

        call(HttpMethod.DELETE, "/member/saas/info", "{\"sysCode\":\"T8.sys\"}", "T8member").andExpect(jsonPath("$.rows").value(1));
        call(HttpMethod.GET, "/member/system/info/T8member/T8.sys", null, "T8member").andExpect(jsonPath("$.rows").value(nullValue()));
        // Unsubscribing renders index.html again, and the system's name is gone from it.
        assertFalse(page("index.html").contains("T8 CRM"));
        call(HttpMethod.DELETE, "/market/system/info", "{\"sysCode\":\"T8.sys\"}", "T8member");
    }

    private String page(String name) throws Exception {
        return new String(Files.readAllBytes(new File("target/member-env/T8member/" + name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void memberIdLeavingTheEnvironmentFolderIsRefused() throws Exception {
        call(HttpMethod.POST, "/market/system/info", "{\"sysCode\":\"T8.out\",\"sysName\":\"out\"}", "T8member");
        // target/member-env/../T8evil resolves to target/T8evil, and the final assertion checks
        // that no such folder appears after subscribing or unsubscribing.
        call(HttpMethod.GET, "/member/saas/info/T8.out", null, "../T8evil");
        call(HttpMethod.DELETE, "/member/saas/info", "{\"sysCode\":\"T8.out\"}", "../T8evil");
        call(HttpMethod.DELETE, "/market/system/info", "{\"sysCode\":\"T8.out\"}", "T8member");
        assertFalse(new File("target/T8evil").exists());
    }
}
