/*
 * Exposes REST endpoints under /api for per-project validation records of domain objects, plus a
 * trigger that runs the project model table check. Most handlers forward their VO to
 * ProjectTmCheckService unchanged and wrap the result. The list query calls queryAllOwner with
 * only request-parameter filters, and the lookup builds a key-only VO from the path. Only the
 * check-all endpoint stamps the acting user, as operUserid, before delegating.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmCheckService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmCheckVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目DOMAIN对象校验信息表Controller层
 */

@RestController
@RequestMapping("/api")
public class ProjectTmCheckController extends AbstractController {

    @Autowired
    @Qualifier("projectTmCheckService")
    private ProjectTmCheckService projectTmCheckService;

    /**
    * 项目DOMAIN对象校验信息查询
    */
    @RequestMapping(value = "/project/tm/checks", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ProjectTmCheckVO>> queryProjectTmCheckAll(ProjectTmCheckVO vo) {
        // No session user data is added here, so filtering depends only on the bound parameters
        // and on queryAllOwner itself.
        List<ProjectTmCheckVO> outputVo = projectTmCheckService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
    * 根据主键查询详情
    */
    @RequestMapping(value = "/project/tm/check/{recordKeyid}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<ProjectTmCheckVO> queryByPk(@PathVariable("recordKeyid")String recordKeyid) {
        ProjectTmCheckVO inVo = new ProjectTmCheckVO();
        // Only recordKeyid is set, so the service receives an otherwise empty VO.
        inVo.setRecordKeyid(recordKeyid);
        ProjectTmCheckVO outputVo = projectTmCheckService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
    * 项目DOMAIN对象校验信息删除
    */
    @RequestMapping(value = "/project/tm/check", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody ProjectTmCheckVO inProjectTmCheckVo) {
        // The body is the delete criteria, passed on without changes.
        int outputVo = projectTmCheckService.deleteByPk(inProjectTmCheckVo);
        return getResponseData(outputVo);
    }

    /**
    * 项目DOMAIN对象校验信息修改
    */
    @RequestMapping(value = "/project/tm/check", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody ProjectTmCheckVO inProjectTmCheckVo) {
        // No modifier or time is stamped on updates in this handler.
        int outputVo = projectTmCheckService.updateByPk(inProjectTmCheckVo);
        return getResponseData(outputVo);
    }

    /**
    * 项目DOMAIN对象校验信息插入
    */
    @RequestMapping(value = "/project/tm/check", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertProjectTmCheck(@RequestBody ProjectTmCheckVO inProjectTmCheckVo) {
        // Inserted as received; no key or creator is generated in this handler.
        int outputVo = projectTmCheckService.insertProjectTmCheck(inProjectTmCheckVo);
        return getResponseData(outputVo);
    }

    /**
     * 项目模型表检查
     */
    @RequestMapping(value = "/project/tm/checkall", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> projectModelTableCheck(@RequestBody ProjectTmCheckVO inProjectTmCheckVo) {
        // The operator id comes from the session and overwrites any operUserid sent in the body.
        // The int returned by the check is wrapped unchanged.
        inProjectTmCheckVo.setOperUserid(getUserInfo().getUserId());
        int outputVo = projectTmCheckService.projectModelTableCheck(inProjectTmCheckVo);
        return getResponseData(outputVo);
    }

}
