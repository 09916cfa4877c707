/*
 * Integration tests that boot the whole service in-process and drive its DAO beans against the
 * live database. The one-time setup runs DubboServiceMain on a background thread and waits for
 * Dubbo's Spring container to report running. It then keeps the context, and a JdbcTemplate on its
 * DataSource, in static fields that every test shares. Before any test runs, it deletes rows left
 * by earlier runs: fixture keys start with T7 and rule rows carry create_user T7, and those two
 * markers are what the cleanup matches. Each test then inserts its own rows, through raw SQL or
 * through the DAOs, and asserts what the DAO queries return.
 */
package com.lorrevo.tdpaas.cloud.e4a.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.tdpaas.cloud.e4a.service.boot.DubboServiceMain;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.E4ADao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.SRoleDataRuleDao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.SRuleCollDao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.SRuleCollDtlDao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.SRuleCollDtlParamDao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.SRuleExeResultDao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.SRuleSrcDao;
import com.lorrevo.tdpaas.cloud.e4a.service.dao.TenantE4aDao;
import com.lorrevo.tdpaas.cloud.e4a.service.domain.*;
import com.lorrevo.tdpaas.cloud.e4a.service.vo.SRuleCollVO;
import com.lorrevo.tdpaas.cloud.e4a.service.vo.SRuleExeResultVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.dubbo.container.spring.SpringContainer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the service as DubboServiceMain does and runs the DAOs of its context against MariaDB.
 */
class E4aServiceTest {

    /**
     * Set once in start and read by every test; the tests assume this is the context that
     * DubboServiceMain built.
     */
    static ApplicationContext context;
    static JdbcTemplate jdbc;

    @BeforeAll
    static void start() throws Exception {
        // The service's main runs on its own thread so that start can keep polling; as a daemon
        // thread it does not keep the JVM alive once the tests finish.
        Thread main = new Thread(() -> DubboServiceMain.main(new String[0]));
        main.setDaemon(true);
        main.start();
        // Polls at most 600 times, 200 ms apart, so about 120 s in all. On timeout the loop ends
        // silently, and a context that is still null then makes the getBean call below throw,
        // which fails every test.
        for (int i = 0; i < 600 && (SpringContainer.getContext() == null || !SpringContainer.getContext().isRunning()); i++) {
            Thread.sleep(200);
        }
        context = SpringContainer.getContext();
        jdbc = new JdbcTemplate(context.getBean(DataSource.class));
        // Each entry is table.column. Replacing the dot with ' where ' turns s_org.org_code into
        // delete from s_org where org_code like 'T7%', which removes the fixture rows keyed by the
        // T7 prefix.
        for (String keyed : new String[] {"s_org.org_code", "s_user.user_code", "s_duty.duty_code", "s_duty_user.duty_code",
                "s_role.role_code", "s_role_user.role_code", "s_menu.menu_id", "s_role_menu.role_code", "s_menu_ctrl.ctrl_id",
                "s_role_ctrl.role_code", "tenant_s_org.tenant_org_code", "tenant_s_user.tenant_user_code"}) {
            jdbc.update("delete from " + keyed.replace(".", " where ") + " like 'T7%'");
        }
        // These tables are cleared by creator rather than by key, since the tests stamp
        // create_user 'T7' on every rule, result and permission row they write.
        for (String table : new String[] {"s_rule_coll", "s_rule_coll_dtl", "s_rule_coll_dtl_param", "s_rule_exe_result",
                "s_rule_src", "s_role_data_rule", "s_data_pers"}) {
            jdbc.update("delete from " + table + " where create_user = 'T7'");
        }
    }

    @Test
    void containersStart() {
        assertTrue(SpringContainer.getContext().isRunning());
        // Relies on the database already holding a public system info row whose code is e4a; the
        // test inserts nothing for it.
        assertEquals("e4a", context.getBean(E4ADao.class).queryPubSystInfo().getSysCode());
    }

