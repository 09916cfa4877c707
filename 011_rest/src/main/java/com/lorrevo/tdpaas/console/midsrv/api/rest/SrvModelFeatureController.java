/*
 * Maps list, key lookup, insert, update and delete endpoints for service model features under /api
 * onto SrvModelFeatureService, one service call per handler, each result wrapped by
 * getResponseData. Records are keyed by srvModelId alone.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelFeatureService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelFeatureVO;

import java.util.List;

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
public class SrvModelFeatureController extends AbstractController {

    @Autowired
    @Qualifier("srvModelFeatureServiceImpl")
    private SrvModelFeatureService srvModelFeatureService;

    @RequestMapping(value="/srv/model/features",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<SrvModelFeatureVO>> querySrvModelFeatureAll(SrvModelFeatureVO vo) {
        List<SrvModelFeatureVO> outputVo = srvModelFeatureService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/feature/{srvModelId}",method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<SrvModelFeatureVO> queryByPk(@PathVariable("srvModelId") String srvModelId) {
        SrvModelFeatureVO inVo = new SrvModelFeatureVO();
        inVo.setSrvModelId(srvModelId);
        SrvModelFeatureVO outputVo = srvModelFeatureService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value="/srv/model/feature",method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvModelFeatureVO inSrvModelFeatureVo) {
        int outputVo = srvModelFeatureService.deleteByPk(inSrvModelFeatureVo);
        return getResponseData(outputVo);

    }

    @RequestMapping(value="/srv/model/feature",method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody SrvModelFeatureVO inSrvModelFeatureVo) {
        int outputVo = srvModelFeatureService.updateByPk(inSrvModelFeatureVo);
        return getResponseData(outputVo);

    }

    @RequestMapping(value="/srv/model/feature",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertSrvModelFeature(@RequestBody SrvModelFeatureVO inSrvModelFeatureVo) {
        int outputVo = srvModelFeatureService.insertSrvModelFeature(inSrvModelFeatureVo);
        return getResponseData(outputVo);

    }

}
