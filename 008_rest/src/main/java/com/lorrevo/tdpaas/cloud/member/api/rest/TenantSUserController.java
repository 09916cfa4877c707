/*
 * REST endpoints under /api for records keyed by a tenant user code plus a tenant org code, each
 * handing a TenantSUserVO to the tenantSUserService bean and wrapping the result with
 * getResponseData. The list query and insert first call setUserInfoToVO on the incoming VO. The
 * key lookup builds its VO from two path segments, while update and delete pass the JSON body
 * through unchanged.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.service.facade.TenantSUserService;
import com.lorrevo.tdpaas.cloud.member.service.vo.TenantSUserVO;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 平台拥有者信息 Controller
 *
 */
@RestController
@RequestMapping("/api")
public class TenantSUserController extends AbstractController {

    /**
     * Injected by bean name, so a bean registered as "tenantSUserService" must exist.
     */
    @Autowired
    @Qualifier("tenantSUserService")
    private TenantSUserService tenantSUserService;


    @RequestMapping(value="/tenant/s/users", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData<List<TenantSUserVO>> queryTenantSUserAll(TenantSUserVO vo){
		// Runs before the blank check, which reads the VO's login org code.
		setUserInfoToVO(vo);
		// isBlank is true for null, empty or whitespace, so a tenantOrgCode of "  " is replaced by
		// the caller's login org code.
		if(StringUtils.isBlank(vo.getTenantOrgCode()))
			vo.setTenantOrgCode(vo.getLoginUserOrgCode());
		final List<TenantSUserVO> outputVo = tenantSUserService.queryAllOwner(vo);
		return getResponseData(outputVo);
	}

	/**
	 * Both path segments together form the key; neither is checked before the service call.
	 */
	@RequestMapping(value="/tenant/s/user/{tenantUserCode}/{tenantOrgCode}", method = RequestMethod.GET)
    @ResponseBody
	public ResponseData<TenantSUserVO> queryByPk(@PathVariable("tenantUserCode") String tenantUserCode, @PathVariable("tenantOrgCode") String tenantOrgCode) {
		final TenantSUserVO inVo = new TenantSUserVO();
		inVo.setTenantUserCode(tenantUserCode);
		inVo.setTenantOrgCode(tenantOrgCode);
		TenantSUserVO outputVo = tenantSUserService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

   	@RequestMapping(value="/tenant/s/user", method = RequestMethod.DELETE)
	@ResponseBody
	public ResponseData<Integer> deleteByPk(@RequestBody TenantSUserVO inTenantSUserVo){
		// The body goes to the service without setUserInfoToVO, unlike insert.
		int outputVo = tenantSUserService.deleteByPk(inTenantSUserVo);
		return getResponseData(outputVo);
	}

	@RequestMapping(value="/tenant/s/user", method = RequestMethod.PUT)
    @ResponseBody
	public ResponseData<Integer> updateByPk(@RequestBody TenantSUserVO inTenantSUserVo){
		int outputVo = tenantSUserService.updateByPk(inTenantSUserVo);
		return getResponseData(outputVo);
	}

	@RequestMapping(value="/tenant/s/user", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData<Integer> insertTenantSUser(@RequestBody TenantSUserVO inTenantSUserVo){
		// Only insert and the list query fill user info into the VO before the service call.
		setUserInfoToVO(inTenantSUserVo);
		int outputVo = tenantSUserService.insertTenantSUser(inTenantSUserVo);
		return getResponseData(outputVo);
	}
}
