/*
 * Exposes REST endpoints under /api that create, query, update, merge and delete application
 * records by passing request VOs to injected services, plus two GET endpoints that export one
 * app's service interfaces as a Word document or an Excel workbook written to the HTTP response.
 * Creation fills in a template, a display order and, for most app types, a Maven dependency
 * snippet before the insert. The Word export collects packages, services, their input/output
 * tables and arrangement rows, and renders each piece to its own temporary .docx under
 * projectTmpPath. It then nests those files into service, package and final documents, and each
 * later step rebuilds the earlier files' names from the same ids. The Excel export builds one
 * detail sheet per service from a template, then reopens that result as the template for a second
 * fill pass, and checkDirectChild vets each output path before writing.
 */
package com.lorrevo.tdpaas.console.solution.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.builder.ExcelWriterSheetBuilder;
import com.alibaba.excel.write.handler.AbstractCellWriteHandler;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillConfig;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteTableHolder;
import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.data.DocxRenderData;
import com.deepoove.poi.data.PictureRenderData;
import com.deepoove.poi.policy.DynamicTableRenderPolicy;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.tdpaas.beans.word.util.WordResourceCloseUtil;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.AppCreateWay;
import com.lorrevo.tdpaas.common.enums.AppType;
import com.lorrevo.tdpaas.common.enums.DomainVarType;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.common.enums.RowOpType;
import com.lorrevo.tdpaas.common.enums.SrvModelCatalogEnum;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeTableService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalIsrvService;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsParamService;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasTemplateInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SSubsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelPackageService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeTableVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalIsrvVO;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsParamVO;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasTemplateInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SSubsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelPackageVO;
import com.lorrevo.tdpaas.portal.core.utils.DrawOsrvArrangeTable;
import com.lorrevo.tdpaas.portal.core.utils.TmModelUtil;
import com.lorrevo.tdpaas.portal.core.utils.poitl.SrvInoutTablePolicy;
import com.lorrevo.tdpaas.portal.core.utils.poitl.SrvOsrvArrangeTablePolicy;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应用信息
 **/
@RestController
@RequestMapping("/api")
public class PaasAppsInfoController extends AbstractController {

    private final static Logger logger = LoggerFactory.getLogger(PaasAppsInfoController.class);

    /**
     * Each qualifier binds the field to the bean of exactly that name, so renaming a service bean
     * means changing the matching string here too.
     */
    @Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;
    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;
    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    @Qualifier("srvModelPackageServiceImpl")
    private SrvModelPackageService srvModelPackageService;

    @Autowired
    @Qualifier("osrvArrangeTableServiceImpl")
    private OsrvArrangeTableService osrvArrangeTableService;

    @Autowired
    @Qualifier("osrvEvalIsrvServiceImpl")
    private OsrvEvalIsrvService osrvEvalIsrvService;

    @Autowired
    @Qualifier("paasTemplateInfoService")
    private PaasTemplateInfoService paasTemplateInfoService;

    @Autowired
    @Qualifier("sSubsInfoService")
    private SSubsInfoService sSubsInfoService;

    @Autowired
    @Qualifier("paasAppsParamServiceImpl")
    private PaasAppsParamService paasAppsParamService;

    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    /**
     * Root for every temporary and output file. The Word export joins names to it with
     * File.separator, but the Excel export appends names directly, so Excel files land inside this
     * directory only when the configured value ends with a separator.
     */
    @Value("${project.tmp.path}")
    private String projectTmpPath;

    /**
     * Draws the arrangement diagram for a service into the Word export's temporary directory; it
     * is created once with the controller and reused by every Word export.
     */
    private DrawOsrvArrangeTable drawOsrvArrangeTable = new DrawOsrvArrangeTable();

