/*
 * Handles /api/pub/dbms/datatype endpoints for records keyed by a DBMS id and a data type id
 * together, delegating create, delete, update and fetch to PubDbmsDatatypeService. Both list
 * endpoints post-process each returned row by passing its datatype id to setDatatypeName before
 * answering. A further endpoint walks from a table model to its project, and from the project to
 * its DBMS, then lists the data types of that DBMS. It returns an empty list when any link in that
 * chain is missing. ProjectTmInfoService and ModelTableInfoService are used only by that lookup.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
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
public class PubDbmsDatatypeController extends AbstractController {

    @Autowired
    @Qualifier("pubDbmsDatatypeService")
    private PubDbmsDatatypeService pubDbmsDatatypeService;
    /**
     * This service is used only to find the project that owns a table model, in the object-id
     * lookup below.
     */
    @Autowired
    @Qualifier("projectTmInfoService")
    private ProjectTmInfoService projectTmInfoService;
    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    @PostMapping(value = "/pub/dbms/datatype")
    @ResponseBody
    public ResponseData<Integer> insertPubDbmsDatatype(@RequestBody PubDbmsDatatypeVO inPubDbmsDatatypeVo ){
         int outputVo = pubDbmsDatatypeService.insertPubDbmsDatatype(inPubDbmsDatatypeVo);
         return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/pub/dbms/datatype")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody PubDbmsDatatypeVO inPubDbmsDatatypeVo ){
        int outputVo = pubDbmsDatatypeService.deleteByPk(inPubDbmsDatatypeVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/pub/dbms/datatype")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody PubDbmsDatatypeVO inPubDbmsDatatypeVo ){
        int outputVo = pubDbmsDatatypeService.updateByPk(inPubDbmsDatatypeVo);
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/pub/dbms/datatype/{dbmsId}/{datatypeId}")
    @ResponseBody
    public ResponseData<PubDbmsDatatypeVO> queryByPk(@PathVariable("dbmsId") Integer dbmsId ,@PathVariable("datatypeId") Integer datatypeId){
        // The key is composite, so both dbmsId and datatypeId are set from the path. Spring fails
        // to convert non-integer path segments before this method runs.
        PubDbmsDatatypeVO inVo = new PubDbmsDatatypeVO();
        inVo.setDbmsId(dbmsId);
        inVo.setDatatypeId(datatypeId);
        PubDbmsDatatypeVO outputVo = pubDbmsDatatypeService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/pub/dbms/datatypes", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PubDbmsDatatypeVO>> queryPubDbmsDatatypeAll(PubDbmsDatatypeVO vo){
        List<PubDbmsDatatypeVO> outputVo = null;
        setUserInfoToVO(vo);
        outputVo = pubDbmsDatatypeService.queryAllByLevelOne(vo);
        // CollectionUtils.isNotEmpty is false for both null and empty lists, so in those cases the
        // loop is skipped and the service result is returned unchanged.
        if(CollectionUtils.isNotEmpty(outputVo)) {
            for (PubDbmsDatatypeVO dbmsType : outputVo) {
                // Rows are changed in place, so the list returned is the one the service produced,
                // with each row's datatypeId passed to setDatatypeName.
                dbmsType.setDatatypeName(dbmsType.getDatatypeId());
            }
        }
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/pub/dbms/datatypes/refs", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PubDbmsDatatypeVO>> queryDbmsDatatypeRefByPage(PubDbmsDatatypeVO vo){
        List<PubDbmsDatatypeVO> outputVo = null;
        setUserInfoToVO(vo);
        // This uses the same filter binding and user-info step as the plain list, but the query
        // goes through queryDbmsDatatypeRefByPage. The same per-row name fill-in follows.
        outputVo=  pubDbmsDatatypeService.queryDbmsDatatypeRefByPage(vo);
        if(CollectionUtils.isNotEmpty(outputVo)) {
            for (PubDbmsDatatypeVO dbmsType : outputVo) {
                dbmsType.setDatatypeName(dbmsType.getDatatypeId());
            }
        }
        return getResponseData(outputVo);
    }

    /**
     * 根据表模型ID查询所属项目及其数据库，进而查询该数据库的数据类型
     */
    @RequestMapping(value = "/pub/dbms/datatypes/objectid/{objectId}", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PubDbmsDatatypeVO>> queryPubDbmsDatatypeAllByObjectId(@PathVariable("objectId") String objectId){
        ModelTableInfoVO tableParam = new ModelTableInfoVO();
        tableParam.setObjectId(objectId);
        // The lookup object is reassigned to the loaded table, which is null when no table matches
        // the objectId.
        tableParam = modelTableInfoService.queryByPk(tableParam);
        // A missing table, or a blank projectId (null, empty or only spaces), ends the chain with
        // an empty list rather than an error.
        if(tableParam==null || StringUtils.isBlank(tableParam.getProjectId())){
            return getResponseData(new ArrayList<>(0));
        }
        ProjectTmInfoVO tmParam = new ProjectTmInfoVO();
        tmParam.setProjectId(tableParam.getProjectId());
        tmParam = projectTmInfoService.queryByPk(tmParam);
        // A project id that matches no stored project also yields an empty list.
        if(tmParam==null){
            return getResponseData(new ArrayList<>(0));
        }
        PubDbmsDatatypeVO pubParam = new PubDbmsDatatypeVO();
        // Only size and dbmsId are set on this filter. Unlike the list endpoints, no user info is
        // applied and no datatypeName fill-in is done on the result.
        pubParam.setSize(1000);
        pubParam.setDbmsId(tmParam.getProjectDbms());
        List<PubDbmsDatatypeVO> dbmsTypes = pubDbmsDatatypeService.queryAllByLevelOne(pubParam);
        return getResponseData(dbmsTypes);
    }
}
