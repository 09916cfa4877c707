/*
 * Lets the signed-in user subscribe to or drop a market system, and after each change rebuilds
 * that user's SaaS portal and page data. Subscribing copies a market system record into a member
 * system record owned by the current user. Both handlers then call initMemberSaasPortal with the
 * user's id and pass initMemberSaasPage a MemberDataBo listing every system the user now holds.
 * The tenant id always comes from getUserInfo, never from the request.
 */
package com.lorrevo.tdpaas.cloud.member.api.rest;

import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.cloud.member.common.bean.MemberDataBo;
import com.lorrevo.tdpaas.cloud.member.common.bean.MemberSaasBean;
import com.lorrevo.tdpaas.cloud.member.common.bean.MemberSystemInfoBo;
import com.lorrevo.tdpaas.cloud.member.service.facade.MarketSystemInfoService;
import com.lorrevo.tdpaas.cloud.member.service.facade.MemberSystemInfoService;
import com.lorrevo.tdpaas.cloud.member.service.vo.MarketSystemInfoVO;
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
public class MemberSaasController extends AbstractController {
    @Autowired
    @Qualifier("memberSystemInfoService")
    private MemberSystemInfoService memberSystemInfoService;
    @Autowired
    @Qualifier("marketSystemInfoService")
    private MarketSystemInfoService marketSystemInfoService;
    /**
     * Both handlers use this bean for the rebuild, calling initMemberSaasPortal first and
     * initMemberSaasPage after it.
     */
    @Autowired
    @Qualifier("memberSaasBean")
    private MemberSaasBean memberSaasBean;
    /**
     * 按照主键subscribe信息
     * @return int
     */
    @RequestMapping(value = "/member/saas/info/{sysCode:.+}", method = RequestMethod.GET)
    public @ResponseBody ResponseData<Integer>  subscribe(@PathVariable("sysCode") String sysCode) {
        // Subscribing is a GET. The sysCode from the path, with dots kept by the .+ pattern,
        // selects the market system whose descriptive fields are copied below.
        MarketSystemInfoVO inVo = new MarketSystemInfoVO();
        inVo.setSysCode(sysCode);
        MarketSystemInfoVO systemVo = marketSystemInfoService.queryByPk(inVo);

        MemberSystemInfoVO msVo = new MemberSystemInfoVO();
        // The request carries no tenant id; the subscriber is always the current user.
        msVo.setTenantId(getUserInfo().getUserId());
        msVo.setSysName(systemVo.getSysName());
        msVo.setSysCode(systemVo.getSysCode());
        msVo.setDomainCode(systemVo.getDomainCode());
        msVo.setDomainName(systemVo.getDomainName());
        msVo.setSysType(systemVo.getSysType());
        msVo.setSysVersion(systemVo.getSysVersion());
        msVo.setSysDesc(systemVo.getSysDesc());
        // The subscription starts on the current date and ends six months later via
        // TimeUtil.addMonth. If addMonth throws, the stack trace is printed and the record is
        // still inserted, with no end date.
        msVo.setOpenDate(TimeUtil.getCurDate());
        try {
            msVo.setEndDate(TimeUtil.addMonth(msVo.getOpenDate(), 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The insert runs before the portal and page rebuild, so the list queried below already
        // contains the new subscription.
        int outputVo = memberSystemInfoService.insertMemberSystemInfo(msVo);
        memberSaasBean.initMemberSaasPortal(msVo.getTenantId());

        MemberDataBo mdb = new MemberDataBo();
        // The member environment is filled with the current user's id and name, the same id used
        // as the tenant id.
        mdb.getMemberEnvBo().setMemberid(getUserInfo().getUserId());
        mdb.getMemberEnvBo().setMemberName(getUserInfo().getUserName());

        MemberSystemInfoVO msiVo = new MemberSystemInfoVO();
        msiVo.setTenantId(getUserInfo().getUserId());
        // Fetches all member systems for this tenant. Each row becomes a MemberSystemInfoBo whose
        // sysContext is copied from its sysCode, and its domain code and name are added to mdb
        // once per row.
        List<MemberSystemInfoVO> msivList = memberSystemInfoService.queryAllByLevelOne(msiVo);
        for(MemberSystemInfoVO msiv: msivList){
            MemberSystemInfoBo msib = new MemberSystemInfoBo();
            msib.setDomainCode(msiv.getDomainCode());
            msib.setSysCode(msiv.getSysCode());
            msib.setSysName(msiv.getSysName());
            msib.setSysContext(msib.getSysCode());
            mdb.addMemberSystemInfo(msib);
            mdb.addMemberSystemDomainBo(msiv.getDomainCode(), msiv.getDomainName());
        }

        // The page data covers the user's full list after the change, not just the newly
        // subscribed system.
        memberSaasBean.initMemberSaasPage(mdb);
        return getResponseData(outputVo);
    }

    /**
     * 按照主键delete信息
     * @return int
     */
    @RequestMapping(value="/member/saas/info", method = RequestMethod.DELETE)
    public @ResponseBody ResponseData<Integer> deleteByPk(@RequestBody MemberSystemInfoVO inMemberSystemInfoVo) {
        // Any tenant named in the body is replaced by the current user's id before the delete.
        inMemberSystemInfoVo.setTenantId(getUserInfo().getUserId());
        int outputVo = memberSystemInfoService.deleteByPk(inMemberSystemInfoVo);

        // Runs the same rebuild as subscribe, after the delete, so the removed system is no longer
        // in the rebuilt list.
        memberSaasBean.initMemberSaasPortal(getUserInfo().getUserId());

        MemberDataBo mdb = new MemberDataBo();
        mdb.getMemberEnvBo().setMemberid(getUserInfo().getUserId());
        mdb.getMemberEnvBo().setMemberName(getUserInfo().getUserName());

        MemberSystemInfoVO msiVo = new MemberSystemInfoVO();
        msiVo.setTenantId(getUserInfo().getUserId());
        List<MemberSystemInfoVO> msivList = memberSystemInfoService.queryAllByLevelOne(msiVo);
        for(MemberSystemInfoVO msiv: msivList){
            MemberSystemInfoBo msib = new MemberSystemInfoBo();
            msib.setDomainCode(msiv.getDomainCode());
            msib.setSysCode(msiv.getSysCode());
            msib.setSysName(msiv.getSysName());
            msib.setSysContext(msib.getSysCode());
            mdb.addMemberSystemInfo(msib);
            mdb.addMemberSystemDomainBo(msiv.getDomainCode(), msiv.getDomainName());
        }

        memberSaasBean.initMemberSaasPage(mdb);
        return getResponseData(outputVo);
    }

}
