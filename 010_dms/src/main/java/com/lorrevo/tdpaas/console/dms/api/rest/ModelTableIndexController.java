/*
 * Exposes REST endpoints under /api for model table index records, keyed by object id plus index
 * name. Inserts and updates are enriched with session user data and stamped with the acting user
 * and the current date before ModelTableIndexService receives them. Delete and lookup pass their
 * keys straight through. The list query adds session user data and calls queryAllByLevelOne. Each
 * service result is returned inside the standard response envelope.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableIndexService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;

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
 * 模型表索引信息表Controller层
 */

@RestController
@RequestMapping("/api")
public class ModelTableIndexController extends AbstractController {

	@Autowired
	@Qualifier("modelTableIndexService")
	private ModelTableIndexService modelTableIndexService;

	/**
	* 模型表索引信息插入
	*/
	@PostMapping("/model/table/index" )
	@ResponseBody
	public ResponseData<Integer> insertModelTableIndex(@RequestBody ModelTableIndexVO inModelTableIndexVo) {
		// setUserInfoToVO runs first, and the explicit createUser and createTime assignments
		// follow it, so these two fields end up holding the values set here.
		setUserInfoToVO(inModelTableIndexVo);
		inModelTableIndexVo.setCreateUser(getUserInfo().getUserId());
		inModelTableIndexVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
		int outputVo = modelTableIndexService.insertModelTableIndex(inModelTableIndexVo);
		return getResponseData(outputVo);
	}

	/**
	* 模型表索引信息删除
	*/
	@DeleteMapping("/model/table/index")
	@ResponseBody
	public ResponseData<Integer> deleteByPk(@RequestBody ModelTableIndexVO inModelTableIndexVo) {
		// Body fields act as the delete key; no user or time is recorded for deletes.
		int outputVo = modelTableIndexService.deleteByPk(inModelTableIndexVo);
		return getResponseData(outputVo);
	}

	/**
	* 模型表索引信息修改
	*/
	@PutMapping("/model/table/index")
	@ResponseBody
	public ResponseData<Integer> updateByPk(@RequestBody ModelTableIndexVO inModelTableIndexVo) {
		// Same order as insert, but only the last-modify fields are stamped.
		setUserInfoToVO(inModelTableIndexVo);
		inModelTableIndexVo.setLastModifyUser(getUserInfo().getUserId());
		inModelTableIndexVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
		int outputVo = modelTableIndexService.updateByPk(inModelTableIndexVo);
		return getResponseData(outputVo);
	}

	/**
	* 模型表索引信息查询
	*/
	@GetMapping("/model/table/index/{objectId}/{indexName}")
	@ResponseBody
	public ResponseData<ModelTableIndexVO> queryByPk(@PathVariable("objectId") String objectId
										,@PathVariable("indexName") String indexName) {
		// Both path segments form the key, so /model/table/index/T1/IDX_A looks up index IDX_A on
		// object T1.
		ModelTableIndexVO inVo = new ModelTableIndexVO();
		inVo.setObjectId(objectId);
		inVo.setIndexName(indexName);
		ModelTableIndexVO outputVo = modelTableIndexService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 查询所有一级
	 */
	@RequestMapping(value = "/model/table/indexs", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData<List<ModelTableIndexVO>> queryModelTableIndexAll(ModelTableIndexVO vo) {
		// Request parameters bind to the VO, then session user data is added before the level-one
		// query.
		List<ModelTableIndexVO> outputVo = null;
		//从当前会话中，获取用户详细信息，保存到vo中
		setUserInfoToVO(vo);
		outputVo = modelTableIndexService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

}
