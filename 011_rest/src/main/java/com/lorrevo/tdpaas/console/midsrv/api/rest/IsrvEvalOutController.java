/*
 * Serves the output-model evaluation result table with the same five REST operations under /api.
 * It lists rows, reads one by key, deletes, updates and inserts. Every handler delegates one call
 * to IsrvEvalOutService and returns the service result wrapped by the inherited getResponseData,
 * with no other shared state.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalOutService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalOutVO;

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
 * 输出模型评估结果表控制层
 *
 */
@RestController
@RequestMapping("/api")
public class IsrvEvalOutController extends AbstractController {

	/**
	 * Injection is by bean name isrvEvalOutServiceImpl, so a bean under another name is not picked
	 * up here.
	 */
	@Autowired
    @Qualifier("isrvEvalOutServiceImpl")
	private IsrvEvalOutService isrvEvalOutService;

	
	/**
	 * 查询所有生效数据
	 *
	 * @param vo 输出模型评估结果实体对象
	 * @return
	 */
	@RequestMapping(value="/isrv/eval/outs", method = RequestMethod.POST)
	@ResponseBody
    public ResponseData<List<IsrvEvalOutVO>> queryIsrvEvalOutAll(IsrvEvalOutVO vo) {
		// The criteria are bound from query or form parameters because there is no @RequestBody,
		// so a JSON body sent to this POST leaves the VO unfilled.
		List<IsrvEvalOutVO> outputVo = isrvEvalOutService.queryAllOwner(vo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键查询单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/out/{recordKeyid}", method = RequestMethod.GET)
	@ResponseBody
    public ResponseData<IsrvEvalOutVO> queryByPk(@PathVariable("recordKeyid") String recordKeyid) {
		IsrvEvalOutVO outputVo = null;
		// A fresh VO holding only recordKeyid acts as the lookup key for the service.
		IsrvEvalOutVO inVo = new IsrvEvalOutVO();
		inVo.setRecordKeyid(recordKeyid);
		outputVo = isrvEvalOutService.queryByPk(inVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键删除单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/out", method = RequestMethod.DELETE)
	@ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody IsrvEvalOutVO inIsrvEvalOutVo) {
		// The whole JSON body is handed to the service, which picks out the key it deletes by. The
		// result is the row count it reports.
		int outputVo = isrvEvalOutService.deleteByPk(inIsrvEvalOutVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键修改单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/out", method = RequestMethod.PUT)
	@ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody IsrvEvalOutVO inIsrvEvalOutVo) {
		int outputVo = isrvEvalOutService.updateByPk(inIsrvEvalOutVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 新增单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/out", method = RequestMethod.POST)
	@ResponseBody
    public ResponseData<Integer> insertIsrvEvalOut(@RequestBody IsrvEvalOutVO inIsrvEvalOutVo) {
		// The service's int result is returned as is, so a failed or duplicate insert shows up
		// only through that value or an exception from the service.
		int outputVo = isrvEvalOutService.insertIsrvEvalOut(inIsrvEvalOutVo);
		return getResponseData(outputVo);
	}

}
