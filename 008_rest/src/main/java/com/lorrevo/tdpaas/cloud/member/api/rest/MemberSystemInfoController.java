/*
 * Serves CRUD endpoints for member system records and stamps the tenant id from getUserInfo onto
 * the VO before every MemberSystemInfoService call. A tenant id sent by the client, whether in the
 * body, in request parameters or in the path, is replaced, so each service call carries the
 * caller's own tenant. Records are otherwise identified by sysCode.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.service.facade.MemberSystemInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.MemberSystemInfoVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class MemberSystemInfoController extends AbstractController {
	/**
	 * The qualifier selects the bean named memberSystemInfoService, the same bean the subscription
	 * controller uses.
	 */
	@Autowired
	@Qualifier("memberSystemInfoService")
	private MemberSystemInfoService memberSystemInfoService;

	/**
	* 查询符合条件的所有的实体信息
	*
	* @param vo 实体VO
	* @return List<MemberSystemInfoVO>
	*/
	@RequestMapping(value = "/member/system/infos", method = RequestMethod.POST)
	public @ResponseBody
	ResponseData<List<MemberSystemInfoVO>> queryMemberSystemInfoAll(MemberSystemInfoVO vo) {
		// Spring binds vo from request parameters, and the tenant filter is then forced to the
		// current user, so a tenantId parameter has no effect on the query.
		vo.setTenantId(getUserInfo().getUserId());
		List<MemberSystemInfoVO> outputVo = memberSystemInfoService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键queryByPk信息
	 * @return MemberSystemInfoVO
	 */
	@RequestMapping(value = "/member/system/info/{tenantId}/{sysCode:.+}", method = RequestMethod.GET)
	public @ResponseBody ResponseData<MemberSystemInfoVO>  queryByPk(@PathVariable("tenantId") String tenantId, @PathVariable("sysCode") String sysCode) {
		MemberSystemInfoVO inVo = new MemberSystemInfoVO();
		// The tenantId path segment is not read. The lookup pairs the caller's user id with
		// sysCode, and the .+ pattern keeps any dots in sysCode.
		inVo.setTenantId(getUserInfo().getUserId());
		inVo.setSysCode(sysCode);
		MemberSystemInfoVO outputVo = memberSystemInfoService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键delete信息
	 * @return int
	 */
	@RequestMapping(value="/member/system/info", method = RequestMethod.DELETE)
	public @ResponseBody ResponseData<Integer> deleteByPk(@RequestBody MemberSystemInfoVO inMemberSystemInfoVo) {
		// Overwriting the tenant id before delete, update and insert means the body's tenantId
		// field is ignored in all three.
		inMemberSystemInfoVo.setTenantId(getUserInfo().getUserId());
		int outputVo = memberSystemInfoService.deleteByPk(inMemberSystemInfoVo);
		return getResponseData(outputVo);
	}

	/**
	 * 按照主键update信息
	 * @return int
	 */
	@RequestMapping(value = "/member/system/info", method = RequestMethod.PUT)
	public @ResponseBody ResponseData<Integer> updateByPk(@RequestBody MemberSystemInfoVO inMemberSystemInfoVo) {
		inMemberSystemInfoVo.setTenantId(getUserInfo().getUserId());
		// The update reaches the service only after the tenant id has been replaced, so the body
		// cannot point it at another tenant's id.
		int outputVo = memberSystemInfoService.updateByPk(inMemberSystemInfoVo);
		return getResponseData(outputVo);
	}
	/**
	 * 插入信息
	 * @return int
	 */
	@RequestMapping(value = "/member/system/info", method = RequestMethod.POST)
	public @ResponseBody ResponseData<Integer> insertMemberSystemInfo(@RequestBody MemberSystemInfoVO inMemberSystemInfoVo) {
		inMemberSystemInfoVo.setTenantId(getUserInfo().getUserId());
		// An inserted record is always owned by the caller, whatever tenant the body carried.
		int outputVo = memberSystemInfoService.insertMemberSystemInfo(inMemberSystemInfoVo);
		return getResponseData(outputVo);
	}
}
