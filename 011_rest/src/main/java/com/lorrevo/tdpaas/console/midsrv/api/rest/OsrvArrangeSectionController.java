/*
 * Serves REST endpoints under /api for parameter sections of a message layout and for the tables
 * and validations attached to them. Deleting a section cascades. Its tables go, its validations go
 * when it is a validation section, and every section whose parent id is this one is removed
 * through the same handler, recursively. Each removed count is added to the result. queryOsrv
 * loads the sections, tables and validations of one service model into the submitted object.
 * saveOsrv saves them back in that order, stops at the first step that returns false, and turns
 * any exception into false.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.SectionType;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeSectionService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeTableService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelValidateService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeSectionVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeSubmitVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeTableVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelValidateVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口参数报文分区定义服务层Service提供的相关接口
 *
 */
@RestController
@RequestMapping("/api")
public class OsrvArrangeSectionController extends AbstractController {

    /**
     * Handles section rows, including the lookup of child sections by parent id.
     */
    @Autowired
    @Qualifier("osrvArrangeSectionServiceImpl")
    private OsrvArrangeSectionService osrvArrangeSectionService;

    /**
     * Handles the tables under a section, used both by the cascade delete and by the combined
     * query and save.
     */
    @Autowired
    @Qualifier("osrvArrangeTableServiceImpl")
    private OsrvArrangeTableService osrvArrangeTableService;

    /**
     * Handles validations, which are deleted only with validation-type sections and are loaded or
     * saved per service model.
     */
    @Autowired
    @Qualifier("srvModelValidateServiceImpl")
    private SrvModelValidateService srvModelValidateService;

