/*
 * Exposes REST endpoints under /api for service models. Most handlers pass their input to
 * SrvModelInfoService and wrap the result with getResponseData from the base controller. Create
 * and update also build or sync derived variable models, depending on the catalog code. Reordering
 * swaps the order values of two models, first numbering every model in the app package when either
 * one has no value. The project init endpoint calls initBizModel once for each table object. The
 * Excel import reads interface rows from the first sheet, builds parameter tables from the sheets
 * named after each interface, merges tables that share an object code, and passes everything to
 * saveImportExcelData.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.read.builder.ExcelReaderBuilder;
import com.alibaba.excel.read.metadata.ReadSheet;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.DomainVarType;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.common.enums.ObjectType;
import com.lorrevo.tdpaas.common.enums.SrvModelCatalogEnum;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfoRef;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfo2VO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoExcelVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoTableExcelVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * The only fields are the injected services, so all per-request state lives in locals, including
 * the lists and maps that the anonymous Excel listeners fill during upload.
 */
@RestController
@RequestMapping("/api")
public class SrvModelInfoController  extends AbstractController {

    /**
     * The main service. It handles queries, updates, ordering, variable-model generation,
     * validation and Excel import and export.
     */
    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;

    @Autowired
    @Qualifier("osrvArrangeVarServiceImpl")
    private OsrvArrangeVarService osrvArrangeVarService;

    /**
     * Used only by queryThumbnailList, which fetches the input and output parameters of each
     * listed model.
     */
    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;

    /**
     * Used to resolve an app's projectId, which initDataServiceModel needs as its second argument.
     */
    @Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;

