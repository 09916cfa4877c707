/*
 * Exposes REST endpoints to create, delete, update, fetch and list data subjects. Each one hands
 * its input to DictSubjectInfoService and wraps the int, VO or list it returns with
 * getResponseData. Unlike the option controller, this one sets no key, user or time on writes, so
 * request bodies reach the service as received.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.DictSubjectInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictSubjectInfoVO;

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

/**
 * 数据主题服务
 */
@RestController
@RequestMapping("/api")
public class DictSubjectInfoController  extends AbstractController {

    @Autowired
    @Qualifier("dictSubjectInfoService")
    private DictSubjectInfoService dictSubjectInfoService;

    /**
     * 数据主题基础信息新增
     * @param inDictSubjectInfoVo
     * @return
     */
    @PostMapping("/dict/subject/info")
    @ResponseBody
    public ResponseData<Integer> insertDictSubjectInfo(@RequestBody DictSubjectInfoVO inDictSubjectInfoVo) {
        // No key, creator or time is set here; whatever the body carries is passed through.
        int outputVo = dictSubjectInfoService.insertDictSubjectInfo(inDictSubjectInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 数据主题基础信息删除
     * @param inDictSubjectInfoVo
     * @return
     */
    @DeleteMapping("/dict/subject/info")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody DictSubjectInfoVO inDictSubjectInfoVo) {
        // Only the subject is deleted by this call; this controller removes no related records.
        int outputVo = dictSubjectInfoService.deleteByPk(inDictSubjectInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 数据主题基础信息修改
     * @param inDictSubjectInfoVo
     * @return
     */
    @PutMapping("/dict/subject/info")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody DictSubjectInfoVO inDictSubjectInfoVo) {
        int outputVo = dictSubjectInfoService.updateByPk(inDictSubjectInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 数据主题基础信息查询
     * @param subjectId
     * @return
     */
    @GetMapping("/dict/subject/info/{subjectId}")
    @ResponseBody
    public ResponseData<DictSubjectInfoVO> queryByPk(@PathVariable("subjectId") String subjectId) {
        // The service looks up by VO, so the path id is placed into an empty one.
        DictSubjectInfoVO inVo = new DictSubjectInfoVO();
        inVo.setSubjectId(subjectId);
        DictSubjectInfoVO outputVo = dictSubjectInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 数据主题基础信息查询
     * @param vo
     * @return
     */
    @RequestMapping(value = "/dict/subject/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<DictSubjectInfoVO>> queryDictSubjectInfoAll(DictSubjectInfoVO vo){
        List<DictSubjectInfoVO> outputVo = null;
        // vo is bound from request parameters, not the body, and goes through the base class's
        // setUserInfoToVO before queryAllByLevelOne.
        setUserInfoToVO(vo);
        outputVo = dictSubjectInfoService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }
}