    @Test
    void loginOrgDutiesRolesMenus() {
        // These are positional inserts, so each tuple must match its table's column order. They
        // build one chain: user T7U sits in branch org T7O under legal org T7L and holds duty T7D
        // and role T7R, and that role grants menu T7M and its control T7C.
        String[] rows = {"insert into s_org values ('T7L', 'legal', null, 'T7L'), ('T7O', 'branch', 'T7L', 'T7L')",
            "insert into s_user values ('T7U', 'user', 'pw', 'T7O')", "insert into s_duty values ('T7D', 'duty', 'T7O')",
            "insert into s_duty_user values ('T7D', 'T7U')", "insert into s_role values ('T7R', 'role')",
            "insert into s_role_user values ('T7R', 'T7U')", "insert into s_menu values ('T7M', 'menu', '/m', null, 1)",
            "insert into s_role_menu values ('T7R', 'T7M')", "insert into s_menu_ctrl values ('T7C', 'T7M', 'add', 'Add')",
            "insert into s_role_ctrl values ('T7R', 'T7C')"};
        jdbc.batchUpdate(rows);
        E4ADao dao = context.getBean(E4ADao.class);
        SUser user = new SUser();
        user.setUserCode("T7U");
        user.setUserPwd("wrong");
        // A wrong password yields null rather than an exception.
        assertNull(dao.queryByCodeAndPw(user));
        user.setUserPwd("pw");
        assertEquals("user", dao.queryByCodeAndPw(user).getUserName());
        assertEquals("T7O", dao.queryOrgByUserCode("T7U").getOrgCode());
        assertEquals("legal", dao.queryOrgByLegalOrgCode("T7L").getOrgName());
        assertEquals("T7D", dao.queryDutyByUserCode("T7U").get(0).getDutyCode());
        assertEquals("T7R", dao.queryRoleByUserCode("T7U").get(0).getRoleCode());
        assertEquals("/m", dao.queryUserRescData("T7U").get(0).getMenuUrl());
        assertEquals("add", dao.queryUserRescActData("T7U").get(0).getCtrlCode());
        // The new password then logs in. The row keeps password new until the next start deletes
        // it.
        user.setUserPwd("new");
        assertEquals(1, dao.updateUserPassword(user));
        assertEquals("user", dao.queryByCodeAndPw(user).getUserName());
    }

    @Test
    void tenantLoginAndOrg() {
        // The tenant tables are filled by named columns, and the org and user use T7 keys so that
        // start removes them.
        jdbc.update("insert into tenant_s_org (tenant_org_code, tenant_org_name) values ('T7TO', 'tenant org')");
        jdbc.update("insert into tenant_s_user (tenant_user_code, tenant_org_code, user_pwd) values ('T7TU', 'T7TO', 'pw')");
        TenantE4aDao dao = context.getBean(TenantE4aDao.class);
        TenantSUser user = new TenantSUser();
        user.setTenantUserCode("T7TU");
        user.setUserPwd("bad");
        assertNull(dao.queryByCodeAndPw(user));
        user.setUserPwd("pw");
        assertEquals("T7TO", dao.queryByCodeAndPw(user).getTenantOrgCode());
        assertEquals("tenant org", dao.queryOrgByUserCode("T7TU").getTenantOrgName());
        user.setUserPwd("new");
        // Only the update count is checked here; the new password is not read back.
        assertEquals(1, dao.updateUserPassword(user));
    }

