/*
 * Serves the REST endpoints for table models: create, update, delete, view, list, copy, merge, DDL
 * script generation, creation from SQL, and import from an uploaded Excel sheet. Each endpoint
 * passes its work to the injected services and wraps the result with getResponseData. Creating or
 * copying a table model also writes an operation log row that carries the client IP taken from the
 * current request. The Excel import reads the same upload twice. The first pass collects table and
 * index details and finds the row where the field table starts, and the second pass starts at that
 * row to read fields before the table, indexes and fields are saved under one new id.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.CellData;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.util.StringUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.enums.PackageTypeEnum;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.common.util.TablePropertyUtil;
import com.lorrevo.tdpaas.console.dms.common.util.WebUtil;
import com.lorrevo.tdpaas.console.dms.plugin.DataBaseSQLScriptPlugin;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionEnumService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableIndexService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmLogService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmPackageService;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableStructVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmLogVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;
import com.lorrevo.tdpaas.console.dms.service.vo.SDicVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * All endpoints sit under the /api prefix. getUserInfo, getResponseData, setUserInfoToVO and
 * logger come from AbstractController.
 */
@RestController
@RequestMapping("/api")
public class ModelTableInfoController extends AbstractController {

    /**
     * Splits a sized type such as NUMBER(10,2) into group 1 = 10 and group 2 = 2. VARCHAR2(20
     * BYTE) gives group 1 = 20 and an empty group 2. No space may follow the comma, so NUMBER(10,
     * 2) fails the whole match.
     */
    private static final Pattern pattern = Pattern.compile("\\w+\\(\\s*(\\d+),?(\\d*)(\\s+BYTE)*\\s*\\)");

    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    @Autowired
    @Qualifier("projectTmPackageService")
    private ProjectTmPackageService projectTmPackageService;

    @Autowired
    @Qualifier("projectTmLogService")
    private ProjectTmLogService projectTmLogService;


    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    @Qualifier("modelTableIndexService")
    private ModelTableIndexService modelTableIndexService;

    @Autowired
    @Qualifier("projectTmInfoService")
    private ProjectTmInfoService projectTmInfoService;

    @Autowired
    @Qualifier("dictOptionEnumService")
    private DictOptionEnumService dictOptionEnumService;

    @Autowired
    @Qualifier("pubDbmsDatatypeService")
    private PubDbmsDatatypeService pubDbmsDatatypeService;


    /**
     * Spring resolves this injected request to the one being served at each call. It is used here
     * only to read the client IP for log rows.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * 表模型创建接口
     *
     * @param inModelTableInfoVo ModelTableInfoVo
     * @return ResponseData<String>
     */
    @PostMapping("/model/table/info")
    @ResponseBody
    public ResponseData<String> insertModelTableInfo(@RequestBody ModelTableInfoVO inModelTableInfoVo){
        // The id is created on the server, so any objectId in the body is overwritten. The same id
        // is returned to the caller at the end.
        inModelTableInfoVo.setObjectId(KeyUtil.createUUIDKey());
        inModelTableInfoVo.setCreateUser(getUserInfo().getUserId());
        inModelTableInfoVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        // The code is trimmed before the check, so a value with leading or trailing spaces passes.
        // A null code stays null and goes to isJavaIdentifier as is.
        inModelTableInfoVo.setObjectCode(StringUtils.trim(inModelTableInfoVo.getObjectCode()));
        // On failure nothing is saved and no log is written. The data is the string "-1", not a
        // number.
        if(!StringUtil.isJavaIdentifier(inModelTableInfoVo.getObjectCode())){
            ResponseData<String> res = getResponseData("-1");
            res.setMessage("表模型代码命名包含非法字符");
            return res;
        }
        //FIXME 判断是否存在默认包,如果没有创建
        ProjectTmPackageVO inVo = new ProjectTmPackageVO();
        // Looks up the package the caller named. When no row is found, the next block builds the
        // project's root package instead.
        inVo.setPackageId(inModelTableInfoVo.getPackageId());
        inVo = projectTmPackageService.queryByPk(inVo);
        if(inVo == null){
            ProjectTmInfoVO infoParam = new ProjectTmInfoVO();
            infoParam.setProjectId(inModelTableInfoVo.getProjectId());
            ProjectTmInfoVO tmInfo = projectTmInfoService.queryByPk(infoParam);

            inVo = new ProjectTmPackageVO();
            // The root package reuses the project id as its own package id, so each project has at
            // most one root package made by this path.
            inVo.setPackageId(tmInfo.getProjectId());
            inVo.setProjectId(tmInfo.getProjectId());
            inVo.setPackageCode(tmInfo.getProjectCode());
            inVo.setPackageName(tmInfo.getProjectName());
            // "0" is stored as the parent id for this top-level package.
            inVo.setPackageAbvId("0");
            inVo.setPackageType(PackageTypeEnum.ROOT.getType());
            inVo.setPackageDesc(tmInfo.getProjectName());
            inVo.setOrderValue(0);
            inVo.setCreateUser(tmInfo.getCreateUser());
            inVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
            inVo.setLastModifyUser(tmInfo.getCreateUser());
            inVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
            // The location is the project name plus a slash, for example "Sales/". The new table's
            // objectLocation is then taken from it below.
            inVo.setPackageLocation(tmInfo.getProjectName() + "/");
            projectTmPackageService.insertProjectTmPackage(inVo);
        }
        // 设置模型存放位置与对应包路径一致
        inModelTableInfoVo.setObjectLocation(inVo.getPackageLocation());
        modelTableInfoService.insertModelTableInfo(inModelTableInfoVo);

        //FIXME 操作日志
        ProjectTmLogVO ptlv = new ProjectTmLogVO();
        ptlv.setRecordKeyid(KeyUtil.createUUIDKey());
        ptlv.setClientIp(WebUtil.getClientIp(request));
        ptlv.setOperUserid(getUserInfo().getUserId());
        ptlv.setLogRecordTime(CurrentDateUtil.getTodayDateEx2());
        ptlv.setProjectId(inModelTableInfoVo.getProjectId());
        ptlv.setLogContent("创建表模型[" + inModelTableInfoVo.getObjectCode() + "]");
        projectTmLogService.insertProjectTmLog(ptlv);

        // Returns the generated objectId so the client can fetch or edit the new model.
        return getResponseData(inModelTableInfoVo.getObjectId());
    }

