/*
 * Publishes /api/pub/dbms/info endpoints that insert, delete, update, fetch by id and list DBMS
 * info records via PubDbmsInfoService, wrapping each service result with getResponseData. Writes
 * read a JSON body. The fetch builds a key-only lookup from the integer path id, and the list
 * filter binds from request parameters and passes through setUserInfoToVO first.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsInfoVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api")
public class PubDbmsInfoController extends AbstractController {

    /**
     * The service is injected by the bean name pubDbmsInfoService.
     */
    @Autowired
    @Qualifier("pubDbmsInfoService")
    private PubDbmsInfoService pubDbmsInfoService;

    @PostMapping(value = "/pub/dbms/info")
    @ResponseBody
    public ResponseData<Integer> insertPubDbmsInfo(@RequestBody PubDbmsInfoVO inPubDbmsInfoVo ){
         int outputVo = pubDbmsInfoService.insertPubDbmsInfo(inPubDbmsInfoVo);
         return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/pub/dbms/info")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody PubDbmsInfoVO inPubDbmsInfoVo ){
        int outputVo = pubDbmsInfoService.deleteByPk(inPubDbmsInfoVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/pub/dbms/info")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody PubDbmsInfoVO inPubDbmsInfoVo ){
        int outputVo = pubDbmsInfoService.updateByPk(inPubDbmsInfoVo);
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/pub/dbms/info/{dbmsId}")
    @ResponseBody
    public ResponseData<PubDbmsInfoVO> queryByPk(@PathVariable("dbmsId") Integer dbmsId ){
        // Only dbmsId is set, so the service receives a key-only lookup. A non-integer path
        // segment fails Spring's conversion before this method runs.
        PubDbmsInfoVO inVo = new PubDbmsInfoVO();
        inVo.setDbmsId(dbmsId);
        PubDbmsInfoVO outputVo = pubDbmsInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/pub/dbms/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PubDbmsInfoVO>> queryPubDbmsInfoAll(PubDbmsInfoVO vo){
        // The null start value is always overwritten by the service result, so that result,
        // whether a list or null, is what gets wrapped.
        List<PubDbmsInfoVO> outputVo = null;
        // Without @RequestBody the filter comes from query or form parameters, and user info is
        // applied to it before the query runs.
        setUserInfoToVO(vo);
        outputVo = pubDbmsInfoService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }
}