    @Test
    void ruleSetWithDetailsAndParameters() {
        // insert ignore lets MariaDB skip rows whose key already exists instead of failing. T7Q is
        // a child of T7P, and the scope queries below depend on that.
        jdbc.update("insert ignore into s_org values ('T7P', 'province', null, null), ('T7Q', 'sub', 'T7P', null)");
        SRuleSrcDao srcDao = context.getBean(SRuleSrcDao.class);
        // The two source rows share rule id T7RULE and differ only in parameter code, so the rule
        // later yields one detail with two parameters.
        for (String param : new String[] {"p1", "p2"}) {
            SRuleSrc src = new SRuleSrc();
            src.setRuleSrcId("T7S" + param);
            src.setRuleId("T7RULE");
            src.setRuleName("rule");
            src.setParamCode(param);
            src.setParamVal("v");
            src.setCreateUser("T7");
            srcDao.insertSRuleSrc(src);
        }
        SRuleCollDao collDao = context.getBean(SRuleCollDao.class);
        SRuleColl coll = new SRuleColl();
        coll.setRuleCollId("T7COLL");
        coll.setRuleCollType("T7TYPE");
        coll.setLegalOrgCode("T7Q");
        coll.setRuleCollState("0");
        coll.setCreateUser("T7");
        coll.setCreateOrg("T7Q");
        collDao.insertSRuleColl(coll);
        SRuleCollVO byType = new SRuleCollVO();
        byType.setRuleCollType("T7TYPE");
        byType.setLegalOrgCode("T7Q");
        // The new set starts in state 0 and is not found by type and legal org until
        // submitSRuleColl has run, so this pair of assertions checks the submit step.
        assertEquals(0, collDao.queryRuleCollByTypeLegal(byType).size());
        collDao.submitSRuleColl(coll);
        assertEquals(1, collDao.queryRuleCollByTypeLegal(byType).size());
        assertEquals(0, collDao.queryRuleTypeIsProvince(byType));
        SRuleColl scope = new SRuleColl();
        scope.setLoginUserOrgCode("T7P");
        // Seen from T7P, the set created under child org T7Q shows up in queryAllCurrDownOrgByPage
        // but not in queryAllCurrOrgByPage.
        assertEquals("T7COLL", collDao.queryAllCurrDownOrgByPage(scope).get(0).getRuleCollId());
        assertEquals(0, collDao.queryAllCurrOrgByPage(scope).size());

        SRuleCollDtlDao dtlDao = context.getBean(SRuleCollDtlDao.class);
        Map<String, Object> vars = new HashMap<>();
        vars.put("ruleCollId", "T7COLL");
        vars.put("ruleIds", Arrays.asList("T7RULE"));
        vars.put("createUser", "T7");
        // The check query returns an empty list before anything is attached. insertsByRuleIds then
        // adds exactly one detail for T7RULE, even though two source rows carry that id.
        assertEquals(0, dtlDao.queryInsertsByRuleIdsCount(vars).size());
        assertEquals(1, dtlDao.insertsByRuleIds(vars));
        SRuleCollDtl dtl = dtlDao.queryAllByCollId("T7COLL").get(0);
        assertEquals("rule", dtl.getRuleName());
        SRuleCollDtlParamDao paramDao = context.getBean(SRuleCollDtlParamDao.class);
        // The first copy inserts both parameters of the detail's rule; the second inserts none
        // because both already exist.
        assertEquals(2, paramDao.insertByRuleIdsNonExists(dtl));
        assertEquals(0, paramDao.insertByRuleIdsNonExists(dtl));
        List<SRuleCollDtlParam> params = paramDao.queryAllsByRuleCollId("T7COLL");
        // Parameters come back ordered p1 then p2 and carry the rule name of their source rows.
        assertEquals(Arrays.asList("p1", "p2"), Arrays.asList(params.get(0).getParamCode(), params.get(1).getParamCode()));
        assertEquals("rule", params.get(0).getRuleName());
        params.get(0).setParamVal("changed");
        paramDao.updateParamValByPkId(params.get(0));
        assertEquals("changed", paramDao.queryByRuleCollDtlId(dtl.getRuleCollDtlId()).get(0).getParamVal());

        // Teardown runs from child to parent (parameters, then details, then the set itself) with
        // expected counts 2, 1 and 1.
        assertEquals(2, paramDao.deleteByCollId("T7COLL"));
        assertEquals(1, dtlDao.deleteByCollId("T7COLL"));
        assertEquals(0, dtlDao.queryRuleCollDltCount("T7COLL"));
        assertEquals(1, collDao.deleteByPk(coll));
    }

