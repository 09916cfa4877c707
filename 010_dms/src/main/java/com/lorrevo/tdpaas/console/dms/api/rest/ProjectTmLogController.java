/*
 * Exposes REST endpoints under /api/project/tm/log to create, delete, update, fetch one and list
 * log records, each delegating to ProjectTmLogService and wrapping the service result with
 * getResponseData. Create, delete and update read the record from a JSON body and return the int
 * the service yields. The single fetch builds a lookup object from the path key. The list endpoint
 * binds its filter from request parameters and calls setUserInfoToVO on it before querying.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmLogService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmLogVO;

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
public class ProjectTmLogController extends AbstractController {

    /**
     * The service bean is chosen by the name projectTmLogService, so a second implementation of
     * the interface does not make injection ambiguous.
     */
    @Autowired
    @Qualifier("projectTmLogService")
    private ProjectTmLogService projectTmLogService;

    @PostMapping(value = "/project/tm/log")
    @ResponseBody
    public ResponseData<Integer> insertProjectTmLog(@RequestBody ProjectTmLogVO inProjectTmLogVo ){
         int outputVo = projectTmLogService.insertProjectTmLog(inProjectTmLogVo);
         return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/project/tm/log")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody ProjectTmLogVO inProjectTmLogVo ){
        int outputVo = projectTmLogService.deleteByPk(inProjectTmLogVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/project/tm/log")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody ProjectTmLogVO inProjectTmLogVo ){
        int outputVo = projectTmLogService.updateByPk(inProjectTmLogVo);
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/project/tm/log/{recordKeyid}")
    @ResponseBody
    public ResponseData<ProjectTmLogVO> queryByPk(@PathVariable("recordKeyid") String recordKeyid ){
        // Only the record key is set on the lookup object and every other field stays at its
        // default, so the service receives a key-only query.
        ProjectTmLogVO inVo = new ProjectTmLogVO();
        inVo.setRecordKeyid(recordKeyid);
        ProjectTmLogVO outputVo = projectTmLogService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/project/tm/logs", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ProjectTmLogVO>> queryProjectTmLogAll(ProjectTmLogVO vo){
        List<ProjectTmLogVO> outputVo = null;
        // setUserInfoToVO runs before the query, so whatever it sets on vo becomes part of the
        // filter the service receives.
        setUserInfoToVO(vo);
        outputVo = projectTmLogService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }
}
