/*
 * Serves REST endpoints under /api to list, fetch, insert, update and delete interface
 * data-operation definitions. Each handler passes straight to the SQL info service and wraps its
 * result with getResponseData.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlInfoVO;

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
 * 接口有关数据操作定义服务层Service提供的相关接口
 *
 */
@RestController
@RequestMapping("/api")
public class IsrvSqlInfoController extends AbstractController {

    /**
     * The only dependency, and every handler delegates to it.
     */
    @Autowired
    @Qualifier("isrvSqlInfoServiceImpl")
    private IsrvSqlInfoService isrvSqlInfoService;


    /**
     * 查询全部的接口数据操作定义信息
     *
     * @param vo 输入：查询条件
     * @return 返回：接口数据操作定义列表
     */
    @RequestMapping(value = "/isrv/sql/infos", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<List<IsrvSqlInfoVO>> queryIsrvSqlInfoAll(IsrvSqlInfoVO vo) {
        // Without @RequestBody, the filter object is bound from request parameters rather than
        // from a JSON body.
        List<IsrvSqlInfoVO> outputVo = isrvSqlInfoService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键查询接口数据操作定义信息
     *
     * @param sqlId 输入：数据操作定义id
     * @param srvModelId 输入：服务模型id
     * @return 返回：接口数据操作定义信息
     */
    @RequestMapping(value = "/isrv/sql/info/{sqlId}/{srvModelId}", method = RequestMethod.GET)
    public @ResponseBody
    ResponseData<IsrvSqlInfoVO> queryByPk(@PathVariable("sqlId") String sqlId, @PathVariable("srvModelId") String srvModelId) {
        // The lookup key is composite: both sqlId and srvModelId come from the path and are set
        // before the service call.
        IsrvSqlInfoVO inVo = new IsrvSqlInfoVO();
        inVo.setSqlId(sqlId);
        inVo.setSrvModelId(srvModelId);
        IsrvSqlInfoVO outputVo = isrvSqlInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键删除接口数据操作定义信息
     *
     * @param inIsrvSqlInfoVo 输入：接口数据操作定义信息
     * @return 返回：删除的记录数
     */
    @RequestMapping(value = "/isrv/sql/info", method = RequestMethod.DELETE)
    public @ResponseBody
    ResponseData<Integer> deleteByPk(@RequestBody IsrvSqlInfoVO inIsrvSqlInfoVo) {
        // Only what the service deletes for this body is removed, and the response is the
        // service's count.
        int outputVo = isrvSqlInfoService.deleteByPk(inIsrvSqlInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键更新接口数据操作定义信息
     *
     * @param inIsrvSqlInfoVo 输入：接口数据操作定义信息
     * @return 返回：更新的记录数
     */
    @RequestMapping(value = "/isrv/sql/info", method = RequestMethod.PUT)
    public @ResponseBody
    ResponseData<Integer> updateByPk(@RequestBody IsrvSqlInfoVO inIsrvSqlInfoVo) {
        int outputVo = isrvSqlInfoService.updateByPk(inIsrvSqlInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * insert IsrvSqlInfoVO data
     * @param inIsrvSqlInfoVo 输入：接口数据操作定义信息
     * @return 返回：新增的记录数
     */
    @RequestMapping(value = "/isrv/sql/info", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<Integer> insertIsrvSqlInfo(@RequestBody IsrvSqlInfoVO inIsrvSqlInfoVo) {
        // No key is generated here; the body goes to the service unchanged, and the response holds
        // only the insert count.
        int outputVo = isrvSqlInfoService.insertIsrvSqlInfo(inIsrvSqlInfoVo);
        return getResponseData(outputVo);
    }
}