    /**
     * Used only by initAppBizModel, to list the table objects of a project.
     */
    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    @RequestMapping(value= "/srv/model/infos", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<SrvModelInfoVO>> querySrvModelInfoAll(SrvModelInfoVO vo) {
        List<SrvModelInfoVO> outputVo =  srvModelInfoService.queryAllOwner3(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value= "/srv/model/infos/sys", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<SrvModelInfoVO>> querySrvModelOnSysCodeByPage(SrvModelInfoVO vo) {
        List<SrvModelInfoVO> outputVo =  srvModelInfoService.querySrvModelOnSysCodeByPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value= "/srv/model/infos/not/page", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<SrvModelInfoVO>> querySrvModelInfos(SrvModelInfoVO vo) {
        List<SrvModelInfoVO> outputVo =  srvModelInfoService.queryAllOwnerNotPage(vo);
        return getResponseData(outputVo);
    }

    /**
     * Unlike the parameter-bound queries above, this one reads a JSON body and returns the
     * SrvModelInfo2VO shape from queryAllOwner2.
     */
    @RequestMapping(value= "/srv/model/infos2", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<SrvModelInfo2VO>> querySrvModelInfoAll2(@RequestBody SrvModelInfoVO vo) {
        List<SrvModelInfo2VO> outputVo =  srvModelInfoService.queryAllOwner2(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value= "/srv/model/infos2/tableModelId", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<SrvModelInfo2VO> querySrvModelInfoByTableModelId(@RequestBody SrvModelInfoVO vo) {
        SrvModelInfo2VO outputVo =  srvModelInfoService.queryByTableModelId(vo);
        return getResponseData(outputVo);
    }

    /**
     * A VO carrying only the id is built, so queryByPk looks the model up by primary key alone.
     */
    @RequestMapping(value = "/srv/model/info/{srvModelId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<SrvModelInfoVO> queryByPk(@PathVariable("srvModelId") String srvModelId) {
        SrvModelInfoVO inVo = new SrvModelInfoVO();
        inVo.setSrvModelId(srvModelId);
        SrvModelInfoVO outputVo = srvModelInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * Returns the boolean that the service reports for regenerating the model's domain services.
     */
    @RequestMapping(value = "/srv/model/info/regenerate/{srvModelId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<Boolean> regenerateDomainServices(@PathVariable("srvModelId") String srvModelId) {
        boolean regenerated = srvModelInfoService.regenerateDomainServices(srvModelId);
        return getResponseData(regenerated);
    }

    /**
     * Takes no input and returns the count that the service reports from its adjustment.
     */
    @RequestMapping(value = "/srv/model/info/field/Parameters", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<Integer> fieldServiceEntryAndExitParametersAdjustment(){
        int adjustedCount = srvModelInfoService.fieldServiceEntryAndExitParametersAdjustment();
        return getResponseData(adjustedCount);
    }

    /**
     * A DELETE whose key travels in a JSON body rather than in the path; the response carries the
     * affected-row count.
     */
    @RequestMapping(value = "/srv/model/info", method = { RequestMethod.DELETE })
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody SrvModelInfoVO inSrvModelInfoVo) {
        int outputVo = srvModelInfoService.deleteByPk(inSrvModelInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/info", method = { RequestMethod.PUT })
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody SrvModelInfoVO inSrvModelInfoVo) {
        // The pre-update snapshot is taken first so that updateOsrvVarModel can compare the stored
        // values before and after the change.
        SrvModelInfoVO oldSrvModelInfo = srvModelInfoService.queryByPk(inSrvModelInfoVo);
        int outputVo = srvModelInfoService.updateByPk(inSrvModelInfoVo);
        // 当为构件或集成服务时，同步到srvOS模型
        inSrvModelInfoVo = srvModelInfoService.queryByPk(inSrvModelInfoVo);
        // The check runs on the reloaded record, so the catalog as stored after the update decides
        // whether the sync runs; only ComponentServer and IntegerServer trigger it.
        if (inSrvModelInfoVo.getSrvModelCatalog().equals(SrvModelCatalogEnum.ComponentServer.getCode())
                || inSrvModelInfoVo.getSrvModelCatalog().equals(SrvModelCatalogEnum.IntegerServer.getCode())) {
            srvModelInfoService.updateOsrvVarModel(inSrvModelInfoVo, oldSrvModelInfo);
        }
        // The response carries the update count; the sync result is not reported.
        return getResponseData(outputVo);
    }


    /**
     * Takes raw domain objects rather than VOs and returns whatever count batchUpdateSrvModelOpen
     * reports.
     */
    @RequestMapping(value = "/srv/model/info/batch", method = { RequestMethod.PUT })
    @ResponseBody
    public ResponseData<Integer> batchUpdateSrvModelOpen(@RequestBody List<SrvModelInfo> modelList) {
        Integer outputVo = srvModelInfoService.batchUpdateSrvModelOpen(modelList);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/info", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<String> insertSrvModelInfo(@RequestBody SrvModelInfoVO inSrvModelInfoVo) {
        // Fills the login user fields on the VO, which supply the creator id.
        setUserInfoToVO(inSrvModelInfoVo);
        // The id is generated here and returned on success, so the client receives the new key
        // without a second query.
        String srvModelId = UUIDUtil.getUUID();
        inSrvModelInfoVo.setCreateUser(inSrvModelInfoVo.getLoginUserId());
        inSrvModelInfoVo.setCreateTime(TimeUtil.getCurrentDateTime());
        inSrvModelInfoVo.setSrvModelId(srvModelId);
        int outputVo = srvModelInfoService.insertSrvModelInfo(inSrvModelInfoVo);
        // ComponentServer, IntegerServer and SdkServer get a variable model generated with flag
        // false. SrvServer instead initialises data-service models for the app's project. Any
        // other catalog is only inserted.
        if ( (inSrvModelInfoVo.getSrvModelCatalog().equals(SrvModelCatalogEnum.ComponentServer.getCode()))
                || (inSrvModelInfoVo.getSrvModelCatalog().equals(SrvModelCatalogEnum.IntegerServer.getCode()))
                || (inSrvModelInfoVo.getSrvModelCatalog().equals(SrvModelCatalogEnum.SdkServer.getCode())) ) {
            srvModelInfoService.generateOsrvVarModel(inSrvModelInfoVo, false);
        }
        else if (inSrvModelInfoVo.getSrvModelCatalog().equals(SrvModelCatalogEnum.SrvServer.getCode())) {
            PaasAppsInfoVO appParam = new PaasAppsInfoVO();
            appParam.setAppId(inSrvModelInfoVo.getAppId());
            // The app must exist, because its projectId is read straight from the lookup result.
            PaasAppsInfoVO appInfo = paasAppsInfoService.queryByPk(appParam);
            srvModelInfoService.initDataServiceModel(inSrvModelInfoVo.getAppId(), appInfo.getProjectId(), inSrvModelInfoVo,false, true,String.valueOf(inSrvModelInfoVo.getSrvModelType()));
        }
        // Success means exactly one row was inserted; otherwise the data is null, even though the
        // generation step above has already run.
        if (outputVo == 1) {
            return getResponseData(srvModelId);
        }
        return getResponseData(null);
    }

    /**
     * 处理服务排序情况
     * @param order
     * @param firstId
     * @param secondId
     * @return
     */
    @RequestMapping(value = "/srv/model/info/order/{order}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<String> dealWithSrvOrder(@PathVariable("order") String order,
                                                 @RequestParam("firstId") String firstId,
                                                 @RequestParam("secondId") String secondId) {
        // Both models are loaded by id first; if either is missing, a failure message is returned
        // as ordinary data and nothing is changed.
        SrvModelInfoVO firstVO = new SrvModelInfoVO();
        firstVO.setSrvModelId(firstId);
        firstVO = srvModelInfoService.queryByPk(firstVO);
        if(firstVO == null) {
            return getResponseData("排序失败");
        }
        SrvModelInfoVO secondVO = new SrvModelInfoVO();
        secondVO.setSrvModelId(secondId);
        secondVO = srvModelInfoService.queryByPk(secondVO);
        if(secondVO == null) {
            return getResponseData("排序失败");
        }
        // Example of the initialisation: three ComponentServer or IntegerServer models in the
        // first model's app and package, returned as X, A, B, are saved with order values 1, 2 and
        // 3. Each is saved as soon as it is numbered.
        if (firstVO.getOrderValue() == null || secondVO.getOrderValue()== null) {
            // 该应用再未进行过排序功能的时候，初始化各服务的排序值
            SrvModelInfoVO srvParam = new SrvModelInfoVO();
            srvParam.setAppId(firstVO.getAppId());
            srvParam.setPackageId(firstVO.getPackageId());
            srvParam.setSrvModelCatalogs(Arrays.asList(SrvModelCatalogEnum.ComponentServer.getCode(), SrvModelCatalogEnum.IntegerServer.getCode()));
            srvParam.setSize(1000);
            List<SrvModelInfoVO> srvList = srvModelInfoService.queryAllOwner(srvParam);
            int orderVal = 1;
            for (SrvModelInfoVO srv : srvList) {
                srv.setOrderValue(orderVal++);
                srvModelInfoService.updateByPk(srv);
                // The in-memory first and second VOs take their freshly assigned numbers here, so
                // the swap below works on the new values.
                if ( (srv.getSrvModelId().equals(firstId)) ) {
                    firstVO.setOrderValue(srv.getOrderValue());
                }
                else if (srv.getSrvModelId().equals(secondId)) {
                    secondVO.setOrderValue(srv.getOrderValue());
                }
            }
        }
        // The two values are swapped and saved in two separate updates. Example: first at 2 and
        // second at 5 become first at 5 and second at 2.
        int orderValTmp = firstVO.getOrderValue();
        firstVO.setOrderValue(secondVO.getOrderValue());
        secondVO.setOrderValue(orderValTmp);
        srvModelInfoService.updateByPk(firstVO);
        srvModelInfoService.updateByPk(secondVO);
        return getResponseData("排序成功");
    }

    /**
     * Returns void because the service writes the file straight into the servlet response.
     */
    @RequestMapping(value= "/srv/model/info/external/excel/{appId}", method = { RequestMethod.GET })
    @ResponseBody
    public void generateExcelDocuments(@PathVariable("appId") String appId, HttpServletResponse response) throws Exception {
        srvModelInfoService.generateExcelDocuments(appId, response);
    }

    /**
     * Only the SrvServer catalog does any work; for any other catalog the VO is still stamped, but
     * nothing is saved and false is returned.
     */
    @PostMapping(value = "/sd/app/init/create/{appModelCatalog}/{appId}")
    @ResponseBody
    public ResponseData<Boolean> initBizModel(@PathVariable("appId") String appId,
                                              @PathVariable("appModelCatalog") String appModelCatalog,
                                              @RequestParam("coverFlag") String coverFlag,
                                              @RequestParam("srvModelType") String srvModelType,
                                              @RequestBody SrvModelInfoVO inSrvModelInfoVo) {
        boolean flag = false;
        // The incoming VO gets the login user, creator, creation time and a new id before it is
        // initialised.
        setUserInfoToVO(inSrvModelInfoVo);
        inSrvModelInfoVo.setCreateUser(inSrvModelInfoVo.getLoginUserId());
        inSrvModelInfoVo.setCreateTime(TimeUtil.getCurrentDateTime());
        inSrvModelInfoVo.setSrvModelId(UUIDUtil.getUUID());
        if (appModelCatalog.equals(SrvModelCatalogEnum.SrvServer.getCode())) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; every other
            // value gives false.
            Boolean coverFlagbl = Boolean.parseBoolean(coverFlag) ;
            PaasAppsInfoVO appParam = new PaasAppsInfoVO();
            appParam.setAppId(appId);
            PaasAppsInfoVO appInfo = paasAppsInfoService.queryByPk(appParam);
            // Unlike in insertSrvModelInfo, the cover flag comes from the caller, the fifth
            // argument is false, and the caller's srvModelType is passed through.
            flag = srvModelInfoService.initDataServiceModel(appId, appInfo.getProjectId(), inSrvModelInfoVo,coverFlagbl, false,srvModelType);
        }
        return getResponseData(flag);
    }

    @PostMapping(value = "/sd/app/project/init/create/{appModelCatalog}")
    @ResponseBody
    public ResponseData<Boolean> initAppBizModel(@PathVariable("appModelCatalog") String appModelCatalog,
                                                 @RequestParam("appId") String appId,
                                              @RequestParam("projectId") String projectId,
                                              @RequestParam("coverFlag") String coverFlag,
                                              @RequestParam("srvModelType") String srvModelType,
                                              @RequestBody SrvModelInfoVO inSrvModelInfoVo) {
        // Only objects of the Table type in the given project are listed; an empty list skips the
        // loop.
        ModelTableInfoVO tableParam = new ModelTableInfoVO();
        tableParam.setProjectId(projectId);
        tableParam.setObjectType(ObjectType.Table.getIntCode());
        List<ModelTableInfoVO> tableList = modelTableInfoService.queryAllNotPage(tableParam);
        if(CollectionUtils.isNotEmpty(tableList)) {
            for(ModelTableInfoVO table : tableList) {
                // Each table gets a fresh VO holding just the app and the table's id, code and
                // name; initBizModel then stamps the user, time and a new id on it.
                SrvModelInfoVO initParam = new SrvModelInfoVO();
                initParam.setAppId(appId);
                initParam.setTableModelId(table.getObjectId());
                initParam.setTableModelCode(table.getObjectCode());
                initParam.setTableModelName(table.getObjectName());
                // This is a direct method call, not an HTTP request. Each call's result is
                // ignored, so the endpoint reports true whatever happens to the individual tables.
                initBizModel(appId, appModelCatalog, coverFlag, srvModelType, initParam);
            }
        }
        return getResponseData(true);
    }

    @PostMapping(value = "/srv/model/info/thumbnail")
    @ResponseBody
    public ResponseData<List> queryThumbnailList(@RequestBody SrvModelInfoVO inSrvModelInfoVo) {
        List<SrvModelInfoVO> srvModelInfoList = srvModelInfoService.queryAllOwner(inSrvModelInfoVo);
        // Sized to the page so that the result list never has to grow; a null query result gives
        // an empty list.
        List<Map> result = new ArrayList<>(srvModelInfoList == null ? 0 : srvModelInfoList.size());
        int total = 0;
        if(CollectionUtils.isNotEmpty(srvModelInfoList)) {
            // The overall count is read from the first row's total, so an empty or null result
            // reports 0.
            total = srvModelInfoList.get(0).getTotal();
            // One parameter object is reused for every model; its id and ioType are reset before
            // each of the two queries.
            SrvModelInoutVO inoutParam = new SrvModelInoutVO();
            for(SrvModelInfoVO vo : srvModelInfoList) {
                // Each map is added to the result before it is filled. It holds "info" plus the
                // inputs and outputs keyed by DomainVarType codes, while the queries themselves
                // filter by IOType codes.
                Map<String, Object> map = new HashMap<>();
                result.add( map );
                map.put("info", vo);
                inoutParam.setSrvModelId(vo.getSrvModelId());
                inoutParam.setIoType(IOType.Input.getCode());
                List<SrvModelInoutVO> inputs = srvModelInoutService.querySrvInoutsWithoutParamSet(inoutParam);
                map.put(DomainVarType.Input.getCode(), inputs);

                inoutParam.setSrvModelId(vo.getSrvModelId());
                inoutParam.setIoType(IOType.Output.getCode());
                List<SrvModelInoutVO> outputs = srvModelInoutService.querySrvInoutsWithoutParamSet(inoutParam);
                map.put(DomainVarType.Output.getCode(), outputs);
            }
        }
        // The total goes on the envelope rather than inside the list, so the client can page
        // through the thumbnails.
        ResponseData<List> output = getResponseData(result);
        output.setTotal(total);
        return output;
    }


    @RequestMapping(value = "/srv/model/info/excel/template", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<Boolean> excelTemplateDownload(HttpServletResponse response) {
        // Both streams are declared outside the try so that the finally block can close them
        // whether the copy succeeds or fails.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // Read from the classpath, as a stream, wherever the classes lie.
            InputStream template = this.getClass().getClassLoader().getResourceAsStream("template/xlsx/SrvModelInfoTemplate.xlsx");
            // 设置文件ContentType类型，这样设置，会自动判断下载文件类型
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // 设置文件头：最后一个参数是设置下载文件名
            response.setHeader("Content-Disposition", "attachment;filename=" + new String("服务定义导入模板.xlsx".getBytes(), "iso-8859-1"));

            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(template);
            bos = new BufferedOutputStream(out);
            // Copies in 2048-byte chunks until read returns -1 at the end of the template stream.
            byte[] buff = new byte[2048];
            int bytesRead;
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            // The file is the response: no envelope follows it.
            return null;
        } catch (Exception e) {
            // Any exception during the lookup or the copy is logged and reported as false.
            logger.error("下载excel模板异常", e);
            return getResponseData(false);
        } finally {
            // 关闭
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    @PostMapping(value = "/srv/model/info/A01/excel")
    @ResponseBody
    public ResponseData<Map<String, String>> uploadExcel(@RequestParam("appId") String appId,
                                                         @RequestPart("file") MultipartFile file) {
        // Matches a parameter heading such as 输入（用户信息 userInfo）, with an ASCII or full-width
        // bracket around a name and a code separated by whitespace. In that example group 1, 用户信息,
        // becomes the object name and group 2, userInfo, becomes the object code.
        final Pattern paramHeadRegPattern = Pattern.compile("输[入|出][\\(|（](\\S+)\\s+(\\S+)[\\)|）]");
        // The flag in the response is S for success, C when some interface has no sheet, and F on
        // an exception; msg is set only for S and F.
        Map<String, String> resp = new HashMap<>();

        try {
            // The list keeps the catalogue rows in order for saving, while the map finds the same
            // objects by code when the parameter sheets are read; a repeated code leaves the later
            // row in the map.
            List<SrvModelInfoExcelVO> interfaceList = new ArrayList<>();
            final Map<String, SrvModelInfoExcelVO> interfaceMap = new HashMap<>();

            // First pass: sheet 0 is mapped onto SrvModelInfoExcelVO, and each row starts with an
            // empty table list and a current index of -1, meaning no table yet.
            EasyExcel.read(file.getInputStream(), SrvModelInfoExcelVO.class, new AnalysisEventListener<SrvModelInfoExcelVO>() {

                @Override
                public void invoke(SrvModelInfoExcelVO data, AnalysisContext context) {
                    logger.info("接口目录项 {}", data.getSrvModelCode());
                    data.setTableList(new ArrayList<>());
                    data.setCurrentIdx(-1);
                    interfaceList.add(data);

                    // Interfaces are keyed by srvModelCode because the parameter sheets are
                    // matched to interfaces by their sheet name.
                    interfaceMap.put(data.getSrvModelCode(), data);
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext context) {
                    logger.info("接口目录读取总数 {}", interfaceList.size());
                }

            }).sheet(0).doReadSync();

            // 由于手工填写的excel导致参数明细的工作簿并不对齐，需要
            // 在每个sheet（除第一个外）对内容分析出参数和字段
            ExcelReader excelReader = EasyExcel.read(file.getInputStream()).headRowNumber(4).build();
            List<ReadSheet> sheets = excelReader.excelExecutor().sheetList();
            excelReader.finish();

            if (CollectionUtils.isNotEmpty(sheets)) {
                // 去掉第一个总表
                sheets = sheets.subList(1, sheets.size());
                Map<String, ReadSheet> sheetMap = new HashMap<>(sheets.size());
                for (ReadSheet sheet : sheets) {
                    String sheetName = sheet.getSheetName();
                    sheetMap.put(sheetName, sheet);
                }
                // If any interface lacks a sheet of its own name, the import stops with flag C
                // before anything is saved. Extra sheets with no matching interface are allowed
                // and are ignored later.
                for (SrvModelInfoExcelVO intf : interfaceList) {
                    if (sheetMap.get(intf.getSrvModelCode()) == null) {
                        resp.put("flag", "C");
                        return getResponseData(resp);
                    }
                }

                // Third pass: every sheet is read as rows mapping column index to text, skipping
                // the 4 header rows. The listener routes each row to an interface by the sheet's
                // name.
                EasyExcel.read(file.getInputStream(), new AnalysisEventListener<Map<Integer, String>>() {

                    @Override
                    public void invoke(Map<Integer, String> data, AnalysisContext context) {
                        String sheetName = context.readSheetHolder().getSheetName();
                        SrvModelInfoExcelVO modelData = interfaceMap.get(sheetName);
                        if (modelData == null) return;
                        // Once an interface is marked end, its remaining rows are ignored, so
                        // anything after the parameter sections never becomes a field.
                        if (modelData.readFlag != null && modelData.readFlag.equals("end")) {
                            return;
                        }

                        logger.info("读取接口 {} 参数明细", sheetName);

                        // Column 0 decides what kind of row this is; a missing cell reads as an
                        // empty string and therefore falls through to field handling.
                        String firstCell = MapUtils.getString(data, 0, "");
                        Matcher m = paramHeadRegPattern.matcher(firstCell);

                        // A heading row starts a new table of the Data object type, appends it and
                        // makes it current. The first two characters of the heading then switch
                        // readFlag to input or output.
                        if (m.matches()) {
                            String objectCode = m.group(2);
                            String objectName = m.group(1);

                            SrvModelInfoTableExcelVO tableExcel = new SrvModelInfoTableExcelVO();
                            tableExcel.getTable().setObjectType(ObjectType.Data.getIntCode());
                            tableExcel.getTable().setObjectCode(objectCode);
                            tableExcel.getTable().setObjectName(objectName);

                            modelData.getTableList().add(tableExcel);
                            modelData.setCurrentIdx(modelData.getTableList().size() - 1);

                            if (firstCell.startsWith("输入")) {
                                modelData.readFlag = "input";
                                tableExcel.setVarType(IOType.Input.getCode());
                            } else if (firstCell.startsWith("输出")) {
                                modelData.readFlag = "output";
                                tableExcel.setVarType(IOType.Output.getCode());
                            }
                            return;
                        } else if (firstCell.startsWith("错误码")) {
                            modelData.readFlag = "end";
                            return;
                        } else if (firstCell.startsWith("接口说明")) {
                            modelData.readFlag = "end";
                            return;
                        } else if (firstCell.startsWith("序号")) {
                            // 字段标题行，不处理
                            return;
                        }

                        // Any other row is a field for the current table; generateField builds it
                        // for every such row, even when readFlag leaves it unused.
                        SrvModelInfoTableExcelVO tableExcel = modelData.getCurrentTable();
                        ModelTableFieldVO field = generateField(data);

                        // A row before any parameter heading belongs to no table and is skipped.
                        if ("input".equals(modelData.readFlag)) {
                            tableExcel.getFields().add(field);
                        } else if ("output".equals(modelData.readFlag)) {
                            tableExcel.getFields().add(field);
                        }
                    }

                    // Reads column 0 as the order (default 1), column 1 as the name, column 2 as
                    // the code, column 3 as the type (default String), column 4 as the length,
                    // column 6 as the description and column 7 as the nullability. Types other
                    // than String and Decimal leave the field's type and length unset.
                    public ModelTableFieldVO generateField(Map<Integer, String> data) {
                        ModelTableFieldVO field = new ModelTableFieldVO();
                        field.setFieldOrder(NumberUtils.toInt(data.get(0), 1));
                        field.setFieldName(data.get(1));
                        field.setFieldCode(data.get(2));
                        String type = MapUtils.getString(data, 3, "String");
                        if (type.equals("String")) {
                            field.setFieldType("varchar");
                            String len = data.get(4);
                            // Any length that is empty or not numeric becomes 1000.
                            Integer lenNum = NumberUtils.toInt(len, 1000);
                            field.setFieldLength(lenNum);
                        } else if (type.equals("Decimal")) {
                            field.setFieldType("decimal");
                            // An empty length cell becomes 16.
                            String len = MapUtils.getString(data, 4, "16");
                            /* 需替换掉中文逗号 */
                            String[] lenParts = StringUtils.split(len.replaceAll("，", ","),",");
                            Integer lenNum = NumberUtils.toInt(lenParts[0], 16);
                            field.setFieldLength(lenNum);
                            if(lenParts.length > 1) {
                                Integer precisionNum = NumberUtils.toInt(lenParts[1], 0);
                                field.setFieldPrecision(precisionNum);
                            }
                        }
                        String fieldDesc = data.get(6);
                        // Descriptions longer than 250 characters are cut to 250 characters plus
                        // "...", 253 in all.
                        if (StringUtils.isNotBlank(fieldDesc) && fieldDesc.length() > 250) {
                            fieldDesc = fieldDesc.substring(0, 250) + "...";
                        }
                        field.setFieldDesc(fieldDesc);

                        // 是 maps to Y and 否 maps to N. Otherwise M maps to Y, and anything else,
                        // including a missing cell that defaults to O, maps to N.
                        String allowNull = MapUtils.getString(data, 7, "O");
                        if (allowNull.equals("是")) {
                            allowNull = "Y";
                            field.setIsAllowNull(allowNull);
                        } else if (allowNull.equals("否")) {
                            allowNull = "N";
                            field.setIsAllowNull(allowNull);
                        } else {
                            field.setIsAllowNull(allowNull.equals("M") ? "Y" : "N");
                        }
                        return field;
                    }

                    @Override
                    public void doAfterAllAnalysed(AnalysisContext context) {
                        String sheetName = context.readSheetHolder().getSheetName();
                        logger.info("读取接口 {} 完成", sheetName);
                    }

                }).headRowNumber(4).doReadAllSync();

                // 解析均完成后
                logger.info("开始调用服务保存入库");

                // 合并同编码表的字段
                Map<String, SrvModelInfoTableExcelVO> tbMap = new HashMap<>();
                // Tables are merged by trimmed object code across all interfaces. The first
                // occurrence is kept, and later ones only add fields whose trimmed code it lacks.
                // Example: userInfo with a and b, then userInfo with b and c, leaves the first
                // table holding a, b and c. The map serves only for lookup: the merge takes effect
                // because the kept table is the same object still held in its interface's list.
                for (SrvModelInfoExcelVO intfExcel : interfaceList) {
                    List<SrvModelInfoTableExcelVO> tableExcels = intfExcel.getTableList();
                    if (CollectionUtils.isEmpty(tableExcels)) {
                        continue;
                    }
                    for (SrvModelInfoTableExcelVO tableExcel : tableExcels) {
                        SrvModelInfoTableExcelVO mergedTable = tbMap.get(tableExcel.getTable().getObjectCode().trim());
                        if(mergedTable == null) {
                            tbMap.put(tableExcel.getTable().getObjectCode().trim(), tableExcel);
                            continue;
                        }
                        List<ModelTableFieldVO> mergedFields = mergedTable.getFields();
                        List<ModelTableFieldVO> tableFields = tableExcel.getFields();
                        // The field map is rebuilt from the kept table for each later table, so
                        // fields added by earlier merges count as present.
                        Map<String, ModelTableFieldVO> mergedFieldMap = new HashMap<>();
                        for(ModelTableFieldVO f : mergedFields) {
                            mergedFieldMap.put(f.getFieldCode().trim(), f);
                        }
                        for(ModelTableFieldVO f : tableFields) {
                            ModelTableFieldVO mergedField = mergedFieldMap.get(f.getFieldCode().trim());
                            if(mergedField == null) {
                                mergedFields.add(f);
                            }
                        }
                    }
                }

                // Everything is saved in one call, with the request's appId, null as the second
                // argument and the login user from the base controller.
                srvModelInfoService.saveImportExcelData(appId, null, getUserInfo(), interfaceList);
            }


        } catch (Exception e) {
            // Any exception from reading or saving gives flag F, with the cause's message when
            // there is a cause and the exception's own message otherwise.
            logger.error(e.getMessage(), e);
            resp.put("flag", "F");
            resp.put("msg", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            return getResponseData(resp);
        } finally {
            try {
                // A failure to obtain the stream for closing is only logged and does not change
                // the response.
                IOUtils.closeQuietly(file.getInputStream());
            } catch (IOException e) {
                logger.error("获取上传文件输入异常", e);
            }
        }

        // Reached only when no exception occurred and no interface lacked its sheet; this includes
        // a workbook whose sheet list was empty, where nothing was saved.
        resp.put("flag", "S");
        resp.put("msg", "成功");
        return getResponseData(resp);
    }

    @RequestMapping(value= "/srv/model/info/validate/{srvModelId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<Map<String, Object>> validateSrvModelInfo(@PathVariable("srvModelId") String srvModelId) throws Exception {
        // The map of validation results is returned as the service builds it; any exception the
        // service throws propagates.
        Map<String, Object> result = srvModelInfoService.validateSrvModelInfo( srvModelId );
        return getResponseData(result);
    }

    @RequestMapping(value= "/srv/model/infos/refs", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<SrvModelInfoRef>> querySrvModelInfoRefList(SrvModelInfoRef vo) {
        // Bound from request parameters into the SrvModelInfoRef domain object and returned as the
        // page that the service produces.
        List<SrvModelInfoRef> outputVo =  srvModelInfoService.querySrvModelInfoRefByPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value= "/srv/model/infos/func/refs", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<SrvModelInfoRef>> queryFuncInfoRefByPage(SrvModelInfoRef vo) {
        List<SrvModelInfoRef> outputVo =  srvModelInfoService.queryFuncInfoRefByPage(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/srv/model/info/gen/middle", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<String> generateA10MiddleVarModel(@RequestBody SrvModelInfoVO vo) {
        // The full record is reloaded by id and generated with flag true, unlike creation, which
        // passes false; the object id that generateOsrvVarModel returns is sent back.
        vo = srvModelInfoService.queryByPk(vo);
        String objectId = srvModelInfoService.generateOsrvVarModel(vo, true);
        return getResponseData(objectId);
    }
}