    @RequestMapping(value = "/paas/apps/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryPaasAppsInfoAll(PaasAppsInfoVO vo) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/infos/pop/comps", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryMarketPopPageData(PaasAppsInfoVO vo) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryMarketPopPageData(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/infos/refs", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryAppReferenceComponentsByPage(PaasAppsInfoVO vo) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryAppReferenceComponentsByPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info/filtrate", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryPaasAppsInfos(PaasAppsInfoVO vo) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryAllByFiltrate(vo);
        return getResponseData(outputVo);
    }

    /**
     * 合并应用
     * @param origin
     * @param originProjectId
     * @param target
     * @param targetProjectId
     * @return
     */
    @RequestMapping(value = "/paas/apps/info/merag/{origin}/{target}/{originProjectId}/{targetProjectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Integer> mergeApp(@PathVariable("origin") String origin,
                                          @PathVariable("originProjectId") String originProjectId,
                                          @PathVariable("target") String target,
                                          @PathVariable("targetProjectId") String targetProjectId) {
        // The service-model merge runs first and its result is not kept; the returned count comes
        // only from the table-info merge keyed by the two project ids. The path order is origin,
        // target, originProjectId, targetProjectId, which differs from the parameter order.
        srvModelInfoService.mergeAppByAppId(origin, target);
        int num = modelTableInfoService.mergeAppByProjectId(originProjectId, targetProjectId);
        return getResponseData(num);
    }

    @RequestMapping(value = "/paas/apps/info/{appId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<PaasAppsInfoVO> queryByPk(@PathVariable("appId") String appId) {
        // queryByPk takes a VO rather than a bare id, so a VO carrying only the key is built.
        PaasAppsInfoVO inVo = new PaasAppsInfoVO();
         inVo.setAppId(appId);
        PaasAppsInfoVO outputVo = paasAppsInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        int outputVo = paasAppsInfoService.deleteByPk(inPaasAppsInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 从项目中删除应用
     * @param inPaasAppsInfoVo
     * @return
     */
    @RequestMapping(value = "/paas/apps/info/project", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteFromProject(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        // Builds the delete condition from exactly the app id, project id and system code,
        // whatever else the request body contains.
        PaasAppsInfoVO appInfo = new PaasAppsInfoVO();
        appInfo.setAppId(inPaasAppsInfoVo.getAppId());
        appInfo.setProjectId(inPaasAppsInfoVo.getProjectId());
        appInfo.setSysCode(inPaasAppsInfoVo.getSysCode());
        int outputVo = paasAppsInfoService.deleteByCond(appInfo);

        //清除应用参数表
        PaasAppsParamVO paasAppsParamVO = new PaasAppsParamVO();
        // Parameters are cleared by app id only; the project id and system code from the body are
        // not passed to this call.
        paasAppsParamVO.setAppId(inPaasAppsInfoVo.getAppId());
        paasAppsParamService.deleteByAppId(paasAppsParamVO);

        //清除无效服务模型
        srvModelInfoService.deleteSpareData();
        //清除无效服务实现
        srvModelInfoService.deleteSrvCompileData();
        // The returned count is that of the app-record delete alone; the two cleanup calls above
        // take no app id and their results are not included.
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer>  updateByPk(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        int outputVo = paasAppsInfoService.updateByPk(inPaasAppsInfoVo);
        return getResponseData(outputVo);
    }
    /**
     * 根据项目编号更新应用
     * @param inPaasAppsInfoVo
     * @return
     */
    @RequestMapping(value = "/paas/apps/info/projectId", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer>  updateByProjectId(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        int outputVo = paasAppsInfoService.updateByProjectId(inPaasAppsInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info/replace/template", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer>  updateAppTemplateIdByPk(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        // Calls the same updateByPk as the plain PUT endpoint, so this route writes whatever that
        // method writes; nothing limits the body to template fields.
        int outputVo = paasAppsInfoService.updateByPk(inPaasAppsInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info/syscode", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer>  updateBySysCode(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        int outputVo = paasAppsInfoService.updateBySubsCode(inPaasAppsInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> insertPaasAppsInfo(@RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        // The id is always generated on the server, replacing any appId sent in the body, and this
        // generated id is what the response returns.
        inPaasAppsInfoVo.setAppId(UUIDUtil.getUUID());
        paasAppsInfoService.insertPaasAppsInfo(inPaasAppsInfoVo);
        return getResponseData(inPaasAppsInfoVo.getAppId());
    }
    /**
     * 创建应用
     * @param inPaasAppsInfoVo
     * @return
     */
    @RequestMapping(value = "/paas/apps/info/project", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<String> insertPaasAppsInfoFromProject(@RequestParam(name = "cpAppId", required = false) String cpAppId,
                                                              @RequestParam(name = "flag", required = false) Boolean flag,
                                                              @RequestParam(name = "createBaseServe", required = false) Boolean createBaseServe,
                                                              @RequestBody PaasAppsInfoVO inPaasAppsInfoVo) {
        // Server-generated id for the new app; sysId is set equal to sysCode on the same record.
        String appId = UUIDUtil.getUUID();
        String appType = inPaasAppsInfoVo.getAppType();
        String archType = inPaasAppsInfoVo.getArchType();
        String sysCode = inPaasAppsInfoVo.getSysCode();
        inPaasAppsInfoVo.setAppId(appId);
        inPaasAppsInfoVo.setSysId(sysCode);

        PaasTemplateInfoVO templateInfo = new PaasTemplateInfoVO();
        // The template key is the plain concatenation of archType and appType: archType "ab" and
        // appType "cd" give "abcd", and a null archType gives the prefix "null".
        templateInfo.setAppTemplateId(archType + appType);
        templateInfo = paasTemplateInfoService.queryByPk(templateInfo);
        // A non-null result means a template with exactly that key exists; its id and name are
        // copied onto the new app.
        if(templateInfo != null){
            inPaasAppsInfoVo.setAppTemplateId(archType + appType);
            inPaasAppsInfoVo.setAppTemplateName(templateInfo.getAppTemplateName());
        }else
            if(appType.equals(AppType.A03.getCode())){
            templateInfo = new PaasTemplateInfoVO();
            templateInfo.setAppType(appType);
            templateInfo.setAppTemplateId(null);
            List<PaasTemplateInfoVO> templates =  paasTemplateInfoService.queryAllByLevelOne(templateInfo);
            if(CollectionUtils.isNotEmpty(templates)){
                templateInfo = templates.get(0);
                inPaasAppsInfoVo.setAppTemplateId(templateInfo.getAppTemplateId());
                inPaasAppsInfoVo.setAppTemplateName(templateInfo.getAppTemplateName());
            }
        }

        // An order is assigned only when the client sent none: one more than the appOrder on the
        // record querySysCodeAppOrder returns for this system code, with a missing order counted
        // as 0, or 1 when no record comes back. A returned order of 4 gives 5; a record with a
        // null order gives 1.
        if(inPaasAppsInfoVo.getAppOrder() == null){
            PaasAppsInfoVO appParam= new PaasAppsInfoVO();
            appParam.setSysCode(sysCode);
            appParam = paasAppsInfoService.querySysCodeAppOrder(appParam);
            if(appParam != null){
                Integer order = appParam.getAppOrder();
                if(order == null) order = 0;
                inPaasAppsInfoVo.setAppOrder(order+1);
            }else{
                inPaasAppsInfoVo.setAppOrder(1);
            }
        }
        // Type A80 creates a reference copy of the app named by cpAppId. Descriptive fields,
        // project, template and Maven snippet come from that source, and refAppId, refSysCode and
        // refSysName point back to it. If cpAppId finds nothing, the body is inserted as sent and
        // no Maven snippet is generated.
        if(AppType.A80.getCode().equals(appType)){
            PaasAppsInfoVO cpAppInfo = new PaasAppsInfoVO();
            cpAppInfo.setAppId(cpAppId);
            cpAppInfo = paasAppsInfoService.queryByPk(cpAppInfo);
            if(cpAppInfo != null){
                // appInfo is the same object as inPaasAppsInfoVo, not a copy, so every setter
                // below changes the record that gets inserted.
                PaasAppsInfoVO appInfo = inPaasAppsInfoVo;
                appInfo.setAppCode(cpAppInfo.getAppCode());
                appInfo.setAppName(cpAppInfo.getAppName());
                appInfo.setArchType(cpAppInfo.getArchType());
                appInfo.setAppType(appType);
                // The system stays the caller's sysCode even though the project, names and
                // template come from the source app.
                appInfo.setSysId(sysCode);
                appInfo.setSysCode(sysCode);
                appInfo.setProjectId(cpAppInfo.getProjectId());
                appInfo.setProjectCode(cpAppInfo.getProjectCode());
                appInfo.setProjectName(cpAppInfo.getProjectName());
                appInfo.setAppTemplateId(cpAppInfo.getAppTemplateId());
                appInfo.setAppTemplateName(cpAppInfo.getAppTemplateName());
                appInfo.setRefAppId(cpAppInfo.getAppId());
                appInfo.setRefSysCode(cpAppInfo.getSysCode());
                appInfo.setAppDesc(cpAppInfo.getAppDesc());
                appInfo.setAppMavenPom(cpAppInfo.getAppMavenPom());
                // When the source app has no system name, it is looked up from the subsystem with
                // the source's system code and saved back onto the source app before being copied
                // as refSysName. If no subsystem is found, refSysName is as blank as the source's
                // name.
                if(StringUtils.isBlank(cpAppInfo.getSysName())) {
                    SSubsInfoVO sSubsInfoVO = new SSubsInfoVO();
                    sSubsInfoVO.setSubsCode(cpAppInfo.getSysCode());
                    sSubsInfoVO = sSubsInfoService.queryByPk(sSubsInfoVO);
                    if (sSubsInfoVO != null) {
                        cpAppInfo.setSysName(sSubsInfoVO.getSubsName());
                        paasAppsInfoService.updateByPk(cpAppInfo);
                    }
                }
                appInfo.setRefSysName(cpAppInfo.getSysName());
            }
        }else{
            // Every non-A80 type gets a generated dependency snippet, which is null when the app
            // code is null.
            inPaasAppsInfoVo.setAppMavenPom(genAppMavenPom(inPaasAppsInfoVo.getAppCode(), inPaasAppsInfoVo.getAppType()));
        }
        // The creation way is forced to direct creation whatever the body carried.
        inPaasAppsInfoVo.setAppCreateWay(AppCreateWay.DirectCreate.getCode());
        // The insert happens only after all defaults are set, so the steps below act on the stored
        // id.
        paasAppsInfoService.insertPaasAppsInfo(inPaasAppsInfoVo);
        //添加系统默认接口；生成后台管理接口
        if (AppType.A10.getCode().equals(appType)) {
            String archTypeInitials = StringUtils.isNotBlank(archType) ? archType.substring(0, 1) : archType;
            // Only A10 apps reach this point. The condition reads as (flag is non-null and true)
            // or (archType starts with "D"). A null flag counts as false, and a blank archType
            // leaves archTypeInitials blank or null, so then only the flag can trigger it.
            if (Objects.nonNull(flag) && flag || "D".equals(archTypeInitials)) {
                paasAppsInfoService.generateIsrvRspInfo(inPaasAppsInfoVo.getAppId());
                // Base-service generation runs on a new plain thread, so the response returns
                // before it finishes, and any exception it throws is not reported to the caller.
                if (Boolean.TRUE.equals(createBaseServe)) {
                    //异步生成基础服务
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            srvModelInfoService.generateBaseServer(inPaasAppsInfoVo.getAppId());
                        }
                    }).start();
                }
            }
        }
        // The new id is returned even while base-service generation may still be running.
        return getResponseData(inPaasAppsInfoVo.getAppId());
    }
    //生成应用的maven依赖包信息
    private String genAppMavenPom(String appCode, String appType) {
        // Builds an XML dependency snippet from the app code. Underscores become hyphens, and the
        // hyphen-separated parts joined by dots form the group suffix: "order_core-api" gives
        // artifact base "order-core-api" and suffix "order.core.api". The two snippet forms differ
        // in group, artifact name and snapshot version.
        try {
            appCode = appCode.replaceAll("\\_", "-");
            String[] codeParts = appCode.split("-");
            String groupId = codeParts[0];
            for (int i = 1; i < codeParts.length; i++) {
                groupId += ("." + codeParts[i]);
            }
            // A membership test on five type codes. A01, A02, A03, A05 and A09 get the fixed
            // component group with the code itself as artifact. Every other type gets the fixed
            // package prefix plus the dotted suffix as group, with "<code>-facade" as artifact.
            if (Arrays.asList(new String[]{
                    AppType.A01.getCode(),
                    AppType.A02.getCode(),
                    AppType.A03.getCode(),
                    AppType.A05.getCode(),
                    AppType.A09.getCode()}).indexOf(appType) >= 0) {
                return "<dependency>\n" +
                        "\t<groupId>tdpaas.component</groupId>\n" +
                        "\t<artifactId>" + appCode + "</artifactId>\n" +
                        "\t<version>1.0-SNAPSHOT</version>\n" +
                        "</dependency>\n";
            } else {
                return "<dependency>\n" +
                        "\t<groupId>com.lorrevo." + groupId +"</groupId>\n" +
                        "\t<artifactId>" + appCode + "-facade</artifactId>\n" +
                        "\t<version>1.0.0-SNAPSHOT</version>\n" +
                        "</dependency>\n";
            }
        } catch (NullPointerException e) {
            // A null app code throws NullPointerException at the replaceAll call, and the catch
            // turns that into a null snippet.
            return null;
        }
    }

    /**
     * 根据项目编号查询是否存在应用
     * @param projectId
     * @return
     */
    @RequestMapping(value = "/paas/apps/info/project/{projectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> checkProjectIdHasApp(@PathVariable("projectId") String projectId) {
        PaasAppsInfoVO inVo = new PaasAppsInfoVO();
        inVo.setProjectId(projectId);
        List<PaasAppsInfoVO> exists = paasAppsInfoService.queryAllOwner(inVo);
        // True when queryAllOwner returns at least one app for the project id; a null or empty
        // result gives false.
        return getResponseData(CollectionUtils.isNotEmpty(exists));
    }

    @RequestMapping(value = "/paas/apps/infos/index", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryAppsInfoData(@RequestBody PaasAppsInfoVO param) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryAppsInfoData(param);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/infos/page/index", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryAppsInfoDataByPage(PaasAppsInfoVO param) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryAppsInfoDataByPage(param);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/paas/apps/info/summarys", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Map<String, Object>> queryAppsIndexSummary(@RequestBody PaasAppsInfoVO param) {
        // Only appId is taken from the body, and the summary comes from the service-model service,
        // not the app service.
        Map<String, Object> outputVo = srvModelInfoService.queryAppsIndexSummary(param.getAppId());
        return getResponseData(outputVo);
    }

    /**
     * 应用内组件应用列表
     * @return
     */
    @RequestMapping(value = "/paas/apps/infos/component", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryComponentApp(@RequestBody PaasAppsInfoVO param) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryComponentApp(param);
        return getResponseData(outputVo);
    }

    /**
     * 平台组件应用列表
     * @return
     */
    @RequestMapping(value = "/paas/apps/infos/platform/component", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PaasAppsInfoVO>> queryPlatformComponentAppByPage(PaasAppsInfoVO param) {
        List<PaasAppsInfoVO> outputVo = paasAppsInfoService.queryPlatformComponentAppByPage(param);
        return getResponseData(outputVo);
    }

    /**
     * 生成接口文档word
     * @throws IOException
     */
    @RequestMapping(value = "paas/apps/gen/word/downLoad/{appId}", method = RequestMethod.GET)
    public void generateInfWord(@PathVariable("appId") String appId, HttpServletResponse response) throws IOException {
        // Runs in stages, each writing .docx files into a per-app temporary directory that later
        // stages read back by path. The stages produce input/output table pieces, arrangement
        // pieces, one document per service, one per package, and then the final document named
        // after the app and version. Later stages find earlier files only by rebuilding the same
        // String.format patterns, so a change to one pattern must be matched where that file is
        // read.
        long start = System.currentTimeMillis();
        String APP_INTERFACE = "app_interface.docx";
        String APP_INT_PACKAGE = "app_inf_package.docx";
        String APP_INT_SRV = "app_inf_srv.docx";
        String APP_INT_SRV_INOUT = "app_inf_srv_inout.docx";
        String APP_INT_SRV_TABLE = "app_inf_srv_table.docx";
        String APP_MERGE_DOC = "multiple_tables_info.docx";
        String APP_BLANK = "blank.docx";
        // The resource path is used to open template files directly, so the templates must be
        // reachable as plain files in template/word/.
        String wordTemplatePath = this.getClass().getClassLoader().getResource("template/word/").getPath();
        // One temporary directory per app id, such as "<tmp>/42-infword" for app id 42; two
        // exports of the same app at the same time use the same directory.
        String tempDir = projectTmpPath + File.separator + String.format("%s-infword", appId);
        // Throws IOException before anything is created if the normalised directory would not sit
        // directly under projectTmpPath, for example when appId contains "/" or "../".
        checkDirectChild(projectTmpPath + File.separator, tempDir);
        File tempDirF = new File(tempDir);
        if (!tempDirF.exists()) {
            tempDirF.mkdirs();
        }
        //查询应用基础信息
        PaasAppsInfoVO appInfo = new PaasAppsInfoVO();
        appInfo.setAppId(appId);
        // The app must exist, because its name is read when the final document is named.
        appInfo = paasAppsInfoService.queryByPk(appInfo);
        //查询包列表
        SrvModelPackageVO packageParam = new SrvModelPackageVO();
        packageParam.setAppId(appId);
        // setSize(Integer.MAX_VALUE) lifts the size limit of the query so all packages of the app
        // come back in one call.
        packageParam.setSize(Integer.MAX_VALUE);
        List<SrvModelPackageVO> packageList = srvModelPackageService.queryAllOwner(packageParam);
        //查询服务信息
        SrvModelInfoVO infoParam = new SrvModelInfoVO();
        infoParam.setAppId(appId);
        infoParam.setSize(Integer.MAX_VALUE);
        // Only services in the ComponentServer and IntegerServer catalogs are documented, the same
        // filter the Excel export applies.
        infoParam.setSrvModelCatalogs(Arrays.asList(SrvModelCatalogEnum.ComponentServer.getCode(),SrvModelCatalogEnum.IntegerServer.getCode()));
        List<SrvModelInfoVO> srvList = srvModelInfoService.queryAllOwner(infoParam);
        // Maps a package id to that package's services, in the order of srvList.
        Map<String, List<SrvModelInfoVO>> packageMap = new HashMap<>(packageList.size());
        // srvMap holds several kinds of entries under concatenated string keys. srvModelId+ioType
        // maps to a list of inout render maps, and srvModelId+tableModelId+ioType+"H" maps to the
        // inout VO. srvModelId+"Table" maps to a list of arrangement render maps, and
        // srvModelId+tableRowId+"Table" maps to the arrangement VO.
        Map<String, Object> srvMap = new HashMap<>();
        List<Map<String, Object>> inoutMapList = new ArrayList<>();
        List<Map<String, Object>> osrvTBMapList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(srvList)) {
            for (SrvModelInfoVO srv : srvList) {
                //按包归类服务
                List<SrvModelInfoVO> spList = packageMap.get(srv.getPackageId());
                if (spList == null) {
                    spList = new ArrayList<>();
                    packageMap.put(srv.getPackageId(), spList);
                }
                spList.add(srv);
                SrvModelInoutVO inoutParam = new SrvModelInoutVO();
                inoutParam.setSrvModelId(srv.getSrvModelId());
                //查询输入输出
                List<SrvModelInoutVO> inoutList = srvModelInoutService.queryAllOwnerNotPage(inoutParam);
                if (CollectionUtils.isNotEmpty(inoutList)) {
                    for (SrvModelInoutVO inout : inoutList) {
                        // Var-kind inouts are skipped. A piece is rendered for every other kind,
                        // but the service stage reads back only the Input and Output keys.
                        if (inout.getIoType().equals(DomainVarType.Var.getCode())) continue;
                        List<Map<String, Object>> list = (List<Map<String, Object>>) srvMap.get(inout.getSrvModelId() + inout.getIoType());
                        if (list == null) {
                            list = new ArrayList<>();
                            srvMap.put(inout.getSrvModelId() + inout.getIoType(), list);
                        }
                        //查询输入输出字段
                        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                        fieldParam.setObjectId(inout.getTableModelId());
                        // The field list is fetched by the table model id and becomes the "list"
                        // rows that SrvInoutTablePolicy renders.
                        List<ModelTableFieldVO> fieldList = modelTableFieldService.queryModelTableField(fieldParam);
                        srvMap.put(inout.getSrvModelId() + inout.getTableModelId() + inout.getIoType() + "H", inout);
                        Map<String, Object> inoutMap = new HashMap<>();
                        inoutMap.put("inoutName", inout.getTableModelName());
                        inoutMap.put("tableModelCode", inout.getTableModelCode());
                        inoutMap.put("srvModelId", inout.getSrvModelId());
                        inoutMap.put("tableModelId", inout.getTableModelId());
                        inoutMap.put("ioType", inout.getIoType());
                        inoutMap.put("list", fieldList);
                        inoutMapList.add(inoutMap);
                        list.add(inoutMap);
                    }
                }
                //查询编排数据
                OsrvArrangeTableVO otbParam = new OsrvArrangeTableVO();
                otbParam.setSrvModelId(srv.getSrvModelId());
                List<OsrvArrangeTableVO> otbList = osrvArrangeTableService.queryAllOwnerNoPage(otbParam);
                // A diagram is drawn for each service that has any arrangement rows, and all rows
                // go to the drawer, including those skipped for pieces. The service stage embeds
                // it only if "<srvModelId>.png" exists in the temporary directory.
                if (CollectionUtils.isNotEmpty(otbList)) {
                    for (OsrvArrangeTableVO otb : otbList) {
                        // Only rows whose op type is one of the five serve kinds produce an
                        // arrangement piece.
                        if (!otb.getRowOpType().equals(RowOpType.Serve.getCode())
                            && !otb.getRowOpType().equals(RowOpType.TServe.getCode())
                            && !otb.getRowOpType().equals(RowOpType.BServe.getCode())
                            && !otb.getRowOpType().equals(RowOpType.RServe.getCode())
                            && !otb.getRowOpType().equals(RowOpType.SServe.getCode())
                                ) {
                            continue;
                        }
                        OsrvEvalIsrvVO evalParam = new OsrvEvalIsrvVO();
                        evalParam.setTableRowId(otb.getTableRowId());
                        evalParam.setSrvModelId(otb.getSrvModelId());
                        evalParam.setSize(Integer.MAX_VALUE);
                        List<OsrvEvalIsrvVO> evalList = osrvEvalIsrvService.queryAllOwner(evalParam);
                        // An evaluation entry is kept only when both its evaluation way and its
                        // content are non-blank, and the filtered list is the "list" data for
                        // SrvOsrvArrangeTablePolicy. evalList's size is read before the emptiness
                        // check, so the query must return a list.
                        List<OsrvEvalIsrvVO> newEvalList = new ArrayList<>(evalList.size());
                        if (CollectionUtils.isNotEmpty(evalList)) {
                            for (OsrvEvalIsrvVO vo : evalList) {
                                if (StringUtils.isNotBlank(vo.getIsrvEvalWay()) && StringUtils.isNotBlank(vo.getEvalContent())) {
                                    newEvalList.add(vo);
                                }
                            }
                        }
                        // Arrangement render maps for one service collect under
                        // srvModelId+"Table", in row order.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) srvMap.get(otb.getSrvModelId() + "Table");
                        if (list == null) {
                            list = new ArrayList<>();
                            srvMap.put(otb.getSrvModelId() + "Table", list);
                        }
                        srvMap.put(otb.getSrvModelId() + otb.getTableRowId() + "Table", otb);
                        Map<String, Object> tbMap = new HashMap<>();
                        // The piece heading is the row's target name, not the service's own name.
                        tbMap.put("srvModelName", otb.getRowOpTargetName());
                        tbMap.put("srvModelId", otb.getSrvModelId());
                        tbMap.put("tableRowId", otb.getTableRowId());
                        tbMap.put("list", newEvalList);
                        osrvTBMapList.add(tbMap);
                        list.add(tbMap);
                    }
                    //生成编排图片
                    drawOsrvArrangeTable.generateImage(srv.getSrvModelId(), otbList, tempDirF);

                }
            }
        }
        //输入输出分块生成
        for (Map<String, Object> map : inoutMapList) {
            // Each inout piece is written from the inout template to
            // "<srvModelId>-<tableModelId>-<ioType>-tmp.docx", with the custom policy registered
            // for the "list" tag. Two inouts with the same table and type under one service share
            // a file name, and the later render replaces the earlier one.
            String srvModelId = MapUtils.getString(map, "srvModelId");
            String tableModelId = MapUtils.getString(map, "tableModelId");
            String ioType = MapUtils.getString(map, "ioType");
            String outputPath = tempDir + File.separator + String.format("%s-%s-%s-tmp.docx", srvModelId, tableModelId, ioType);
            String result = renderOnePiece(wordTemplatePath, APP_INT_SRV_INOUT, outputPath, map, "list", new SrvInoutTablePolicy());
            logger.info("生成接口文档 分块 {}", result);
        }
        //服务编排分块生成
        for (Map<String, Object> map : osrvTBMapList) {
            // Arrangement pieces go to "<srvModelId>-<tableRowId>-tmp.docx", using the arrangement
            // template and its own table policy.
            String srvModelId = MapUtils.getString(map, "srvModelId");
            String tableRowId = MapUtils.getString(map, "tableRowId");
            String outputPath = tempDir + File.separator + String.format("%s-%s-tmp.docx", srvModelId, tableRowId);
            String result = renderOnePiece(wordTemplatePath, APP_INT_SRV_TABLE, outputPath, map, "list", new SrvOsrvArrangeTablePolicy());
            logger.info("生成接口文档 编排分块 {}", result);
        }
        //服务分块生成
        for (SrvModelInfoVO srv : srvList) {
            // Each service document joins its pieces through the merge template. Each slot is a
            // DocxRenderData over APP_MERGE_DOC with one map per piece, whose "singleTableInfo"
            // entry points at that piece's file, so the merge template is repeated once per entry.
            Map<String, Object> srvRenderData = new HashMap<String, Object>();
            // Service documents are named "<appId>-<srvModelId>-tmp.docx" using the service's own
            // app id; the package stage rebuilds this exact name.
            String srv_outputPath = tempDir + File.separator + String.format("%s-%s-tmp.docx", srv.getAppId(), srv.getSrvModelId());
            srvRenderData.put("srvModelName", srv.getSrvModelName());
            // Input pieces are found under srvModelId plus the Input code, so only inouts whose
            // ioType equals that code appear in this slot.
            List<Map<String, Object>> inputs = (List<Map<String, Object>>) srvMap.get(srv.getSrvModelId() + IOType.Input.getCode());
            List<Map<String, Object>> inputDocs = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(inputs)) {
                for (Map<String, Object> map : inputs) {
                    String srvModelId = MapUtils.getString(map, "srvModelId");
                    String tableModelId = MapUtils.getString(map, "tableModelId");
                    String ioType = MapUtils.getString(map, "ioType");
                    String outputPath = tempDir + File.separator + String.format("%s-%s-%s-tmp.docx", srvModelId, tableModelId, ioType);
                    Map<String, Object> tableData = new HashMap<>();
                    tableData.put("singleTableInfo", new DocxRenderData(new File(outputPath)));
                    inputDocs.add(tableData);
                }
            }
            // An empty inputDocs list is passed as is, so a service without inputs gets an empty
            // input section rather than the blank document.
            srvRenderData.put("appInfSrvInoutInput", new DocxRenderData(new File(wordTemplatePath + APP_MERGE_DOC), inputDocs));
            List<Map<String, Object>> outputs = (List<Map<String, Object>>) srvMap.get(srv.getSrvModelId() + IOType.Output.getCode());
            List<Map<String, Object>> outputData = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(outputs)) {
                for (Map<String, Object> map : outputs) {
                    String srvModelId = MapUtils.getString(map, "srvModelId");
                    String tableModelId = MapUtils.getString(map, "tableModelId");
                    String ioType = MapUtils.getString(map, "ioType");
                    String outputPath = tempDir + File.separator + String.format("%s-%s-%s-tmp.docx", srvModelId, tableModelId, ioType);
                    Map<String, Object> tableData = new HashMap<>();
                    tableData.put("singleTableInfo", new DocxRenderData(new File(outputPath)));
                    outputData.add(tableData);
                }
            }
            srvRenderData.put("appInfSrvInoutOutput", new DocxRenderData(new File(wordTemplatePath + APP_MERGE_DOC), outputData));
            List<Map<String, Object>> tables = (List<Map<String, Object>>) srvMap.get(srv.getSrvModelId() + "Table");
            List<Map<String, Object>> tablesData = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(tables)) {
                for (Map<String, Object> map : tables) {
                    String srvModelId = MapUtils.getString(map, "srvModelId");
                    String tableRowId = MapUtils.getString(map, "tableRowId");
                    String outputPath = tempDir + File.separator + String.format("%s-%s-tmp.docx", srvModelId, tableRowId);
                    Map<String, Object> tableData = new HashMap<>();
                    tableData.put("singleTableInfo", new DocxRenderData(new File(outputPath)));
                    tablesData.add(tableData);

                }
            }
            // Unlike inputs and outputs, the arrangement slot always gets at least one entry: the
            // blank template stands in when the service has no arrangement pieces.
            if (CollectionUtils.isEmpty(tablesData)) {
                Map<String, Object> tableData = new HashMap<>();
                tableData.put("singleTableInfo", new DocxRenderData(new File(wordTemplatePath + File.separator + APP_BLANK)));
                tablesData.add(tableData);
            }
            srvRenderData.put("appInfSrvTable", new DocxRenderData(new File(wordTemplatePath + APP_MERGE_DOC), tablesData));
            File appInfSrvImgFile = new File(tempDir + File.separator + String.format("%s.png", srv.getSrvModelId()));
            if (appInfSrvImgFile.exists()) {
                BufferedImage img;
                img = ImageIO.read(appInfSrvImgFile);
                // The diagram is embedded at 60% of its pixel size, truncated to int: a 1000×517
                // image becomes 600×310.
                srvRenderData.put("appInfSrvImg", new PictureRenderData(Double.valueOf(img.getWidth() * 0.6).intValue(), Double.valueOf(img.getHeight() * 0.6).intValue(), ".png", img));
            }
            // Renders the service document. The piece files it nests were all written by the two
            // loops above, so those loops must run first.
            String result = renderMultipleDocx(wordTemplatePath, APP_INT_SRV, srv_outputPath, srvRenderData);
            logger.info("生成接口文档 服务分块 {}", result);

        }
        //包分块生成
        for (SrvModelPackageVO pp : packageList) {
            // Services appear under their package in query order; a package with no services
            // renders with an empty service section.
            List<SrvModelInfoVO> ppSrvList = packageMap.get(pp.getPackageId());
            Map<String, Object> ppData = new HashMap<>();
            ppData.put("packageName", pp.getPackageName());
            // Package documents end in "-ptmp.docx", so their names never match service documents,
            // which end in "-tmp.docx", even when ids coincide.
            String pp_outputPath = tempDir + File.separator + String.format("%s-%s-ptmp.docx", pp.getAppId(), pp.getPackageId());
            List<Map<String, Object>> packageData = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(ppSrvList)) {
                for (SrvModelInfoVO srv : ppSrvList) {
                    String srv_outputPath = tempDir + File.separator + String.format("%s-%s-tmp.docx", srv.getAppId(), srv.getSrvModelId());
                    Map<String, Object> tableData = new HashMap<>();
                    tableData.put("singleTableInfo", new DocxRenderData(new File(srv_outputPath)));
                    packageData.add(tableData);
                }
            }
            ppData.put("appInfSrv", new DocxRenderData(new File(wordTemplatePath + APP_MERGE_DOC), packageData));
            // Package documents nest the service files written in the previous loop.
            String result = renderMultipleDocx(wordTemplatePath, APP_INT_PACKAGE, pp_outputPath, ppData);
            logger.info("生成接口文档 服务分组分块 {}", result);

        }

        // The final document lists package documents in packageList order.
        Map<String, Object> infData = new HashMap<>();
        infData.put("appName", appInfo.getAppName());
        List<Map<String, Object>> inf_packageData = new ArrayList<>();
        for (SrvModelPackageVO pp : packageList) {
            String pp_outputPath = tempDir + File.separator + String.format("%s-%s-ptmp.docx", pp.getAppId(), pp.getPackageId());
            Map<String, Object> ppData = new HashMap<>();
            ppData.put("singleTableInfo", new DocxRenderData(new File(pp_outputPath)));
            inf_packageData.add(ppData);
        }
        // The final name is the app name, the fixed title text and "-<version>" only when the
        // version is non-blank: app "Orders" with version "2.1" gives "Orders<title>-2.1.docx",
        // and with no version gives "Orders<title>.docx".
        String finalFileName = String.format("%s详细设计文档%s.docx", appInfo.getAppName(), StringUtils.isNotBlank(appInfo.getAppVersion()) ? ("-" + appInfo.getAppVersion()) : "");
        infData.put("appInfPackage", new DocxRenderData(new File(wordTemplatePath + APP_MERGE_DOC), inf_packageData));
        // The app name is part of the file name, so a name containing a path separator or a ".."
        // component fails this check with IOException.
        checkDirectChild(projectTmpPath + File.separator, projectTmpPath + File.separator + finalFileName);
        // The final document is written directly under projectTmpPath, outside the per-app
        // directory, so deleting that directory leaves it behind; it is removed separately after
        // the download.
        String result = renderMultipleDocx(wordTemplatePath, APP_INTERFACE, projectTmpPath + File.separator + finalFileName, infData);
        logger.info("生成接口文档 最终结果 {}", result);
        // fixWordFormat rewrites the rendered file in place and returns the same path.
        result = fixWordFormat(result);

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(result);
            response.setContentType("application/msword;charset=utf-8");
            // The file name's bytes in the platform default charset are read back as ISO-8859-1,
            // so the header carries those raw bytes unchanged for the client to decode.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(finalFileName.getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead;
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            logger.info(appId + "生成word结束，耗时：" + (System.currentTimeMillis() - start) + "ms!");
            // Cleanup happens only after a complete copy. If any step in the try fails, the error
            // is logged, nothing is rethrown, and the temporary directory and final file stay on
            // disk.
            FileUtils.deleteDirectory(tempDirF);
            file.delete();
        } catch (Exception e) {
            logger.error("文件生成失败：", e);
        } finally {
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    /**
     * Accepts path only when its parent, after both are made absolute and normalised, equals the
     * directory that prefix denotes. Appending "x" to prefix makes a child path whose parent is
     * that directory: "/tmp/" and "/tmp/abc.docx" both give "/tmp" and pass, while "/tmp/a/b.docx"
     * or "/tmp/../etc/b" fail. For a prefix without a trailing separator such as "/tmp", "/tmpx"
     * has parent "/", so path must then be a sibling like "/tmpName.xlsx".
     */
    private static void checkDirectChild(String prefix, String path) throws IOException {
        Path expected = Paths.get(prefix + "x").toAbsolutePath().normalize().getParent();
        Path actual = Paths.get(path).toAbsolutePath().normalize().getParent();
        if (!Objects.equals(expected, actual)) {
            throw new IOException("Invalid file path: " + path);
        }
    }

    /**
     * Rewrites each paragraph whose text ends in "p3" or "p4". The first paragraph with a marker
     * fixes the style id for that marker, and every later one is given that style. All runs but
     * the first are then removed, and the first run's text becomes the paragraph text minus its
     * last two characters, so "Order queryp3" becomes "Order query" in one run. The file is
     * overwritten in place.
     */
    private String fixWordFormat(String filePath)  throws IOException {
        InputStream is = null;
        try{
            is = new FileInputStream(filePath);
            XWPFDocument doc = new XWPFDocument(is);
            List<XWPFParagraph> paras = doc.getParagraphs();
            String p3StyleId = null;
            String p4StyleId = null;
            for(XWPFParagraph pp : paras) {
                if(pp.getParagraphText().endsWith("p3")) {
                    if(p3StyleId == null) {
                        p3StyleId = pp.getStyleID();
                    }else {
                        pp.setStyle(p3StyleId);
                    }
                    List<XWPFRun> runs = pp.getRuns();
                    String ppText = pp.getParagraphText();
                    // getRuns reflects the paragraph's own run list, so its size shrinks with each
                    // removal; index 1 is removed until only the first run is left.
                    while(runs.size() > 1) {
                        pp.removeRun(1);
                    }
                    XWPFRun run = runs.get(0);
                    // setText with position 0 replaces the run's first text element instead of
                    // appending to it.
                    run.setText(ppText.substring(0, ppText.length() - 2),0);
                }else if(pp.getParagraphText().endsWith("p4")) {
                    if(p4StyleId == null) {
                        p4StyleId = pp.getStyleID();
                    }else {
                        pp.setStyle(p4StyleId);
                    }
                    List<XWPFRun> runs = pp.getRuns();
                    String ppText = pp.getParagraphText();
                    while(runs.size() > 1) {
                        pp.removeRun(1);
                    }
                    XWPFRun run = runs.get(0);
                    run.setText(ppText.substring(0, ppText.length() - 2),0);
                }
            }
            // The document was read fully into memory when it was opened, so this stream can
            // truncate and rewrite the same file; doc is closed even if writing fails.
            try (FileOutputStream os = new FileOutputStream(filePath)) {
                doc.write(os);
            } finally {
                doc.close();
            }
        }catch (IOException e) {
            throw e;
        }finally {
            IOUtils.closeQuietly(is);
        }


        return filePath;
    }

    /**
     * Compiles the template at templatePath+templateName, renders data into it (including nested
     * DocxRenderData pieces), writes the result to resultPath and returns that path. I/O failures
     * are printed and rethrown as UncheckedIOException, so one failing piece aborts the whole
     * export; the template and stream are closed in every case.
     */
    private static String renderMultipleDocx(String templatePath, String templateName,
                                             String resultPath, Map<String, Object> data) {
        XWPFTemplate template = null;
        FileOutputStream out = null;
        try {
            template = XWPFTemplate.compile(templatePath + templateName).render(data);
            out = new FileOutputStream(resultPath);
            template.write(out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } finally {
            WordResourceCloseUtil.closeXWPFTemplate(template);
            WordResourceCloseUtil.closeOutputStream(out);
        }
        return resultPath;
    }

    /**
     * Works like renderMultipleDocx but registers policyInstance under the tag name policyName.
     * The template's tag of that name is then rendered by the policy from data's entry with the
     * same key, which callers here always name "list".
     */
    public static String renderOnePiece(String templatePath, String templateName,
                                        String resultPath, Map<String, Object> data, String policyName, DynamicTableRenderPolicy policyInstance) {
        XWPFTemplate template = null;
        FileOutputStream out = null;
        try {
            Configure config = Configure.newBuilder().customPolicy(policyName, policyInstance).build();
            template = XWPFTemplate.compile(templatePath + templateName, config).render(data);
            out = new FileOutputStream(resultPath);
            template.write(out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } finally {
            WordResourceCloseUtil.closeXWPFTemplate(template);
            WordResourceCloseUtil.closeOutputStream(out);
        }
        return resultPath;
    }

    @RequestMapping(value = "paas/apps/gen/excel/downLoad/{appId}", method = RequestMethod.GET)
    public void generateInfExcel(@PathVariable("appId") String appId, HttpServletResponse response) throws IOException {
        // Writes the workbook in two passes. The first pass opens inf_template.xlsx, which
        // supplies sheet 0 for the index and sheet 1 for the detail layout. It clones the detail
        // sheet once per service and inserts rows for every input and output table. The second
        // pass reopens that result as a template and fills the index rows, each sheet's tables and
        // its heading; the file is then sent to the response and deleted.
        long start = System.currentTimeMillis();
        //查询服务信息
        SrvModelInfoVO infoParam = new SrvModelInfoVO();
        infoParam.setAppId(appId);
        infoParam.setSize(Integer.MAX_VALUE);
        infoParam.setSrvModelCatalogs(Arrays.asList(SrvModelCatalogEnum.ComponentServer.getCode(),SrvModelCatalogEnum.IntegerServer.getCode()));
        List<SrvModelInfoVO> infoList = srvModelInfoService.queryAllOwner(infoParam);
        PaasAppsInfoVO appInfo = new PaasAppsInfoVO();
        appInfo.setAppId(appId);
        // The app must exist, because its name and version are read for the file name and the
        // index rows.
        appInfo = paasAppsInfoService.queryByPk(appInfo);
        // Same naming rule as the Word export: app name, fixed title and "-<version>" only when
        // the version is non-blank.
        String fileName = String.format("%s接口定义文档%s.xlsx", appInfo.getAppName(), (StringUtils.isNotBlank(appInfo.getAppVersion()) ? ("-" + appInfo.getAppVersion()) : ""));
        //封装数据

        List<IndexInfo> indexList = new ArrayList<>(infoList.size());
        // inoutMap maps srvModelId+ioType to a list of field lists, one per table that has at
        // least one field. srvModelId+tableModelId+ioType+"H" maps to the inout VO that labels
        // each table. Var-kind inouts are not skipped here, but only the Input and Output keys are
        // read later.
        Map<String, Object> inoutMap = new HashMap<>();
        for (SrvModelInfoVO info : infoList) {
            IndexInfo ii = new IndexInfo();
            ii.setSrvModelCode(info.getSrvModelCode());
            ii.setSrvModelDesc(info.getSrvModelDesc());
            ii.setSrvModelName(info.getSrvModelName());
            ii.setAppVesion(appInfo.getAppVersion());
            // The API path is "/api/" plus the lower-cased service code, so "QueryOrder" gives
            // "/api/queryorder".
            ii.setApiUrl("/api/" + info.getSrvModelCode().toLowerCase());
            ii.setSrvModelId(info.getSrvModelId());
            indexList.add(ii);
            //查询服务数据结构
            SrvModelInoutVO inoutParam = new SrvModelInoutVO();
            inoutParam.setSrvModelId(info.getSrvModelId());
            List<SrvModelInoutVO> inoutList = srvModelInoutService.queryAllOwnerNotPage(inoutParam);
            if (CollectionUtils.isNotEmpty(inoutList)) {
                for (SrvModelInoutVO inout : inoutList) {
                    List<List<FieldInfo>> list = (List<List<FieldInfo>>) inoutMap.get(inout.getSrvModelId() + inout.getIoType());
                    List<FieldInfo> fieldList = new ArrayList<>();
                    //获取输入输出参数信息
                    ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                    fieldParam.setObjectId(inout.getTableModelId());
                    List<ModelTableFieldVO> tableFields = modelTableFieldService.queryModelTableField(fieldParam);
                    // Sequence numbers are positions 1..n in the returned order, replacing the
                    // fieldOrder value createByModelTableField set.
                    for (int k=0;k<tableFields.size();k++) {
                        ModelTableFieldVO tableField = tableFields.get(k);
                        FieldInfo fieldInfo = FieldInfo.createByModelTableField(tableField);
                        fieldInfo.setSeq(String.valueOf(k+1));
                        fieldList.add(fieldInfo);
                    }
                    // A table with no fields gets no list entry, so it produces neither sheet rows
                    // nor fill data, though its "H" entry is still stored.
                    if (CollectionUtils.isNotEmpty(fieldList)) {
                        if (list == null) {
                            list = new ArrayList<>();
                            inoutMap.put(inout.getSrvModelId() + inout.getIoType(), list);
                        }
                        list.add(fieldList);
                    }
                    inoutMap.put(inout.getSrvModelId() + inout.getTableModelId() + inout.getIoType() + "H", inout);
                }
            }
        }
        // As in the Word export, the template directory is opened as plain files.
        String excelTemplatePath = this.getClass().getClassLoader().getResource("template/xlsx/").getPath();
        // fileName is appended to projectTmpPath without a separator, and checkDirectChild gets
        // the same unseparated prefix, so the check matches where the file is actually written.
        fileName = projectTmpPath + fileName;
        checkDirectChild(projectTmpPath, fileName);
        String templateFileName = excelTemplatePath + "inf_template.xlsx";
        // The intermediate copy "<appId>-temp.xlsx" goes in the same place; the second pass reads
        // its template from it.
        String excelTempFile = projectTmpPath + appId + "-temp.xlsx";
        checkDirectChild(projectTmpPath, excelTempFile);
        ExcelWriterBuilder writerBuilder = EasyExcel.write(fileName);
        ExcelWriter excelWriter = writerBuilder.withTemplate(templateFileName).build();
        // The cached workbook is the in-memory template that EasyExcel writes out on finish, so
        // POI edits made to it here end up in fileName.
        Workbook workbook = excelWriter.writeContext().writeWorkbookHolder().getCachedWorkbook();
        //先将内页克隆出来

        int sheetCount = indexList.size();
        // Sheet 0 stays the index, and sheets 1..n become the services in indexList order. Sheet i
        // is cloned before it is edited, so the copy is still the untouched layout. POI appends
        // the clone as the last sheet, which is index i+1 while sheet i is last. With 3 services:
        // clone 1→2 and edit 1, clone 2→3 and edit 2, then edit 3 without cloning. With no
        // services nothing runs.
        for (int i = 1; i <= sheetCount; i++) {
            if (i < sheetCount) {
                excelWriter.writeContext().writeWorkbookHolder().getCachedWorkbook().cloneSheet(i);
            }
            IndexInfo currentInfo = indexList.get(i - 1);
            // Sheets are named by service code, and the index hyperlinks target these names, so
            // codes must be distinct and valid as sheet names.
            workbook.setSheetName(i, currentInfo.getSrvModelCode());
            Sheet currentSheet = workbook.getSheetAt(i);
            // Row 7 is the first row below the template's input block at rows 4–6. Each call
            // returns the next free row for the one after it.
            int destRow = 7;
            destRow = copySubTableForFill(inoutMap, currentInfo, IOType.Input, workbook, currentSheet, destRow);
            destRow = copySubTableForFill(inoutMap, currentInfo, IOType.Output, workbook, currentSheet, destRow);
        }
        // Finishing writes the structural pass to fileName. The copy below becomes the second
        // pass's template, because the second writer writes to fileName again.
        excelWriter.finish();
        try {FileUtils.copyFile(new File(fileName), new File(excelTempFile));} catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        writerBuilder = EasyExcel.write(fileName);
        excelWriter = writerBuilder.withTemplate(excelTempFile).build();

        // Registers a handler for the index fill. For every cell in column 0 below the header row,
        // it adds an in-workbook link to A1 of the sheet named by that cell's text, so
        // "QueryOrder" links to "'QueryOrder'!A1". The quotes keep sheet names with spaces valid.
        WriteSheet writeSheet = EasyExcel.writerSheet().registerWriteHandler(new AbstractCellWriteHandler() {

            @Override
            public void afterCellDispose(WriteSheetHolder writeSheetHolder, WriteTableHolder writeTableHolder, List<CellData> cellDataList, Cell cell, Head head, Integer relativeRowIndex, Boolean isHead) {
                if (cell.getRowIndex() > 0 && cell.getColumnIndex() == 0) {
                    CreationHelper createHelper = writeSheetHolder.getSheet().getWorkbook().getCreationHelper();
                    Hyperlink hyperlink = createHelper.createHyperlink(HyperlinkType.DOCUMENT);
                    hyperlink.setAddress("'" + cellDataList.get(0).getStringValue() + "'!A1");
                    cell.setHyperlink(hyperlink);

                }
            }
        }).build();
        // The index gets one row per service, in the same order the detail sheets were created and
        // named.
        excelWriter.fill(indexList, writeSheet);
        int startSheet = 1;
        for (IndexInfo ii : indexList) {
            logger.info("fill index {}", startSheet);
            // startSheet runs 1..n in indexList order, matching the sheet order and names set by
            // the first pass.
            ExcelWriterSheetBuilder builder = EasyExcel.writerSheet(startSheet);
            WriteSheet writeTableSheet = builder.build();
            FillConfig.builder().forceNewRow(Boolean.TRUE).build();
            // Fill names match the placeholders set up in the first pass. Inputs are "input",
            // "input1", "input2", and so on, because the first input table keeps the template's
            // own "input" placeholders.
            List<List<FieldInfo>> inputList = (List<List<FieldInfo>>) inoutMap.get(ii.getSrvModelId() + IOType.Input.getCode());
            if (CollectionUtils.isNotEmpty(inputList)) {
                for (int i = 0; i < inputList.size(); i++) {
                    List<FieldInfo> fieldList = inputList.get(i);
                    String name = "input";
                    if (i > 0) name += i;
                    excelWriter.fill(new FillWrapper(name, fieldList), writeTableSheet);
                }
            }
            List<List<FieldInfo>> outputList = (List<List<FieldInfo>>) inoutMap.get(ii.getSrvModelId() + IOType.Output.getCode());
            if (CollectionUtils.isNotEmpty(outputList)) {
                for (int i = 0; i < outputList.size(); i++) {
                    List<FieldInfo> fieldList = outputList.get(i);
                    // Outputs are always numbered from "output0", because every output table is a
                    // copied block whose placeholders were renamed with its zero-based index.
                    String name = "output" + i;
                    excelWriter.fill(new FillWrapper(name, fieldList), writeTableSheet);
                }
            }
            Map<String, String> headMap = new HashMap<>();
            headMap.put("srvModelCode", ii.getSrvModelCode());
            headMap.put("srvModelName", ii.getSrvModelName());
            // The heading placeholders srvModelCode and srvModelName are filled last, from a plain
            // map.
            excelWriter.fill(headMap, writeTableSheet);
            startSheet++;
        }
        // The index sheet is made active so the workbook opens on it.
        excelWriter.writeContext().writeWorkbookHolder().getWorkbook().setActiveSheet(0);
        excelWriter.finish();
        // The intermediate template is deleted right after finish; the final file is deleted only
        // after a successful download.
        FileUtils.deleteQuietly(new File(excelTempFile));

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(fileName);
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The download uses the bare file name rather than the full path, with the same byte
            // reinterpretation as the Word export.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(file.getName().getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead;
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            logger.info(appId + "生成excel结束，耗时：" + (System.currentTimeMillis() - start) + "ms!");
            // On failure the error is only logged and the workbook stays under projectTmpPath.
            file.delete();
        } catch (Exception e) {
            logger.error("文件生成失败：", e);
        } finally {
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    /**
     * One index-sheet row per service; the annotated fields become the index columns. srvModelId
     * is excluded from output and only finds the service's tables in inoutMap.
     */
    public static class IndexInfo{

        @ExcelProperty(value = "接口名称")
        private String srvModelCode;
        @ExcelProperty(value = "接口名称-中文")
        private String srvModelName;
        @ExcelProperty(value = "接口说明")
        private String srvModelDesc;
        @ExcelProperty(value = "版本")
        private String appVesion;
        @ExcelProperty(value = "路径")
        private String apiUrl;
        @ExcelIgnore
        private String srvModelId;

        public String getSrvModelId() {
            return srvModelId;
        }

        public void setSrvModelId(String srvModelId) {
            this.srvModelId = srvModelId;
        }

        public String getSrvModelCode() {
            return srvModelCode;
        }

        public void setSrvModelCode(String srvModelCode) {
            this.srvModelCode = srvModelCode;
        }

        public String getSrvModelName() {
            return srvModelName;
        }

        public void setSrvModelName(String srvModelName) {
            this.srvModelName = srvModelName;
        }

        public String getSrvModelDesc() {
            return srvModelDesc;
        }

        public void setSrvModelDesc(String srvModelDesc) {
            this.srvModelDesc = srvModelDesc;
        }

        public String getAppVesion() {
            return appVesion;
        }

        public void setAppVesion(String appVesion) {
            this.appVesion = appVesion;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

    }

    /**
     * One row of an input or output parameter table on a detail sheet. The header arrays put a
     * shared top cell over each column. objectId is excluded from output and links the row back to
     * its table model for the "H" lookup in copySubTableForFill.
     */
    public static class FieldInfo {
        @ExcelProperty(value = {"参数名称", "序号"})
        private String seq;
        @ExcelProperty(value = {"参数名称", "中文名称"})
        private String fieldName;
        @ExcelProperty(value = {"参数名称", "英文名称"})
        private String fieldCode;
        @ExcelProperty(value = {"参数名称", "类型"})
        private String fieldType;
        @ExcelProperty(value = {"参数名称", "取值范围"})
        private String fieldLength;
        @ExcelProperty(value = {"参数名称", "校验类型"})
        private String validType;
        @ExcelProperty(value = {"参数名称", "字段项说明"})
        private String fieldDesc;
        @ExcelProperty(value = {"参数名称", "必填类型"})
        private String isAllowNull;
        @ExcelIgnore
        private String objectId;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldCode() {
            return fieldCode;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public String getFieldLength() {
            return fieldLength;
        }

        public void setFieldLength(String fieldLength) {
            this.fieldLength = fieldLength;
        }

        public String getValidType() {
            return validType;
        }

        public void setValidType(String validType) {
            this.validType = validType;
        }

        public String getFieldDesc() {
            return fieldDesc;
        }

        public void setFieldDesc(String fieldDesc) {
            this.fieldDesc = fieldDesc;
        }

        public String getIsAllowNull() {
            return isAllowNull;
        }

        public void setIsAllowNull(String isAllowNull) {
            this.isAllowNull = isAllowNull;
        }

        /**
         * Turns a table field into a sheet row. The code goes through TmModelUtil.fieldToProperty,
         * the length becomes text and the database type is mapped by fieldTypeToJavaType. An
         * isAllowNull of exactly "Y" becomes "M", and anything else, null included, becomes "O".
         * The caller overwrites the seq set here.
         */
        public static FieldInfo createByModelTableField(ModelTableFieldVO field) {
            FieldInfo fieldInfo = new FieldInfo();
            fieldInfo.setObjectId(field.getObjectId());
            fieldInfo.setFieldCode(TmModelUtil.fieldToProperty(field.getFieldCode()));
            fieldInfo.setFieldName(field.getFieldName());
            fieldInfo.setFieldDesc(field.getFieldDesc());
            fieldInfo.setFieldLength(String.valueOf(field.getFieldLength()));
            fieldInfo.setFieldType(fieldTypeToJavaType(field.getFieldType()));
            if(field.getIsAllowNull() != null && field.getIsAllowNull().equals("Y")) {
                fieldInfo.setIsAllowNull("M");
            }else {
                fieldInfo.setIsAllowNull("O");
            }
            fieldInfo.setSeq(String.valueOf(field.getFieldOrder()));
            return fieldInfo;
        }
    }
    /**
     * Maps a database column type, ignoring case, to a Java type name. Character, text, date/time,
     * LONG and LONGBLOB types give "String"; INT, SMALLINT and MEDIUMINT give "Integer"; DECIMAL,
     * NUMBER and BIGINT give "BigDecimal". A null or empty type returns a fixed invalid-type
     * message, and any other type returns the upper-cased input, so "float" gives "FLOAT".
     */
    public static final String fieldTypeToJavaType(String fieldType){
        if(StringUtils.isEmpty(fieldType)){
            return "无效数据类型";
        }
        fieldType = fieldType.toUpperCase();

        if("VARCHAR".equals(fieldType) || "VARCHAR2".equals(fieldType) || "CLOB".equals(fieldType)
                || "CHAR".equals(fieldType) || "NCHAR".equals(fieldType) || "CHAR2".equals(fieldType)
                || "TIMESTAMP".equals(fieldType) || "TEXT".equals(fieldType) || "LONG".equals(fieldType) || "DATE".equals(fieldType) || "LONGBLOB".equals(fieldType) || "DATETIME".equals(fieldType) || "NVARCHAR".equals(fieldType)){
            return "String";
        }else if("INT".equals(fieldType) || "SMALLINT".equals(fieldType) || "MEDIUMINT".equals(fieldType)){
            return "Integer";
        }else if("DECIMAL".equals(fieldType) || "NUMBER".equals(fieldType) || "BIGINT".equals(fieldType)){
            return "BigDecimal";
        }
        return fieldType;
    }

    /**
     * Copies row sourceRowNum to destinationRowNum within one sheet. If the destination row
     * exists, it and every row below move down one first, so nothing is overwritten. Each cell up
     * to the source's last cell then gets a new style cloned from the source, plus its comment,
     * hyperlink and value, and missing source cells leave an empty cell. The source row must exist
     * and lie above the destination, because the shift moves rows at and below the destination.
     */
    private static void copyRow(Workbook workbook, Sheet worksheet, int sourceRowNum, int destinationRowNum) {
        // Get the source / new row
        Row newRow = worksheet.getRow(destinationRowNum);
        Row sourceRow = worksheet.getRow(sourceRowNum);

        // If the row exist in destination, push down all rows by 1 else create a new row
        if (newRow != null) {
            worksheet.shiftRows(destinationRowNum, worksheet.getLastRowNum(), 1);
            newRow = worksheet.createRow(destinationRowNum);
        } else {
            newRow = worksheet.createRow(destinationRowNum);
        }

        // Loop through source columns to add to new row
        for (int i = 0; i < sourceRow.getLastCellNum(); i++) {
            // Grab a copy of the old/new cell
            Cell oldCell = sourceRow.getCell(i);
            Cell newCell = newRow.createCell(i);

            // If the old cell is null jump to next cell
            if (oldCell == null) {
                newCell = null;
                continue;
            }

            // Copy style from old cell and apply to new cell
            CellStyle newCellStyle = workbook.createCellStyle();
            newCellStyle.cloneStyleFrom(oldCell.getCellStyle());
            newCell.setCellStyle(newCellStyle);

            // If there is a cell comment, copy
            if (oldCell.getCellComment() != null) {
                newCell.setCellComment(oldCell.getCellComment());
            }

            // If there is a cell hyperlink, copy
            if (oldCell.getHyperlink() != null) {
                newCell.setHyperlink(oldCell.getHyperlink());
            }

            // Set the cell data type
            if(oldCell.getCellType() == CellType.BLANK) {
                newCell.setBlank();
            }else if(oldCell.getCellType() == CellType.BOOLEAN) {
                newCell.setCellValue(oldCell.getBooleanCellValue());
            }else if(oldCell.getCellType() == CellType.ERROR) {
                newCell.setCellValue(oldCell.getErrorCellValue());
            }else if(oldCell.getCellType() == CellType.FORMULA) {
                newCell.setCellValue(oldCell.getCellFormula());
            }else if(oldCell.getCellType() == CellType.NUMERIC) {
                newCell.setCellValue(oldCell.getNumericCellValue());
            }else if(oldCell.getCellType() == CellType.STRING) {
                newCell.setCellValue(oldCell.getRichStringCellValue());
            }
        }
    }

    /**
     * Lays out every table of one kind for one service and returns the next free row. Template
     * rows 4, 5 and 6 are the pattern: a title row, a column header row and a fill row with
     * placeholders containing "input.". The first input table uses that block in place, and every
     * other table gets a copy at destRow with its own title and placeholders renamed. After each
     * table, fieldList.size()-1 empty rows go in under its fill row, so the fill has one row per
     * field without overwriting what follows.
     */
    private int copySubTableForFill(Map<String, Object> inoutMap, IndexInfo currentInfo, IOType ioType, Workbook workbook, Sheet currentSheet, int destRow) {
        List<List<FieldInfo>> fieldLists = (List<List<FieldInfo>>) inoutMap.get(currentInfo.getSrvModelId() + ioType.getCode());
        // A service with no tables of this kind leaves destRow unchanged.
        if (fieldLists == null) return destRow;
        int[] copySrcRow = new int[]{4,5,6};
        int start = 0;
        for (int tableIndex = 0; tableIndex < fieldLists.size(); tableIndex++) {
            List<FieldInfo> fieldList = fieldLists.get(tableIndex);
            // Empty lists would be skipped without advancing start, but the caller stores only
            // non-empty lists.
            if (CollectionUtils.isEmpty(fieldList)) continue;
            if (start == 0 && IOType.Input == ioType) {
                // Finds the table's VO through the first field's objectId, relying on it matching
                // the tableModelId the fields were queried by.
                SrvModelInoutVO inout = (SrvModelInoutVO) inoutMap.get(currentInfo.getSrvModelId() + fieldList.get(0).getObjectId() + IOType.Input.getCode() + "H");
                Row firstRow = currentSheet.getRow(4);
                Cell firstCell = firstRow.getCell(0);
                // The title cell names the input table model and the class name TmModelUtil
                // derives from its code.
                firstCell.setCellValue(String.format("输入（%s %s）", inout.getTableModelName(), TmModelUtil.modelCodeToClassName(inout.getTableModelCode())));
                // With 3 fields, empty rows 7 and 8 are inserted, shifting anything already there
                // down, so fill row 6 plus the two new rows hold the three fields, and destRow
                // moves from 7 to 9.
                for (int j = 1; j < fieldList.size(); j++) {
                    if (currentSheet.getRow(6 + j) == null) {
                        currentSheet.createRow(6 + j);
                        continue;
                    }
                    currentSheet.shiftRows(6 +j, currentSheet.getLastRowNum(), 1);
                    currentSheet.createRow(6 + j);
                }
                destRow = destRow + fieldList.size() - 1;
            } else {
                SrvModelInoutVO inout = (SrvModelInoutVO) inoutMap.get(currentInfo.getSrvModelId() + fieldList.get(0).getObjectId() + ioType.getCode() + "H");
                int firstHead = destRow;
                // Copies rows 4–6 to destRow..destRow+2, leaving destRow just past the new fill
                // row: from destRow 9 the title lands at 9, the header at 10, the fill row at 11,
                // and destRow becomes 12.
                for (int src : copySrcRow) {
                    copyRow(workbook, currentSheet, src, destRow++);
                }
                Row firstRow = currentSheet.getRow(firstHead);
                Cell firstCell = firstRow.getCell(0);
                if (IOType.Input == ioType) {
                    firstCell.setCellValue(String.format("输入（%s %s）", inout.getTableModelName(), TmModelUtil.modelCodeToClassName(inout.getTableModelCode())));
                } else {
                    firstCell.setCellValue(String.format("输出（%s %s）", inout.getTableModelName(), TmModelUtil.modelCodeToClassName(inout.getTableModelCode())));
                }
                // Renames placeholders in the copied fill row. For the second input table (start
                // 1), "input" becomes "input1". Outputs become "output<start>" because the pattern
                // row always comes from the input block.
                Row fillRow = currentSheet.getRow(firstHead + 2);
                for (int i = 0; i < fillRow.getLastCellNum(); i++) {
                    Cell cell = fillRow.getCell(i);
                    String cellString = cell.getStringCellValue();
                    if (cellString.contains("input.") && IOType.Input == ioType) {
                        cellString = cellString.replaceAll("input", "input" + start);
                        cell.setCellValue(cellString);
                    } else if (cellString.contains("input.") && IOType.Output == ioType) {
                        cellString = cellString.replaceAll("input", "output" + start);
                        cell.setCellValue(cellString);
                    }
                }
                // Same row insertion as for the first input: with 2 fields, one empty row goes in
                // at firstHead+3, and destRow, already firstHead+3, becomes firstHead+4.
                int blankRow = firstHead + 2;
                for (int j = 1; j < fieldList.size(); j++) {
                    if (currentSheet.getRow(blankRow + j) == null) {
                        currentSheet.createRow(blankRow + j);
                        continue;
                    }
                    currentSheet.shiftRows(blankRow + j, currentSheet.getLastRowNum(), 1);
                    currentSheet.createRow(blankRow + j);
                }
                destRow = destRow + fieldList.size() - 1;
            }
            // start counts the tables of this kind laid out so far, so it equals the fill-name
            // suffix the second pass uses.
            start++;
        }
        return destRow;
    }

}
