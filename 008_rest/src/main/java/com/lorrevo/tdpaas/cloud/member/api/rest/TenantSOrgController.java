/*
 * Publishes CRUD endpoints for organization records keyed by tenantOrgCode. It forwards each VO to
 * TenantSOrgService and builds the response with getResponseData. The list endpoint calls
 * queryAllOwner, whereas the other controllers call queryAllByLevelOne. The other endpoints follow
 * the same pattern: lookup by path key, and writes taken from a JSON body.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.service.facade.TenantSOrgService;
import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSOrgVO;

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
 * 组织信息表
 *
 * @see com.lorrevo.tdpaas.cloud.member.service.vo.TenantSOrgVO
 *
 */

@RestController
@RequestMapping("/api")
public class TenantSOrgController extends AbstractController {
	/**
	 * Injected by the bean name tenantSOrgService; this reference is the only state the handlers
	 * share.
	 */
	@Autowired
	@Qualifier("tenantSOrgService")
	private TenantSOrgService tenantSOrgService;

	/**
	* 查询符合条件的所有的实体信息
	*
	* @param vo 实体VO
	* @return List<TenantSOrgVO>
	*/
	@RequestMapping(value = "/tenant/s/orgs", method = RequestMethod.POST)
	public @ResponseBody
	ResponseData<List<TenantSOrgVO>> queryTenantSOrgAll(TenantSOrgVO vo) {
		// vo is bound from request parameters and passed whole to queryAllOwner. No user or tenant
		// id is added here, unlike the member controllers.
		List<TenantSOrgVO> outputVo = tenantSOrgService.queryAllOwner(vo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键queryByPk信息
	 * @return TenantSOrgVO
	 */
	@RequestMapping(value = "/tenant/s/org/{tenantOrgCode}", method = RequestMethod.GET)
	public @ResponseBody ResponseData<TenantSOrgVO>  queryByPk(@PathVariable("tenantOrgCode") String tenantOrgCode) {
		TenantSOrgVO inVo = new TenantSOrgVO();
		// Only the tenantOrgCode from the path is set before the lookup. The mapping has no .+
		// pattern, unlike the sysCode routes.
		inVo.setTenantOrgCode(tenantOrgCode);
		TenantSOrgVO outputVo = tenantSOrgService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键delete信息
	 * @return int
	 */
	@RequestMapping(value="/tenant/s/org", method = RequestMethod.DELETE)
	public @ResponseBody ResponseData<Integer> deleteByPk(@RequestBody TenantSOrgVO inTenantSOrgVo) {
		// The body VO is forwarded as received, and this controller adds nothing to it before the
		// delete.
		int outputVo = tenantSOrgService.deleteByPk(inTenantSOrgVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键update信息
	 * @return int
	 */
	@RequestMapping(value = "/tenant/s/org", method = RequestMethod.PUT)
	public @ResponseBody ResponseData<Integer> updateByPk(@RequestBody TenantSOrgVO inTenantSOrgVo) {
		// The update takes the body as sent, and the service's int result goes back unchanged.
		int outputVo = tenantSOrgService.updateByPk(inTenantSOrgVo);
		return getResponseData(outputVo);
	}
	/**
	 * 插入信息
	 * @return int
	 */
	@RequestMapping(value = "/tenant/s/org", method = RequestMethod.POST)
	public @ResponseBody ResponseData<Integer> insertTenantSOrg(@RequestBody TenantSOrgVO inTenantSOrgVo) {
		// The int from insertTenantSOrg is returned inside the ResponseData without being checked
		// here.
		int outputVo = tenantSOrgService.insertTenantSOrg(inTenantSOrgVo);
		return getResponseData(outputVo);
	}
}