    /**
     * 表模型删除接口
     *
     * @param inModelTableInfoVo ModelTableInfoVo
     * @return ResponseData<Integer>
     */
    @DeleteMapping("/model/table/info")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody ModelTableInfoVO inModelTableInfoVo) {
        //先删除字段表,再删除索引
        modelTableFieldService.deleteByObjectId(inModelTableInfoVo.getObjectId());
        modelTableIndexService.deleteByObjectId(inModelTableInfoVo.getObjectId());
        // Runs after the field and index rows for this objectId are removed. The returned count
        // comes from the table delete alone.
        int outputVo = modelTableInfoService.deleteByPk(inModelTableInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 表模型修改接口
     *
     * @param inModelTableInfoVo ModelTableInfoVo
     * @return ResponseData<Integer>
     */
    @PutMapping("/model/table/info")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody ModelTableInfoVO inModelTableInfoVo){
        // Applies the same trim and Java-identifier rule as create, so an update cannot store a
        // code that create would refuse.
        inModelTableInfoVo.setObjectCode(StringUtils.trim(inModelTableInfoVo.getObjectCode()));
        if(!StringUtil.isJavaIdentifier(inModelTableInfoVo.getObjectCode())){
            ResponseData<Integer> res = getResponseData(-1);
            res.setMessage("表模型代码命名包含非法字符");
            return res;
        }
        // On a failed check the method returns the number -1 instead of a row count.
        int outputVo = modelTableInfoService.updateByPk(inModelTableInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 表模型查看接口
     *
     * @param objectId String
     * @return ResponseData<ModelTableInfoVO>
     */
    @GetMapping("/model/table/info/{objectId}")
    @ResponseBody
    public ResponseData<ModelTableInfoVO> queryByPk(@PathVariable("objectId") String objectId) {
        ModelTableInfoVO inVo = new ModelTableInfoVO();
        inVo.setObjectId(objectId);
        // Returns whatever the service gives back, including null when no model has this id.
        ModelTableInfoVO outputVo = modelTableInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 合并表模型接口
     *
     * @param objectId String
     * @return ResponseData<Integer>
     */
    @GetMapping("/model/table/merge")
    @ResponseBody
    public ResponseData<Integer> mergeToTargetTable(@RequestParam("objectId") String objectId,@RequestParam("srcObjectId") String srcObjectId){
        try{
            // Both ids are passed straight to the field service. The meaning of rs is set by
            // mergeModelTableField.
            int rs = modelTableFieldService.mergeModelTableField(objectId,srcObjectId);
            return getResponseData(rs);
        }catch (Exception e){
              // Any exception becomes data -1 with the exception message as the response message,
              // so the client gets an envelope instead of an error status.
              ResponseData<Integer> resp = getResponseData(-1);
              resp.setMessage(e.getMessage());
              return resp;
        }
    }

    /**
     * 复制表模型信息接口
     *
     * @param objectId String
     * @return ResponseData<Integer>
     */
    @GetMapping("/model/table/copy/{objectId}/{packageId}/{objectType}")
    @ResponseBody
    public ResponseData<Integer> copyTo(@PathVariable("objectId") String objectId,@PathVariable("packageId") String packageId,@PathVariable("objectType") int objectType){
        ModelTableInfoVO inVo = new ModelTableInfoVO();
        inVo.setObjectId(objectId);
        // The source row is loaded and then changed in place to become the copy.
        ModelTableInfoVO modelTableInfo = modelTableInfoService.queryByPk(inVo);
        //修改编号
        modelTableInfo.setObjectId(KeyUtil.createUUIDKey());
        modelTableInfo.setCreateUser(getUserInfo().getUserId());
        modelTableInfo.setCreateTime(CurrentDateUtil.getTodayDateEx2());

        //更新项目编号
        ProjectTmPackageVO targetPackage = new ProjectTmPackageVO();
        targetPackage.setPackageId(packageId);
        // The copy takes its project and location from the target package, so it can land in
        // another project than the source.
        targetPackage = projectTmPackageService.queryByPk(targetPackage);
        modelTableInfo.setObjectLocation(targetPackage.getPackageLocation());
        modelTableInfo.setProjectId(targetPackage.getProjectId());
        modelTableInfo.setPackageId(packageId);
        modelTableInfo.setObjectType(objectType);
        // Prefixes the code, for example ORDER becomes copyOfORDER. The prefix is added again on
        // each copy, so a copy of that copy is copyOfcopyOfORDER.
        modelTableInfo.setObjectCode("copyOf" + modelTableInfo.getObjectCode());
        int num = modelTableInfoService.insertModelTableInfo(modelTableInfo);
        //复制字段
        num = modelTableFieldService.copyModelTableField(objectId,modelTableInfo.getObjectId());
        //复制索引
        num = modelTableIndexService.copyModelTableIndex(objectId,modelTableInfo.getObjectId());
        //写入操作记录
        ProjectTmLogVO ptlv = new ProjectTmLogVO();
        ptlv.setRecordKeyid(KeyUtil.createUUIDKey());
        ptlv.setClientIp(WebUtil.getClientIp(request));
        ptlv.setOperUserid(getUserInfo().getUserId());
        ptlv.setLogRecordTime(CurrentDateUtil.getTodayDateEx2());
        ptlv.setProjectId(modelTableInfo.getProjectId());
        ptlv.setLogContent("创建表模型[" +  modelTableInfo.getObjectCode() +"]");
        projectTmLogService.insertProjectTmLog(ptlv);

        // num is reassigned by each step, so the value returned is the result of
        // copyModelTableIndex.
        return getResponseData(num);
    }

    /**
     * 生成表ddl脚本接口
     *
     * @param objectId String
     * @return ResponseData<String>
     */
    @GetMapping("/model/table/script/{objectId}")
    @ResponseBody
    public ResponseData<String> generateDDL(@PathVariable("objectId") String objectId){
        //查询对应表模型
        ModelTableInfoVO inVo = new ModelTableInfoVO();
        inVo.setObjectId(objectId);
        // The model row gives the project id, and the project row gives the DBMS whose types and
        // script dialect are used.
        ModelTableInfoVO outputVo = modelTableInfoService.queryByPk(inVo);
        //查询对应项目使用的dbms
        ProjectTmInfoVO projectTmInfoVo = new ProjectTmInfoVO();
        projectTmInfoVo.setProjectId(outputVo.getProjectId());
        projectTmInfoVo = projectTmInfoService.queryByPk(projectTmInfoVo);
        //查询对应字段列表
        ModelTableFieldVO modelTableFieldVO = new ModelTableFieldVO();
        modelTableFieldVO.setObjectId(objectId);
        List<ModelTableFieldVO> modelTableFieldVOs = modelTableFieldService.queryModelTableField(modelTableFieldVO);

        PubDbmsDatatypeVO pubParam = new PubDbmsDatatypeVO();
        // This value is set on the type query's parameter object before it is sent.
        pubParam.setSize(1000);
        pubParam.setDbmsId(projectTmInfoVo.getProjectDbms());
        List<PubDbmsDatatypeVO> dbmsTypes = pubDbmsDatatypeService.queryAllByLevelOne(pubParam);
        // Indexed by datatype code. If two types share a code, the later one in the list wins.
        Map<String,PubDbmsDatatypeVO> dbmsTypeMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(dbmsTypes)){
            for(PubDbmsDatatypeVO dbmsType : dbmsTypes){
                dbmsTypeMap.put(dbmsType.getDbmsDatatypeCode(), dbmsType);
            }
            // Field lengths are cleared only when the DBMS type list is not empty. With no types,
            // fields keep their stored lengths.
            if(CollectionUtils.isNotEmpty(modelTableFieldVOs)){
                for(ModelTableFieldVO field : modelTableFieldVOs){
                    PubDbmsDatatypeVO dt = dbmsTypeMap.get(field.getFieldType());
                    // A field whose type has isNeedLength "N" gets length 0, for example a DATE
                    // stored with length 8, so no size is sent for it. The change is made on the
                    // in-memory list handed to the generator.
                    if( dt != null && StringUtils.equals(dt.getIsNeedLength(), "N")){
                        field.setFieldLength(0);
                    }
                }
            }
        }

        //获取字典数据
        List<SDicVO> dicts = dictOptionEnumService.queryModelTableAllDicts(objectId);

        //封装生成DDL需要的VO
        ModelTableStructVO genSQLScript = new ModelTableStructVO();
        // The DBMS id is turned to a string because the struct carries it as text for the plugin.
        genSQLScript.setDbms(String.valueOf(projectTmInfoVo.getProjectDbms()));
        genSQLScript.setTable(outputVo);
        genSQLScript.setFields(modelTableFieldVOs);
        genSQLScript.setDicts(dicts);

        //生成ddl
        DataBaseSQLScriptPlugin plugin = new DataBaseSQLScriptPlugin();
        // A new plugin object is built on each call. The script text is returned in the response
        // data.
        return getResponseData(plugin.generateDDLScript(genSQLScript));
    }

    /**
     * 查询表模型信息列表
     *
     * @param vo ModelTableInfoVO
     * @return ResponseData<List<ModelTableInfoVO>>
     */
    @RequestMapping(value = "/model/table/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryModelTableInfoAll(ModelTableInfoVO vo){
        List<ModelTableInfoVO> outputVo = null;
        // Runs before the query so the service sees the caller's user details on the VO. The VO is
        // bound from request parameters, not a JSON body.
        setUserInfoToVO(vo);
        //仅查询表模型
        outputVo = modelTableInfoService.queryAllByLevelOne(vo);
        //表信息：数据表视图，输出tableModelId
        if (Objects.nonNull(outputVo) && outputVo.size() > 0) {
            for (ModelTableInfoVO infoVO : outputVo) {
                // Derives tableModelId from each row's objectCode. The null and size check above
                // means an empty or null result is returned unchanged.
                infoVO.setTableModelId(TablePropertyUtil.tableName2TableModelId(infoVO.getObjectCode()));
            }
        }
        return getResponseData(outputVo);
    }

    /**
     * 查询表模型信息列表不分页
     */
    @RequestMapping(value = "/model/table/info/not/page", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryModelTableInfoAllNotPage(ModelTableInfoVO vo){
        List<ModelTableInfoVO> outputVo = null;
        setUserInfoToVO(vo);
        //仅查询表模型
        outputVo = modelTableInfoService.queryAllNotPage(vo);
        //表信息：数据表视图，输出tableModelId
        if (Objects.nonNull(outputVo) && outputVo.size() > 0) {
            for (ModelTableInfoVO infoVO : outputVo) {
                // Same tableModelId derivation as the paged list, applied to the unpaged result.
                infoVO.setTableModelId(TablePropertyUtil.tableName2TableModelId(infoVO.getObjectCode()));
            }
        }
        return getResponseData(outputVo);
    }

    /**
     * 查询项目下对应表模型信息列表
     *
     * @param vo ModelTableInfoVO
     * @return ResponseData<List<ModelTableInfoVO>>
     */
    @RequestMapping(value = "/project/model/table/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryProjectModelTableInfoAll(ModelTableInfoVO vo){
        List<ModelTableInfoVO> outputVo = null;
        // The service's queryAllByLevelTwo decides how rows are limited to the project.
        setUserInfoToVO(vo);
        //仅查询表模型
        outputVo = modelTableInfoService.queryAllByLevelTwo(vo);
        return getResponseData(outputVo);
    }

    /**
     * 查询表模型信息列表，包含字段信息/索引信息
     *
     * @param vo ModelTableInfoVO
     * @return ResponseData<List<ModelTableInfoVO>>
     */
    @RequestMapping(value = "/all/model/table/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryAllModelTableInfo(ModelTableInfoVO vo){
        List<ModelTableInfoVO> outputVo = null;
        // Uses the level-three service query, which the endpoint documents as also carrying field
        // and index details.
        setUserInfoToVO(vo);
        //仅查询表模型
        outputVo = modelTableInfoService.queryAllByLevelThree(vo);
        return getResponseData(outputVo);
    }

    /**
     * 查询表模型信息列表，包含对应SRV信息
     *
     * @param vo ModelTableInfoVO
     * @return ResponseData<List<ModelTableInfoVO>>
     */
    @RequestMapping(value = "/model/table/infos/srv", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryAllModelTableInfoWithSrv(ModelTableInfoVO vo){
        List<ModelTableInfoVO> outputVo = null;
        // Uses the level-one query variant that adds SRV details to each row.
        setUserInfoToVO(vo);
        //仅查询表模型
        outputVo = modelTableInfoService.queryAllByLevelOneWithSrv(vo);
        return getResponseData(outputVo);
    }

    /**
     * 根据独立维度ID（数据实体ID的最后片段）获取依赖该独立维度ID的模型
     * @param itemId
     * @return List<ModelTableInfoVO>
     */
    @RequestMapping(value = "/model/table/item/byrefs/{itemId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryModelTableInfoByItemId(@PathVariable("itemId") String itemId){
        List<ModelTableInfoVO> outputVo = null;
        // Takes the path variable as is. No user info is set here, unlike the list endpoints
        // above.
        outputVo = modelTableInfoService.queryAllByItemId(itemId);
        return getResponseData(outputVo);
    }

    /**
     * 根据字典项ID获取依赖该字典项ID的模型
     * @param dictId
     * @return List<ModelTableInfoVO>
     */
    @RequestMapping(value = "/model/table/option/byrefs/{dictId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<List<ModelTableInfoVO>> queryModelTableInfoByDictId(@PathVariable("dictId") String dictId){
        List<ModelTableInfoVO> outputVo = null;
        // Returns the models that refer to this dictionary item, as found by the service.
        outputVo = modelTableInfoService.queryAllByDictId(dictId);
        return getResponseData(outputVo);
    }


    /**
     * 下载excel模板
     *
     * @return ResponseData<Boolean>
     */
    @RequestMapping(value = "/model/table/excel/template", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> excelTemplateDownload(HttpServletResponse response) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try{

            // Read from the classpath, as a stream, wherever the classes lie.
            InputStream template = this.getClass().getClassLoader().getResourceAsStream("template/xlsx/modelTableInfoImportTemplate.xlsx");
            // Headers are set before any byte is written. Once the body starts they can no longer
            // change.
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // 文件名转为iso-8859-1编码后写入响应头
            response.setHeader("Content-Disposition", "attachment;filename=" + new String("导入表模板.xlsx".getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(template);
            bos = new BufferedOutputStream(out);
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            byte[] buff = new byte[2048];
            int bytesRead;
            // The loop never flushes bos, so the final buffered bytes reach the client only when
            // the finally step closes it.
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            // The file is the response: no envelope follows it.
            return null;
        }catch (Exception e){
            logger.error("下载excel模型异常" , e);
            // On any exception the method returns data false, which is written only if the
            // response body has not already been committed.
            return getResponseData(false);
        } finally {
            // Runs on both the success and error paths and closes the input before the output.
            // Closing the output also pushes the last buffered chunk.
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    /**
     * 复制表模型
     *
     * @param vo
     * @return ResponseData<ModelTableInfoVO>
     */
    @RequestMapping(value = "/model/table/copy", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<ModelTableInfoVO> copyModelTable(@RequestBody ModelTableInfoVO vo) {
        setUserInfoToVO(vo);
        // Sets createUser after setUserInfoToVO, so the copy is always credited to the current
        // user.
        vo.setCreateUser(getUserInfo().getUserId());
        ModelTableInfoVO copyTb = modelTableInfoService.copyModelTableInfo(vo);
        return getResponseData(copyTb);
    }

    /**
     * 根据SQL创建表模型
     *
     * @param param 参数
     * @return ResponseData<ModelTableInfoVO>
     */
    @RequestMapping(value = "/model/table/sql", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<ModelTableInfoVO> createModelTableInfoBySQL(@RequestBody Map<String,String> param) {
        // Keys missing from the JSON body come through as null and are passed to the service
        // unchanged.
        String projectId = param.get("projectId");
        String packageId = param.get("packageId");
        String sql = param.get("sql");
        String userId = getUserInfo().getUserId();
        ModelTableInfoVO tb = modelTableInfoService.createModelTableInfoBySQL(projectId,packageId,userId,sql);
        // A null result still returns an envelope with null data, and the message marks the
        // failure.
        if(tb == null){
            ResponseData<ModelTableInfoVO> res  = getResponseData(tb);
            res.setMessage("创建失败");
            return res;
        }
        return getResponseData(tb);
    }
    /**
     * 上传处理excel文件
     *
     * @return ResponseData<String>
     */
    @PostMapping(value = "/model/table/excel")
    @ResponseBody
    public ResponseData<String> uploadExcel(@RequestParam("projectId") String projectId, @RequestParam("packageId") String packageId,
            @RequestParam("objectType") String objectType, @RequestPart("file") MultipartFile file) {
        // 1.上传文件信息获取
        String fileName = file.getOriginalFilename();
        // Falls back to the multipart part name when the client sent no original file name.
        // fileName is not used after this.
        if (StringUtil.isNullorBank(fileName)) {
            fileName = file.getName();
        }

        // 2.解析处理Excel文件
        try {
            ModelTableInfoVO tableInfo = new ModelTableInfoVO();
            List<ModelTableFieldVO> fields = new ArrayList<>();
            List<ModelTableIndexVO> indexs = new ArrayList<>();
            // Holds the number of rows above the first field row. The first pass sets it, and the
            // second pass uses it as its header row count, so both passes must run in this order.
            AtomicInteger indexLen = new AtomicInteger(0);
            // First pass. The top three rows are headers holding the table name, subject and
            // primary key. The rows after them are index rows until the field table's header row.
            EasyExcel.read(file.getInputStream(), ModelTableIndexData.class, new AnalysisEventListener<ModelTableIndexData>() {
                        @Override
                        public void invokeHead(Map<Integer, CellData> headMap, AnalysisContext context) {
                            logger.info(headMap.toString());
                            // 逻辑表信息
                            if (headMap.get(0).getStringValue().equals("物理表名称")) {
                                tableInfo.setObjectCode(headMap.get(2).getStringValue());
                                tableInfo.setObjectName(headMap.get(4).getStringValue());
                                tableInfo.setObjectDesc(headMap.get(4).getStringValue());
                            } else if (headMap.get(0).getStringValue().equals("物理表名")) {
                                tableInfo.setObjectCode(headMap.get(1).getStringValue());
                                tableInfo.setObjectName(headMap.get(3).getStringValue());
                                tableInfo.setObjectDesc(headMap.get(3).getStringValue());
                            } else if (headMap.get(0).getStringValue().equals("所属主题域") && headMap.get(2) != null) {
                                tableInfo.setSubjectId(headMap.get(2).getStringValue());
                            } else if (headMap.get(0).getStringValue().equals("主键") && headMap.get(1) != null) {
                                ModelTableIndexVO primary = new ModelTableIndexVO();
                                primary.setIndexFields(headMap.get(1).getStringValue());
                                // The key name uses the table code read so far, so the table-name
                                // row must come before the key row. For table ORDER the name is
                                // PK_ORDER.
                                primary.setIndexName("PK_" + tableInfo.getObjectCode());
                                primary.setIndexTypePrimary("Y");
                                primary.setIndexTypeUnique("N");
                                indexs.add(primary);
                            }
                        }

                        @Override
                        public void invoke(ModelTableIndexData data, AnalysisContext context) {
                            logger.info(data.getIndexName());
                            // A field-table header label in the index-name column marks where the
                            // field table begins. That row is recorded and is not kept as an
                            // index.
                            if (StringUtils.isNotEmpty(data.getIndexName())
                                    && (data.getIndexName().equals("序号") || data.getIndexName().equals("字段描述")
                                    || data.getIndexName().equals("字段名称") || data.getIndexName().equals("字段名"))) {
                                int fieldIndex = context.readRowHolder().getRowIndex();
                                // Stores the row index plus one. A label at row 10 gives 11, so
                                // the second pass treats rows 0 through 10 as headers.
                                indexLen.set(fieldIndex + 1);
                                return;
                            }
                            // Rows with no index name, such as blank spacer rows, are skipped.
                            if (StringUtils.isEmpty(data.getIndexName())) {
                                return;
                            }
                            ModelTableIndexVO index = new ModelTableIndexVO();
                            index.setIndexName(data.getIndexName());
                            index.setIndexFields(data.getIndexFields());
                            // 3.索引数据赋值
                            if (StringUtils.isNotBlank(data.getIndexType()) && data.getIndexType().equals("主键索引")) {
                                // "主键索引" marks a primary index and "唯一索引" a unique one. Any other
                                // or blank type stores N for both flags.
                                index.setIndexTypePrimary("Y");
                                index.setIndexTypeUnique("N");
                            } else if (StringUtils.isNotBlank(data.getIndexType()) && data.getIndexType().equals("唯一索引")) {
                                index.setIndexTypeUnique("Y");
                                index.setIndexTypePrimary("N");
                            } else {
                                index.setIndexTypePrimary("N");
                                index.setIndexTypeUnique("N");
                            }
                            indexs.add(index);
                        }

                        @Override
                        public void doAfterAllAnalysed(AnalysisContext context) {
                        }

                        @Override
                        public boolean hasNext(AnalysisContext context) {
                            // Checks the first cell of the row just handled. EasyExcel calls this
                            // after invoke, so indexLen is already set when reading stops.
                            String value = Objects.toString(context.readRowHolder().getCellMap().get(0), null);
                            if (value != null && (value.equals("序号") || value.equals("字段描述") || value.equals("字段名称")
                                    || value.equals("字段名"))) {
                                // Returning false ends the first pass at the field table's header
                                // row, so field rows are never read as indexes.
                                return false;
                            }
                            return true;
                        }
                    }).sheet().headRowNumber(3).doReadSync();
            ModelTableIndexVO primaryKey = null;
            // The first index marked Y is used as the primary key. Both flag values are set on
            // every index built above, so the call cannot meet a null.
            for (ModelTableIndexVO index : indexs) {
                if (index.getIndexTypePrimary().equalsIgnoreCase("Y")) {
                    primaryKey = index;
                    break;
                }
            }
            // The lambda-style listener below needs an effectively final reference, so the chosen
            // key is copied here.
            ModelTableIndexVO finalPrimaryKey = primaryKey;
            // Second pass over a fresh stream from the same upload. It skips indexLen header rows
            // and maps each following row to a field by column header.
            EasyExcel.read(file.getInputStream(), ModelTableRowData.class, new AnalysisEventListener<ModelTableRowData>() {
                        @Override
                        public void invoke(ModelTableRowData data, AnalysisContext context) {
                            logger.info(data.getFieldCode() + "-" + data.getFieldName());
                            ModelTableFieldVO field = new ModelTableFieldVO();
                            // Uses the sheet's order cell when present. Otherwise it uses the row
                            // offset past the headers: with indexLen 11, row 11 gets 0 and row 13
                            // gets 2. A non-numeric order cell throws NumberFormatException, which
                            // the outer catch turns into "F".
                            field.setFieldOrder((data.getFieldOrder() != null ? Integer.valueOf(data.getFieldOrder())
                                    : (context.readRowHolder().getRowIndex() - indexLen.get())));
                            field.setFieldCode(data.getFieldCode());
                            field.setFieldName(data.getFieldName());
                            // A type with a parenthesis keeps only the text before it as its type,
                            // for example VARCHAR2 from VARCHAR2(20 BYTE).
                            if (StringUtils.contains(data.getFieldType(), "(")) {
                                // 类型带长度/精度
                                field.setFieldType(data.getFieldType().substring(0, data.getFieldType().indexOf("(")));
                                // Length and precision are set only when the whole type text
                                // matches the pattern. On a failed match the field keeps just the
                                // bare type.
                                Matcher matcher = pattern.matcher(data.getFieldType());
                                if (matcher.matches()) {
                                    field.setFieldLength(Integer.valueOf(matcher.group(1)));
                                    // Precision is set only when digits followed the comma, so
                                    // VARCHAR2(20 BYTE) leaves it unset.
                                    if (StringUtils.isNotEmpty(matcher.group(2))) {
                                        field.setFieldPrecision(Integer.valueOf(matcher.group(2)));
                                    }
                                }

                            } else {
                                field.setFieldType(data.getFieldType());
                            }

                            field.setFieldDesc(data.getFieldDesc());
                            // Y and N are stored as given. "是" maps to Y, and any other value,
                            // including a missing cell, maps to N.
                            if (data.getIsAllowNull() != null && (data.getIsAllowNull().equals("N") || data.getIsAllowNull().equals("Y")) ) {
                                field.setIsAllowNull(data.getIsAllowNull());
                            } else  {
                                field.setIsAllowNull((data.getIsAllowNull() != null && data.getIsAllowNull().equals("是")) ? "Y" : "N");
                            }

                            // The key's fields are compared whole, one by one.
                            if (finalPrimaryKey != null && finalPrimaryKey.getIndexFields() != null
                                    && Arrays.asList(StringUtils.split(finalPrimaryKey.getIndexFields(), ", ")).contains(field.getFieldCode())) {
                                // StringUtils.split treats each character of ", " as a separator,
                                // so "ID, NAME" and "ID,NAME" both give [ID, NAME].
                                field.setIsPk("Y");
                            } else {
                                field.setIsPk("N");
                            }
                            fields.add(field);
                        }

                        @Override
                        public void doAfterAllAnalysed(AnalysisContext context) {
                        }
                    }).sheet().headRowNumber(indexLen.get()).doReadSync();

            // One time and user are shared by the table, its indexes and its fields, so the whole
            // import carries the same stamp.
            String createTime = CurrentDateUtil.getTodayDateEx2();
            String createUser = getUserInfo().getUserId();
            // 4.持久化表模型、字段、索引
            tableInfo.setObjectId(KeyUtil.createUUIDKey());
            tableInfo.setProjectId(projectId);
            tableInfo.setPackageId(packageId);
            tableInfo.setObjectType(Integer.parseInt(objectType));
            tableInfo.setCreateUser(createUser);
            tableInfo.setCreateTime(createTime);
            // The table is inserted first, and its new objectId is then copied onto every index
            // and field row.
            modelTableInfoService.insertModelTableInfo(tableInfo);
            // 索引
            for (ModelTableIndexVO index : indexs) {
                // Indexes from the header key row and from the index rows are both saved here. If
                // both name a primary key, both rows are saved.
                index.setObjectId(tableInfo.getObjectId());
                index.setCreateUser(createUser);
                index.setCreateTime(createTime);
                modelTableIndexService.insertModelTableIndex(index);
            }
            for (ModelTableFieldVO field : fields) {
                field.setObjectId(tableInfo.getObjectId());
                // Each field gets its own key. Index rows get no id here, so the index service
                // supplies any key it needs.
                field.setFieldId(KeyUtil.createUUIDKey());
                field.setCreateTime(createTime);
                field.setCreateUser(createUser);
                modelTableFieldService.insertModelTableField(field);
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return getResponseData("F");
        } finally {
            // An IOException while getting the stream here is only logged, so the method still
            // returns S or F from the steps above.
            try {
                IOUtils.closeQuietly(file.getInputStream());
            } catch (IOException e) {
                logger.error("获取上传文件输入异常", e);
            }
        }
        // S is returned only after every table, index and field insert has run without an
        // exception.
        return getResponseData("S");
    }

    /**
     * Row bean for the first pass. Each field is filled from the column whose header text equals
     * its ExcelProperty label, and uploadExcel turns each row into one index.
     */
    public static class ModelTableIndexData {

        // 索引名  索引字段 索引类型
        @ExcelProperty("索引名")
        private String indexName;

        @ExcelProperty("索引字段")
        private String indexFields;

        @ExcelProperty("索引类型")
        private String indexType;

        public String getIndexName() {
            return indexName;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public String getIndexFields() {
            return indexFields;
        }

        public void setIndexFields(String indexFields) {
            this.indexFields = indexFields;
        }

        public String getIndexType() {
            return indexType;
        }

        public void setIndexType(String indexType) {
            this.indexType = indexType;
        }
    }

    /**
     * Row bean for the second pass. Each field is bound to the field-table column with the same
     * label, and every value is read as text so uploadExcel can parse order and type itself.
     */
    public static class ModelTableRowData {

        // 序号  字段名 字段描述 数据类型 说明 是否允许为空 所属主题域
        @ExcelProperty("序号")
        private String fieldOrder;

        @ExcelProperty("字段名")
        private String fieldCode;

        @ExcelProperty("字段描述")
        private String fieldName;

        @ExcelProperty("数据类型")
        private String fieldType;

        @ExcelProperty("说明")
        private String fieldDesc;

        /**
         * Holds the raw null-allowed flag. uploadExcel maps it to Y or N.
         */
        @ExcelProperty("允空")
        private String isAllowNull;

        @ExcelProperty("所属主题域")
        private String subjectId;

        public String getFieldOrder() {
            return fieldOrder;
        }

        public void setFieldOrder(String fieldOrder) {
            this.fieldOrder = fieldOrder;
        }

        public String getFieldCode() {
            return fieldCode;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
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

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }
}
