/*
 * Offers /api/pub/datatype endpoints to insert, delete, update, fetch and list data type records
 * through PubDatatypeService, returning each result wrapped by getResponseData. Write calls take
 * the record from a JSON body. The single fetch takes the id from the path, and the list binds its
 * filter from request parameters after setUserInfoToVO has run on it.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDatatypeVO;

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
public class PubDatatypeController extends AbstractController {

    /**
     * The service is injected by the bean name pubDatatypeService.
     */
    @Autowired
    @Qualifier("pubDatatypeService")
    private PubDatatypeService pubDatatypeService;

    @PostMapping(value = "/pub/datatype")
    @ResponseBody
    public ResponseData<Integer> insertPubDatatype(@RequestBody PubDatatypeVO inPubDatatypeVo ){
         int outputVo = pubDatatypeService.insertPubDatatype(inPubDatatypeVo);
         return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/pub/datatype")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody PubDatatypeVO inPubDatatypeVo ){
        int outputVo = pubDatatypeService.deleteByPk(inPubDatatypeVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/pub/datatype")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody PubDatatypeVO inPubDatatypeVo ){
        int outputVo = pubDatatypeService.updateByPk(inPubDatatypeVo);
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/pub/datatype/{datatypeId}")
    @ResponseBody
    public ResponseData<PubDatatypeVO> queryByPk(@PathVariable("datatypeId") String datatypeId ){
        PubDatatypeVO inVo = new PubDatatypeVO();
        // The path value arrives as a String and is parsed here. A non-numeric value such as "abc"
        // makes Integer.valueOf throw NumberFormatException before the service is called.
        inVo.setDatatypeId(Integer.valueOf(datatypeId));
        PubDatatypeVO outputVo = pubDatatypeService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/pub/datatypes", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PubDatatypeVO>> queryPubDatatypeAll(PubDatatypeVO vo){
        List<PubDatatypeVO> outputVo = null;
        // User info is applied to the filter first, so it takes part in the query below.
        setUserInfoToVO(vo);
        outputVo = pubDatatypeService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }
}