    @Test
    void resultsInBatchPaged() {
        SRuleExeResultDao dao = context.getBean(SRuleExeResultDao.class);
        SRuleExeResult[] results = new SRuleExeResult[2];
        for (int i = 0; i < 2; i++) {
            results[i] = new SRuleExeResult();
            results[i].setResultId("T7E" + i);
            results[i].setBizId("T7BIZ");
            // Execution times differ only in the day: i = 0 gives day 1 and i = 1 gives day 2, so
            // the page order can be checked.
            results[i].setExeTime("2020-01-0" + (i + 1));
            results[i].setCreateUser("T7");
        }
        assertEquals(2, dao.insertSRuleExeResultBatch(Arrays.asList(results)));
        SRuleExeResultVO vo = new SRuleExeResultVO();
        vo.setBizId("T7BIZ");
        // With a page size of 1, the single row returned is T7E1, the one with the later time. The
        // list is still a PageHelper Page, so the cast below works and reports a total of 2
        // matching rows.
        vo.setSize(1);
        List<SRuleExeResult> page = dao.queryDatasByBizByPage(vo);
        assertEquals(1, page.size());
        assertEquals("T7E1", page.get(0).getResultId());
        assertEquals(2, ((com.github.pagehelper.Page<?>) page).getTotal());
    }

    @Test
    void ruleSourceUpdateWritesOnlyGivenValues() {
        SRuleSrcDao dao = context.getBean(SRuleSrcDao.class);
        SRuleSrc src = new SRuleSrc();
        src.setRuleSrcId("T7SRC");
        src.setRuleName("before");
        src.setRuleType("A");
        src.setCreateUser("T7");
        dao.insertSRuleSrc(src);
        SRuleSrc change = new SRuleSrc();
        change.setRuleSrcId("T7SRC");
        change.setRuleName("after");
        // The change object sets only the key and the name. The update counts 1 row and rule type
        // A survives, so fields left null are not written.
        assertEquals(1, dao.updateByPk(change));
        SRuleSrc read = dao.queryByPk(change);
        assertEquals("after", read.getRuleName());
        assertEquals("A", read.getRuleType());
        change.setLoginUserId("T7");
        // Owner listing for login user T7 with a page size of 100, wide enough to include T7SRC
        // among other rows created by T7.
        change.setSize(100);
        assertTrue(dao.queryAllOwnerByPage(change).stream().anyMatch(s -> "T7SRC".equals(s.getRuleSrcId())));
    }

    @Test
    void roleDataRulesAndDataPermissions() {
        SRoleDataRuleDao dao = context.getBean(SRoleDataRuleDao.class);
        SDataPers pers = new SDataPers();
        pers.setDataPersId("T7DP");
        pers.setDataPersName("orders");
        pers.setCreateUser("T7");
        assertEquals(1, dao.insertSDataPers(pers));
        // Role T7R1 gets rule type 2 and T7R2 gets type 1, both on the same data permission.
        for (String[] r : new String[][] {{"T7R1", "2"}, {"T7R2", "1"}}) {
            SRoleDataRule rule = new SRoleDataRule();
            rule.setRoleCode(r[0]);
            rule.setDataPersId("T7DP");
            rule.setRuleType(r[1]);
            rule.setCreateUser("T7");
            dao.insertSRoleDataRule(rule);
        }
        // Roles are passed as one comma-joined string. With both roles the answer is 1, which is
        // T7R2's type; with T7R1 alone it is 2.
        assertEquals("1", dao.getDataRuleType("T7DP", "T7R1,T7R2"));
        assertEquals("2", dao.getDataRuleType("T7DP", "T7R1"));
        SRoleDataRule owner = new SRoleDataRule();
        owner.setLoginUserId("T7");
        // Both rules were created by T7 and start removed older T7 rows, so the owner query for
        // login user T7 returns exactly these two.
        assertEquals(2, dao.queryAllRoleOwnerByPage(owner).size());
        pers.setDataPersName("bills");
        dao.updateDataByPk(pers);
        assertEquals("bills", dao.queryDataByPk(pers).getDataPersName());
        // Only the permission row is deleted; the two role rules stay until the next start clears
        // rows created by T7.
        assertEquals(1, dao.deleteDataByPk(pers));
    }
}
