/*
 * Serves REST endpoints under /api for service model validation rules, each forwarding a
 * SrvModelValidateVO to SrvModelValidateService and wrapping the result with getResponseData. Rule
 * ids are generated here with UUIDUtil: insert always assigns a new one, and PUT falls back to an
 * insert with a new id when the body carries none. Both write endpoints answer with the rule id
 * rather than a row count.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelValidateService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelValidateVO;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class SrvModelValidateController extends AbstractController {
    @Autowired
    @Qualifier("srvModelValidateServiceImpl")
    private SrvModelValidateService isrvValidateRuleService;

    @RequestMapping(value = "/srv/model/validates", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvModelValidateVO>> queryIsrvValidateRuleAll(SrvModelValidateVO vo) {
		List<SrvModelValidateVO> outputVo = isrvValidateRuleService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/validate/{ruleId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<SrvModelValidateVO> queryByPk(@PathVariable("ruleId") String ruleId) {
        SrvModelValidateVO inVo = new SrvModelValidateVO();
		inVo.setRuleId(ruleId);
        SrvModelValidateVO outputVo = isrvValidateRuleService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/validate", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvModelValidateVO inIsrvValidateRuleVo) {
        int outputVo = isrvValidateRuleService.deleteByPk(inIsrvValidateRuleVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/validate", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<String> updateByPk(@RequestBody SrvModelValidateVO inIsrvValidateRuleVo) {
        // isBlank treats a null, empty or whitespace-only id alike, so any of them turns this
        // update into an insert with a fresh id, which the caller learns from the response.
        if (StringUtils.isBlank(inIsrvValidateRuleVo.getRuleId())) {
            inIsrvValidateRuleVo.setRuleId(UUIDUtil.getUUID());
            isrvValidateRuleService.insertIsrvValidateRule(inIsrvValidateRuleVo);
            return getResponseData(inIsrvValidateRuleVo.getRuleId());
        } else {
            // The service's int result is not used; the response echoes the supplied ruleId.
            isrvValidateRuleService.updateByPk(inIsrvValidateRuleVo);
            return getResponseData(inIsrvValidateRuleVo.getRuleId());
        }
    }

    @RequestMapping(value = "/srv/model/validate", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> insertIsrvValidateRule(@RequestBody SrvModelValidateVO inIsrvValidateRuleVo) {
        // Any ruleId sent by the client is overwritten, so each POST creates a new rule.
        inIsrvValidateRuleVo.setRuleId(UUIDUtil.getUUID());
        isrvValidateRuleService.insertIsrvValidateRule(inIsrvValidateRuleVo);
        return getResponseData(inIsrvValidateRuleVo.getRuleId());
    }
}
