/*
 * Serves REST endpoints under /api for service test cases, plus a batch runner that executes them.
 * The CRUD and query endpoints pass a SrvTestCaseVO to SrvTestCaseService; insert and update first
 * stamp the id, user and time from the logged-in user and CurrentDateUtil. testAllByAppId loads
 * the cases matching the request, gets a test endpoint URL from PaasEcsInfoService, and posts each
 * case's stored input JSON to it. It then writes each case's pass flag, output and timestamps back
 * through updateByPk.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasEcsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvTestCaseService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvTestCaseVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/api")
public class SrvTestCaseController extends AbstractController {
    @Autowired
    @Qualifier("srvTestCaseServiceImpl")
    private SrvTestCaseService srvTestCaseService;

    @Autowired
    @Qualifier("paasEcsInfoService")
    private PaasEcsInfoService paasEcsInfoService;


    /**
     * Values for the test flag: Y when the response had no exception key, N for every other
     * outcome.
     */
    private static final String SRV_TEST_FLAG_Y = "Y";
    private static final String SRV_TEST_FLAG_N = "N";
    /**
     * Key in the remote response body whose presence marks a test as failed.
     */
    private static final String EXCEPTION = "exceptionMessage";

    @RequestMapping(value = "/srv/test/cases", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvTestCaseVO>> querySrvTestCaseAll(SrvTestCaseVO vo) {
		List<SrvTestCaseVO> outputVo = srvTestCaseService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/test/case/{srvCaseId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<SrvTestCaseVO> queryByPk(@PathVariable("srvCaseId") String srvCaseId) {
        SrvTestCaseVO inVo = new SrvTestCaseVO();
		inVo.setSrvCaseId(srvCaseId);
        SrvTestCaseVO outputVo = srvTestCaseService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/test/case", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvTestCaseVO inSrvTestCaseVo) {
        int outputVo = srvTestCaseService.deleteByPk(inSrvTestCaseVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/test/case", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody SrvTestCaseVO inSrvTestCaseVo) {
        // Audit fields are set on the server from the session user, overriding whatever the body
        // carries.
        inSrvTestCaseVo.setLastUpdateUser(this.getUserInfo().getUserId());
        inSrvTestCaseVo.setLastUpdateTime(CurrentDateUtil.getTodayDateEx2());
        int outputVo = srvTestCaseService.updateByPk(inSrvTestCaseVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/test/case", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertSrvTestCase(@RequestBody SrvTestCaseVO inSrvTestCaseVo) {
        // The id is always generated here, so a client-supplied srvCaseId is discarded and each
        // POST adds a new case.
        inSrvTestCaseVo.setSrvCaseId(UUIDUtil.getUUID());
        inSrvTestCaseVo.setCreateUser(this.getUserInfo().getUserId());
        inSrvTestCaseVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        int outputVo = srvTestCaseService.insertSrvTestCase(inSrvTestCaseVo);
        return getResponseData(outputVo);
    }

    /**
     * Differs from the endpoint below only in calling the service's page query instead of the
     * plain one.
     */
    @RequestMapping(value = "/srv/test/cases/appid/page", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvTestCaseVO>> queryAllByAppIdByPage(SrvTestCaseVO vo) {
        List<SrvTestCaseVO> outputVo = srvTestCaseService.queryAllByAppIdByPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/test/cases/appid", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvTestCaseVO>> queryAllByAppId(SrvTestCaseVO vo) {
        List<SrvTestCaseVO> outputVo = srvTestCaseService.queryAllByAppId(vo);
        return getResponseData(outputVo);
    }

    @Async
    @RequestMapping(value = "/srv/test/cases/batch/test/all/{paramValue}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> testAllByAppId(@RequestBody SrvTestCaseVO vo, @PathVariable("paramValue") String paramValue) {
        // The body's VO is the filter, and every case this query returns is run.
        List<SrvTestCaseVO> srvTestCaseVOList = srvTestCaseService.queryAllByAppId(vo);
        // 获取ECS的URL地址
        String testEcsUrl = paasEcsInfoService.getTestEcsUrl(paramValue);
        int outputVo = 0;
        for (SrvTestCaseVO srvTestCaseVO : srvTestCaseVOList) {
            // 调用ECS服务，发送参数，返回结果
            try {
                // Post 请求
                RestTemplate restTemplate = new RestTemplate();
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.setContentType(MediaType.APPLICATION_JSON);
                // The stored input string is parsed into a JSON object and sent as the request
                // body; input that fails to parse throws and is handled by the catch like a failed
                // call.
                JSONObject jsonObject = JSONObject.parseObject(srvTestCaseVO.getSrvCaseInput());
                HttpEntity request = new HttpEntity(jsonObject, httpHeaders);
                ResponseEntity<JSONObject> response = restTemplate.postForEntity(testEcsUrl, request, JSONObject.class);
                // 通过ecs的返回 成功，失败来判断SRV_TEST_FLAG字段
                if (response.getBody().containsKey(EXCEPTION)) {
                    srvTestCaseVO.setSrvTestFlag(SRV_TEST_FLAG_N);
                } else {
                    srvTestCaseVO.setSrvTestFlag(SRV_TEST_FLAG_Y);
                }
                // The whole response body, serialized back to a string, becomes the stored output
                // whether the case passed or failed.
                srvTestCaseVO.setSrvCaseOutput(JSONObject.toJSONString(response.getBody()));
                srvTestCaseVO.setLastUpdateUser(this.getUserInfo().getUserId());
                srvTestCaseVO.setLastUpdateTime(CurrentDateUtil.getTodayDateEx2());
                srvTestCaseVO.setSrvTestTime(CurrentDateUtil.getTodayDateEx2());
            } catch (Exception e) {
                // Exceptions from parsing, from the HTTP call (RestTemplate throws on 4xx and 5xx
                // by default) or from reading the response land here. The case is marked N, and
                // the exception message replaces its output.
                srvTestCaseVO.setSrvTestFlag(SRV_TEST_FLAG_N);
                srvTestCaseVO.setSrvCaseOutput(e.getMessage());
                srvTestCaseVO.setLastUpdateUser(this.getUserInfo().getUserId());
                srvTestCaseVO.setLastUpdateTime(CurrentDateUtil.getTodayDateEx2());
                srvTestCaseVO.setSrvTestTime(CurrentDateUtil.getTodayDateEx2());
            }
            // Runs after either branch, so every case is saved with its latest result; an
            // exception from this save is not caught and stops the loop.
            srvTestCaseService.updateByPk(srvTestCaseVO);
            // Counts cases run, not cases passed: three cases with one failure return 3.
            outputVo = outputVo + 1;
        }
        return getResponseData(outputVo);
    }

}
