/*
 * Exposes REST endpoints under /api to list, fetch by key, delete, update and create rows of the
 * new-model evaluation result table. Each handler passes its input straight to the injected
 * IsrvEvalInsertService and wraps whatever comes back with getResponseData from
 * AbstractController. The only state the controller holds is that service reference, so the
 * handlers do not depend on each other or on call order.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalInsertService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalInsertVO;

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
 *
 * 新增模型评估结果表控制层
 *
 */
@RestController
@RequestMapping("/api")
public class IsrvEvalInsertController extends AbstractController {

	/**
	 * The qualifier selects the service bean by name, so the bean must be registered as
	 * isrvEvalInsertServiceImpl or injection fails when the context starts.
	 */
	@Autowired
    @Qualifier("isrvEvalInsertServiceImpl")
	private IsrvEvalInsertService isrvEvalInsertService;

	
	/**
	 * 查询所有生效数据
	 *
	 * @param vo 新增模型评估结果实体对象
	 * @return
	 */
	@RequestMapping(value="/isrv/eval/inserts", method = RequestMethod.POST)
	@ResponseBody
    public ResponseData<List<IsrvEvalInsertVO>> queryIsrvEvalInsertAll(IsrvEvalInsertVO vo) {
		// The filter object has no @RequestBody, so Spring fills it from request parameters, not
		// from a JSON body; a JSON payload posted here does not reach the query.
		List<IsrvEvalInsertVO> outputVo = isrvEvalInsertService.queryAllOwner(vo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键查询单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/insert/{recordKeyid}", method = RequestMethod.GET)
	@ResponseBody
    public ResponseData<IsrvEvalInsertVO> queryByPk(@PathVariable("recordKeyid") String recordKeyid) {
		IsrvEvalInsertVO outputVo = null;
		// The probe object carries only the path key, so queryByPk sees every other field at its
		// default value.
		IsrvEvalInsertVO inVo = new IsrvEvalInsertVO();
		inVo.setRecordKeyid(recordKeyid);
		outputVo = isrvEvalInsertService.queryByPk(inVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键删除单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/insert", method = RequestMethod.DELETE)
	@ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody IsrvEvalInsertVO inIsrvEvalInsertVo) {
		// The count returned by the service is wrapped unchanged, so callers read the affected-row
		// number from the response data.
		int outputVo = isrvEvalInsertService.deleteByPk(inIsrvEvalInsertVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键修改单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/insert", method = RequestMethod.PUT)
	@ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody IsrvEvalInsertVO inIsrvEvalInsertVo) {
		int outputVo = isrvEvalInsertService.updateByPk(inIsrvEvalInsertVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 新增单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/insert", method = RequestMethod.POST)
	@ResponseBody
    public ResponseData<Integer> insertIsrvEvalInsert(@RequestBody IsrvEvalInsertVO inIsrvEvalInsertVo) {
		// Create shares the /isrv/eval/insert path with PUT and DELETE and is told apart only by
		// HTTP method. The plural path is the list query.
		int outputVo = isrvEvalInsertService.insertIsrvEvalInsert(inIsrvEvalInsertVo);
		return getResponseData(outputVo);
	}

}