    /**
     * 分页查询全部的参数分区信息
     *
     * @param vo 输入：查询条件
     * @return 返回：参数分区列表
     */
    @RequestMapping(value = "/osrv/arrange/sections", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<List<OsrvArrangeSectionVO>> queryOsrvArrangeSectionAll(OsrvArrangeSectionVO vo) {
        // The paged variant; the notpage endpoint below calls queryAllOwner with the same kind of
        // filter.
        List<OsrvArrangeSectionVO> outputVo = osrvArrangeSectionService.queryAllOwnerByPage(vo);
        return getResponseData(outputVo);
    }

    /**
     * query all section without paging
     * @param vo 输入：查询条件
     * @return 返回：参数分区列表
     */
    @RequestMapping(value = "/osrv/arrange/sections/notpage", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<List<OsrvArrangeSectionVO>> queryOsrvArrangeSectionAllNotPage(OsrvArrangeSectionVO vo) {
        // No paging here, so every matching section is returned in one list.
        List<OsrvArrangeSectionVO> outputVo = osrvArrangeSectionService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键查询参数分区信息
     *
     * @param sectionId 输入：参数分区id
     * @return 返回：参数分区信息
     */
    @RequestMapping(value = "/osrv/arrange/section/{sectionId}", method = RequestMethod.GET)
    public @ResponseBody
    ResponseData<OsrvArrangeSectionVO> queryByPk(@PathVariable("sectionId") String sectionId) {
        // Only sectionId is set, so the lookup is by key alone.
        OsrvArrangeSectionVO inVo = new OsrvArrangeSectionVO();
        inVo.setSectionId(sectionId);
        OsrvArrangeSectionVO outputVo = osrvArrangeSectionService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键删除参数分区信息，同时删除其下的表、校验及子分区
     *
     * @param inOsrvArrangeSectionVo 输入：参数分区信息
     * @return 返回：删除的记录数
     */
    @RequestMapping(value = "/osrv/arrange/section", method = RequestMethod.DELETE)
    public @ResponseBody
    ResponseData<Integer> deleteByPk(@RequestBody OsrvArrangeSectionVO inOsrvArrangeSectionVo) {
        // delete section
        int outputVo = osrvArrangeSectionService.deleteByPk(inOsrvArrangeSectionVo);
        // Tables are matched by both the deleted section's id and its service model id.
        OsrvArrangeTableVO deleteTable = new OsrvArrangeTableVO();
        deleteTable.setSectionId(inOsrvArrangeSectionVo.getSectionId());
        deleteTable.setSrvModelId(inOsrvArrangeSectionVo.getSrvModelId());
        List<OsrvArrangeTableVO> tableList = osrvArrangeTableService.queryAllOwnerNoPage(deleteTable);
        // delete section children table
        if (CollectionUtils.isNotEmpty(tableList)) {
            for (OsrvArrangeTableVO delTb : tableList) {
                // Each table is deleted on its own, and its count is added to the running total.
                outputVo += osrvArrangeTableService.deleteByPk(delTb);
            }
        }

        // delete section checkValue
        if (StringUtils.equals(SectionType.ValidSection.getCode(), inOsrvArrangeSectionVo.getSectionType())) {
            // This block runs only when the section type equals the ValidSection code; its
            // validations are matched by sectionId alone.
            final SrvModelValidateVO delValidParam = new SrvModelValidateVO();
            delValidParam.setSectionId(inOsrvArrangeSectionVo.getSectionId());
            final List<SrvModelValidateVO> delValidateList = srvModelValidateService.queryAllOwnerNotPage(delValidParam);
            if (CollectionUtils.isNotEmpty(delValidateList)) {
                for (SrvModelValidateVO validate : delValidateList) {
                    outputVo += srvModelValidateService.deleteByPk(validate);
                }
            }
        }

        // delete children section
        OsrvArrangeSectionVO childSection = new OsrvArrangeSectionVO();
        // Children are the sections whose sectionAbvId equals this section's id.
        childSection.setSectionAbvId(inOsrvArrangeSectionVo.getSectionId());
        List<OsrvArrangeSectionVO> childList = osrvArrangeSectionService.queryAllOwner(childSection);
        if (CollectionUtils.isNotEmpty(childList)) {
            for (OsrvArrangeSectionVO child : childList) {
                // The same handler is called recursively, so each child's tables, validations and
                // descendants also go, and recursion ends at sections with no children. For
                // example, a section with two tables and one child holding one table gives 1 + 2 +
                // (1 + 1) = 5 when each delete counts 1.
                ResponseData<Integer> childResp = deleteByPk(child);
                outputVo += childResp.getRows();
            }
        }
        return getResponseData(outputVo);
    }

    /**
     * 根据主键更新参数分区信息
     *
     * @param inOsrvArrangeSectionVo 输入：参数分区信息
     * @return 返回：更新的记录数
     */
    @RequestMapping(value = "/osrv/arrange/section", method = RequestMethod.PUT)
    public @ResponseBody
    ResponseData<Integer> updateByPk(@RequestBody OsrvArrangeSectionVO inOsrvArrangeSectionVo) {
        int outputVo = osrvArrangeSectionService.updateByPk(inOsrvArrangeSectionVo);
        return getResponseData(outputVo);
    }

    /**
     * insert OsrvArrangeSectionVO data, generating a sectionId when blank
     * @param inOsrvArrangeSectionVo 输入：参数分区信息
     * @return 返回：参数分区id
     */
    @RequestMapping(value = "/osrv/arrange/section", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<String> insertOsrvArrangeSection(@RequestBody OsrvArrangeSectionVO inOsrvArrangeSectionVo) {
        // A null, empty or whitespace-only sectionId is replaced with a fresh UUID before the
        // insert.
        if(StringUtils.isBlank(inOsrvArrangeSectionVo.getSectionId())){
            inOsrvArrangeSectionVo.setSectionId(UUIDUtil.getUUID());
        }
        // The insert count is ignored.
        osrvArrangeSectionService.insertOsrvArrangeSection(inOsrvArrangeSectionVo);
        // The response is the section id rather than a count, so the caller learns a generated id.
        return getResponseData(inOsrvArrangeSectionVo.getSectionId());
    }

    /**
     * 设置接口参数数据组合
     *
     * @param queryData:参数分区查询对象，按其中的服务模型ID查询
     * @return 返回：填充了分区、表及校验列表的查询对象
     */
    @RequestMapping(value = "/osv/arrange/section/query", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<OsrvArrangeSubmitVO> queryOsrv(@RequestBody OsrvArrangeSubmitVO queryData) {
        // 查询参数分区
        // Sections, tables and validations are all loaded for this one service model and placed
        // into the request object, which is returned as the response.
        final String srvModelId = queryData.getSrvModelId();
        // Sections, tables and validations are each filtered only by the service model id from the
        // request.
        OsrvArrangeSectionVO sectionParam = new OsrvArrangeSectionVO();
        sectionParam.setSrvModelId(srvModelId);
        final List<OsrvArrangeSectionVO> sectionList = osrvArrangeSectionService.queryAllOwner(sectionParam);
        queryData.setSectionList(sectionList);

        OsrvArrangeTableVO tableParam = new OsrvArrangeTableVO();
        tableParam.setSrvModelId(srvModelId);
        final List<OsrvArrangeTableVO> tables = osrvArrangeTableService.queryAllOwnerNoPage(tableParam);
        queryData.setTableList(tables);

        // 查询参数校验
        final SrvModelValidateVO validParam = new SrvModelValidateVO();
        validParam.setSrvModelId(queryData.getSrvModelId());
        final List<SrvModelValidateVO> validateList = srvModelValidateService.queryAllOwnerNotPage(validParam);
        queryData.setValidateList(validateList);
        return getResponseData(queryData);
    }

    /**
     * 完成参数分区信息提交
     *
     * @param submitData:参数分区操作提交对象
     * @return 返回：是否全部保存成功
     */
    @RequestMapping(value = "/osrv/arrange/section/save", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<Boolean> saveOsrv(@RequestBody OsrvArrangeSubmitVO submitData) {
        // flag starts true and is only passed forward while it stays true. For example, if
        // saveSectionList returns false, tables and validations are not saved and the response is
        // false. Nothing saved by an earlier step is undone in this method.
        boolean flag = true;
        try {
            final String appId = submitData.getAppId();
            final String srvModelId = submitData.getSrvModelId();
            flag = osrvArrangeSectionService.saveSectionList(appId, srvModelId, submitData.getSectionList());
            if (flag) {
                flag = osrvArrangeTableService.saveTableList(appId, srvModelId, submitData.getTableList());
            }
            if (flag) {
                flag = srvModelValidateService.saveValidateList(appId, srvModelId, submitData.getValidateList());
            }
        } catch (Exception e) {
            // Any exception from the three saves is logged with its stack trace and reported as
            // false, not as an error response.
            logger.error(e.getMessage(), e);
            flag = false;
        }
        return getResponseData(flag);
    }
}
