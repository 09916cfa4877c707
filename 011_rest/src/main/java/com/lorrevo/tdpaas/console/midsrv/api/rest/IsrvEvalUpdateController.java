/*
 * Handles the update-model evaluation result table: list, fetch by key, delete, update and insert,
 * each a single delegated call to IsrvEvalUpdateService. It also sets I/O flags on fields for a
 * model. One endpoint does this per field. A batch endpoint first reads the model's type through
 * SrvModelInfoService, then lists an object's fields through ModelTableFieldService and applies
 * the per-field update to each one. Results are wrapped by the inherited getResponseData.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.SrvModelTypeEnum;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalUpdateService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalUpdateVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 修改模型评估结果表控制层
 *
 */
@RestController
@RequestMapping("/api")
public class IsrvEvalUpdateController extends AbstractController {

	/**
	 * Three beans are injected by explicit name. The two lookup services are used only by the
	 * batch io-flag endpoint.
	 */
	@Autowired
    @Qualifier("isrvEvalUpdateServiceImpl")
	private IsrvEvalUpdateService isrvEvalUpdateService;

	@Autowired
	@Qualifier("srvModelInfoServiceImpl")
	private SrvModelInfoService srvModelInfoService;

	@Autowired
	@Qualifier("modelTableFieldService")
	private ModelTableFieldService modelTableFieldService;

	
	/**
	 * 查询所有生效数据
	 *
	 * @param vo 修改模型评估结果实体对象
	 * @return
	 */
	@RequestMapping(value="/isrv/eval/updates", method = RequestMethod.POST)
	@ResponseBody
    public ResponseData<List<IsrvEvalUpdateVO>> queryIsrvEvalUpdateAll(IsrvEvalUpdateVO vo) {
		// With no @RequestBody, the filter VO is populated from request parameters, not from a
		// JSON body.
		List<IsrvEvalUpdateVO> outputVo = isrvEvalUpdateService.queryAllOwner(vo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键查询单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/update/{recordKeyid}", method = RequestMethod.GET)
	@ResponseBody
    public ResponseData<IsrvEvalUpdateVO> queryByPk(@PathVariable("recordKeyid") String recordKeyid) {
		IsrvEvalUpdateVO outputVo = null;
		IsrvEvalUpdateVO inVo = new IsrvEvalUpdateVO();
		// Only the path key is set, so the service lookup runs on recordKeyid alone.
		inVo.setRecordKeyid(recordKeyid);
		outputVo = isrvEvalUpdateService.queryByPk(inVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键删除单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/update", method = RequestMethod.DELETE)
	@ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody IsrvEvalUpdateVO inIsrvEvalUpdateVo) {
		int outputVo = isrvEvalUpdateService.deleteByPk(inIsrvEvalUpdateVo);
		return getResponseData(outputVo);
	}
	
	
	/**
	 * 根据主键修改单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/update", method = RequestMethod.PUT)
	@ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody IsrvEvalUpdateVO inIsrvEvalUpdateVo) {
		int outputVo = isrvEvalUpdateService.updateByPk(inIsrvEvalUpdateVo);
		return getResponseData(outputVo);
	}

	/**
	 * 根据模型id和字段id修改ioflag
	 *
	 */
	@RequestMapping(value="/isrv/eval/update/ioflag", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<Integer> updateByFieldIoFlag(@RequestParam("fieldId") String fieldId,
													 @RequestParam("srvModelId") String srvModelId,
													 @RequestParam("ioType") String ioType,
													 @RequestParam("ioFlag") String ioFlag) {

		// All four parameters are required by @RequestParam, so a request missing any of them is
		// rejected before this call runs. The return value is the service's count for this one
		// field.
		int num = isrvEvalUpdateService.updateByFieldIoFlag(fieldId, srvModelId, ioType, ioFlag);
		return getResponseData(num);
	}

	/**
	 * 根据模型id和对象id修改ioflag（多个）
	 *
	 */
	@RequestMapping(value="/isrv/eval/update/ioflags", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<Integer> updateByFieldIoFlags(@RequestParam("objectId") String objectId,
													 @RequestParam("srvModelId") String srvModelId,
													 @RequestParam("ioType") String ioType,
													 @RequestParam("ioFlag") String ioFlag) {

		// 查询模型类型
		SrvModelInfoVO model = new SrvModelInfoVO();
		// The model is loaded by id only to read its type. The loaded object replaces the probe
		// object in the variable.
		model.setSrvModelId(srvModelId);
		model = srvModelInfoService.queryByPk(model);
		// 如果既不是根据主键更新也不是单条更新,就不执行方法直接返回
		if (model.getSrvModelType() != Integer.valueOf(SrvModelTypeEnum.UPDATE_BY_PK.getType()) &&
				model.getSrvModelType() != Integer.valueOf(SrvModelTypeEnum.UPDATE_SINGLE.getType()) ) {
			// For a model that is neither of the two update types, the method skips all field
			// lookups and updates and returns 1.
			return getResponseData(1);
		}

		// 根据对象id查询字段信息
		ModelTableFieldVO fieldParam = new ModelTableFieldVO();
		fieldParam.setObjectId(objectId);
		// The fields are found by objectId alone. srvModelId is not part of this query and is
		// applied only in the per-field update below.
		List<ModelTableFieldVO> fieldList = modelTableFieldService.queryModelTableField(fieldParam);

		// 循环调用修改方法
		int num = 0;
		// An empty or null field list leaves num at 0, so the response is 0 and no update is
		// attempted.
		if(CollectionUtils.isNotEmpty(fieldList)) {
			for(ModelTableFieldVO field : fieldList) {
				// The per-field counts are summed. For example, three fields each reporting 1 give
				// num = 3, and a field reporting 0 adds nothing.
				num += isrvEvalUpdateService.updateByFieldIoFlag(field.getFieldId(), srvModelId, ioType, ioFlag);
			}
		}

		// The total counts the per-field updates, so it can differ from the number of fields
		// found.
		return getResponseData(num);
	}
	
	/**
	 * 新增单条数据
	 *
	 */
	@RequestMapping(value="/isrv/eval/update", method = RequestMethod.POST)
	@ResponseBody
    public ResponseData<Integer> insertIsrvEvalUpdate(@RequestBody IsrvEvalUpdateVO inIsrvEvalUpdateVo) {
		// Insert shares /isrv/eval/update with PUT and DELETE and is chosen by the POST method.
		// The service's int result is wrapped unchanged.
		int outputVo = isrvEvalUpdateService.insertIsrvEvalUpdate(inIsrvEvalUpdateVo);
		return getResponseData(outputVo);
	}

}
