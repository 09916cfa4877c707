/*
 * REST endpoints manage table-model projects: they create a project together with its root
 * package, five child packages and a log row; they delete, update and query projects; they render
 * the package tree as nested JSON; and they import tables from a database. Three download
 * endpoints turn the project's table structures from modelTableInfoService into a DDL script, a
 * Word document or an Excel workbook. Each writes the result under projectTmpPath, streams it back
 * through a 2048-byte buffer and deletes it, returning null on success and a false ResponseData on
 * any caught failure. The Word path groups structures into TableModelInfo rows through
 * tableStruct2GenWordTableBean, modelTableStruct2TableModelInfo, getDataType and checkCanNull. The
 * Excel path runs generateProjectExcel, which uses the nested data classes as row models, and
 * isInsideFolder guards the DDL and Excel file names.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.HeadFontStyle;
import com.alibaba.excel.annotation.write.style.HeadStyle;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.builder.ExcelWriterSheetBuilder;
import com.alibaba.excel.write.handler.AbstractCellWriteHandler;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.WriteTable;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteTableHolder;
import com.alibaba.fastjson.JSON;
import com.deepoove.poi.data.RowRenderData;
import com.lorrevo.sdk.beans.core.util.FileUtil;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.beans.word.util.TableModelUtil;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.ColumnInfo;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.PkgTableModelInfo;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.TableModelInfo;
import com.lorrevo.tdpaas.console.dms.common.enums.PackageTypeEnum;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.common.util.WebUtil;
import com.lorrevo.tdpaas.console.dms.plugin.DataBaseSQLScriptPlugin;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmLogService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmPackageService;
import com.lorrevo.tdpaas.console.dms.service.facade.TreeData;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableStructVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoImportVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmLogVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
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

@RestController
@RequestMapping(value = "/api")
public class ProjectTmInfoController extends AbstractController {

    @Autowired
    @Qualifier("projectTmInfoService")
    private ProjectTmInfoService projectTmInfoService;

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
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    /**
     * Spring injects a proxy here that resolves to the current request on each call, so this
     * singleton controller reads the client IP of whichever request is running.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * Used as a plain string prefix (projectTmpPath + name), so the configured value must end with
     * a path separator for the files to land inside that directory.
     */
    @Value("${project.tmp.path}")
    private String projectTmpPath;

    /**
     * 新增数据
     *
     * @param inProjectTmInfoVo 请求参数实体
     * @return ResponseData<String> 响应实体
     */
    @PostMapping("/project/tm/info")
    @ResponseBody
    public ResponseData<String> insertProjectTmInfo(@RequestBody ProjectTmInfoVO inProjectTmInfoVo) {
        // Runs before the copies below, which read getLoginUserOrgCode from this same VO as the
        // tenant code.
        setUserInfoToVO(inProjectTmInfoVo);
        // The generated key, prefixed "P", becomes the public id and the inner id of the project,
        // the id of the root package and the value returned to the caller.
        inProjectTmInfoVo.setProjectId(KeyUtil.createUniqueKey("P"));
        inProjectTmInfoVo.setProjectInnerId(inProjectTmInfoVo.getProjectId());
        inProjectTmInfoVo.setCreateUser(getUserInfo().getUserId());
        inProjectTmInfoVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        inProjectTmInfoVo.setTenantOrgCode(inProjectTmInfoVo.getLoginUserOrgCode());
        // Inserted first; every package below carries this project id.
        projectTmInfoService.insertProjectTmInfo(inProjectTmInfoVo);

        // Root package: its id equals the project id, its parent is "0" and its order value is its
        // own type. The same VO is then changed and inserted five more times, so location,
        // description, order value, creator and time set here carry over to every child package.
        // Only id, code, name, parent and type change.
        ProjectTmPackageVO ptpv = new ProjectTmPackageVO();
        ptpv.setPackageId(inProjectTmInfoVo.getProjectId());
        ptpv.setProjectId(inProjectTmInfoVo.getProjectId());
        ptpv.setPackageCode(inProjectTmInfoVo.getProjectCode());
        ptpv.setPackageName(inProjectTmInfoVo.getProjectName());
        ptpv.setPackageAbvId("0");
        ptpv.setPackageType(PackageTypeEnum.ROOT.getType());
        ptpv.setPackageDesc(inProjectTmInfoVo.getProjectName());
        ptpv.setOrderValue(ptpv.getPackageType());
        ptpv.setCreateUser(getUserInfo().getUserId());
        ptpv.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        ptpv.setPackageLocation(inProjectTmInfoVo.getProjectName() + "/");
        projectTmPackageService.insertProjectTmPackage(ptpv);

        // Each child gets a fresh UUID and the project id as parent, which makes all five children
        // direct descendants of the root package inserted above.
        ptpv.setPackageId(KeyUtil.createUUIDKey());
        ptpv.setPackageCode(PackageTypeEnum.TABLE.getEnname());
        ptpv.setPackageName(PackageTypeEnum.TABLE.getCnname());
        ptpv.setPackageAbvId(ptpv.getProjectId());
        ptpv.setPackageType(PackageTypeEnum.TABLE.getType());
        projectTmPackageService.insertProjectTmPackage(ptpv);

        ptpv.setPackageId(KeyUtil.createUUIDKey());
        ptpv.setPackageCode(PackageTypeEnum.Data.getEnname());
        ptpv.setPackageName(PackageTypeEnum.Data.getCnname());
        ptpv.setPackageAbvId(ptpv.getProjectId());
        ptpv.setPackageType(PackageTypeEnum.Data.getType());
        projectTmPackageService.insertProjectTmPackage(ptpv);

        ptpv.setPackageId(KeyUtil.createUUIDKey());
        ptpv.setPackageCode(PackageTypeEnum.ITEM.getEnname());
        ptpv.setPackageName(PackageTypeEnum.ITEM.getCnname());
        ptpv.setPackageAbvId(ptpv.getProjectId());
        ptpv.setPackageType(PackageTypeEnum.ITEM.getType());
        projectTmPackageService.insertProjectTmPackage(ptpv);

        ptpv.setPackageId(KeyUtil.createUUIDKey());
        ptpv.setPackageCode(PackageTypeEnum.OPTION.getEnname());
        ptpv.setPackageName(PackageTypeEnum.OPTION.getCnname());
        ptpv.setPackageAbvId(ptpv.getProjectId());
        ptpv.setPackageType(PackageTypeEnum.OPTION.getType());
        projectTmPackageService.insertProjectTmPackage(ptpv);

        ptpv.setPackageId(KeyUtil.createUUIDKey());
        ptpv.setPackageCode(PackageTypeEnum.ER.getEnname());
        ptpv.setPackageName(PackageTypeEnum.ER.getCnname());
        ptpv.setPackageAbvId(ptpv.getProjectId());
        ptpv.setPackageType(PackageTypeEnum.ER.getType());
        projectTmPackageService.insertProjectTmPackage(ptpv);

        // The creation is logged only after the project and all six packages were inserted; if an
        // insert throws, no log row is written.
        ProjectTmLogVO ptlv = new ProjectTmLogVO();
        ptlv.setRecordKeyid(KeyUtil.createUUIDKey());
        ptlv.setClientIp(WebUtil.getClientIp(request));
        ptlv.setOperUserid(getUserInfo().getUserId());
        ptlv.setLogRecordTime(CurrentDateUtil.getTodayDateEx2());
        ptlv.setProjectId(inProjectTmInfoVo.getProjectId());
        ptlv.setLogContent("创建表模型工程");
        projectTmLogService.insertProjectTmLog(ptlv);

        // Returns the new project id, the key the other endpoints take.
        return getResponseData(inProjectTmInfoVo.getProjectId());
    }

    /**
     * 根据主键删除数据
     *
     * @param inProjectTmInfoVo 请求参数实体
     * @return ResponseData<Integer> 响应实体
     */
    @DeleteMapping("/project/tm/info")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody ProjectTmInfoVO inProjectTmInfoVo) {
        int outputVo;
        // copyToRecover runs before deleteByPk, so it gets the project id while the row is still
        // present; an exception from it stops the delete.
        projectTmInfoService.copyToRecover(inProjectTmInfoVo.getProjectId());
        outputVo = projectTmInfoService.deleteByPk(inProjectTmInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键删除数据
     *
     * @param inProjectTmInfoVo 请求参数实体
     * @return ResponseData<Integer> 响应实体
     */
    @DeleteMapping("/project/tm/info/withtb")
    @ResponseBody
    public ResponseData<Integer> deleteWithModelTables(@RequestBody ProjectTmInfoVO inProjectTmInfoVo) {
        int outputVo;
        // Unlike deleteByPk, this path makes no copyToRecover call before deleting; the count
        // comes straight from deleteByPkWithTb.
        outputVo = projectTmInfoService.deleteByPkWithTb(inProjectTmInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键更新数据
     *
     * @param inProjectTmInfoVo 请求参数实体
     * @return ResponseData<Integer> 响应实体
     */
    @PutMapping("/project/tm/info")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody ProjectTmInfoVO inProjectTmInfoVo) {
        // The stored row is read before the update so its dbms value can be compared with the
        // incoming one; read afterwards it would already hold the new value.
        ProjectTmInfoVO oldProject = projectTmInfoService.queryByPk(inProjectTmInfoVo);

        inProjectTmInfoVo.setLastModifyUser(getUserInfo().getUserId());
        inProjectTmInfoVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        int outputVo = projectTmInfoService.updateByPk(inProjectTmInfoVo);
        // 如果数据库类型变了，则需要同步更新字段对应的数据库中dbms类型
        if (oldProject.getProjectDbms() != inProjectTmInfoVo.getProjectDbms()) {
            int num = modelTableFieldService.updateFieldInfoWithItem(inProjectTmInfoVo.getProjectId(), inProjectTmInfoVo.getProjectDbms());
            logger.info("同步更新表模型库下所有字段对应的dbms数据类型,共计{}条!", num);
        }
        return getResponseData(outputVo);
    }

    /**
     * 根据主键查询数据
     *
     * @param projectId 请求参数实体
     * @return ResponseData<ProjectTmInfoVO> 响应实体
     */
    @GetMapping("/project/tm/info/{projectId}")
    @ResponseBody
    public ResponseData<ProjectTmInfoVO> queryByPk(@PathVariable("projectId") String projectId) {
        ProjectTmInfoVO inVo = new ProjectTmInfoVO();
        inVo.setProjectId(projectId);
        ProjectTmInfoVO outputVo = projectTmInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }


    /**
     * 查询数据列表
     *
     * @param vo 请求参数实体
     * @return ResponseData<List < ProjectTmInfoVO>> 响应实体
     */
    @RequestMapping(value = "/my/project/tm/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ProjectTmInfoVO>> queryMyProjectTmInfoAll(ProjectTmInfoVO vo) {
        // The VO carries no @RequestBody, so Spring binds it from request parameters or form
        // fields, not from a JSON body.
        List<ProjectTmInfoVO> outputVo = null;
        // The login user data is put on the VO before the service call. The three list endpoints
        // differ only in the service method they call: queryAllByLevelOne here,
        // queryAllByAppByPage and queryAllByLevelTwo below.
        setUserInfoToVO(vo);
        outputVo = projectTmInfoService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }

    /**
     * 查询数据列表
     *
     * @param vo 请求参数实体
     * @return ResponseData<List < ProjectTmInfoVO>> 响应实体
     */
    @RequestMapping(value = "/project/tm/app/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ProjectTmInfoVO>> queryAllByAppByPage(ProjectTmInfoVO vo) {
        List<ProjectTmInfoVO> outputVo = null;
        setUserInfoToVO(vo);
        outputVo = projectTmInfoService.queryAllByAppByPage(vo);
        return getResponseData(outputVo);
    }


    /**
     * 查询数据列表
     *
     * @param vo 请求参数实体
     * @return ResponseData<List < ProjectTmInfoVO>> 响应实体
     */
    @RequestMapping(value = "/project/tm/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ProjectTmInfoVO>> queryPublicProjectTmInfoAll(ProjectTmInfoVO vo) {
        List<ProjectTmInfoVO> outputVo = null;
        setUserInfoToVO(vo);
        outputVo = projectTmInfoService.queryAllByLevelTwo(vo);
        return getResponseData(outputVo);
    }

    /**
     * 以树形json输出工程下的包结构
     */
    @GetMapping("/project/tree/package/{projectId}")
    public void queryTreeWithProjectId(@PathVariable("projectId") String projectId, HttpServletResponse response) {
        // The service returns a flat list; the nesting is rebuilt here from parent ids, starting
        // at the nodes whose parent id is "0".
        List<TreeData> treeDataList = projectTmInfoService.queryTreeWithPackage(projectId);
        StringBuffer jsonBuf = new StringBuffer();
        jsonBuf.append("[");
        // The brackets are added around the recursion because recursiveJson writes only the
        // objects and the commas between them.
        recursiveJson(jsonBuf, treeDataList, "0");
        jsonBuf.append("]");
        response.setContentType("application/json; charset=utf-8");
        PrintWriter pw = null;
        try {
            pw = response.getWriter();
            // The assembled string passes through JsonUtil.formatJson before writing. An
            // IOException from getting or using the writer is only printed, which leaves the body
            // empty or partial.
            pw.write(JsonUtil.formatJson(jsonBuf.toString()));
            pw.flush();
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends every node of dataList whose parent id equals parentId as a JSON object, and
     * recurses into a children array when some node names it as parent. Each call scans the whole
     * list, and hasChildren scans it again per node, so the cost grows at least with the square of
     * the list size. Example: nodes A (parent 0) and B (parent A) give
     * {"id":"A",...,"children":[{"id":"B",...}]}.
     */
    private void recursiveJson(StringBuffer jsonBuf, List<TreeData> dataList, String parentId) {
        for (int i = 0; i < dataList.size(); i++) {
            if (parentId.equals(dataList.get(i).getParentid())) {
                jsonBuf.append("{");
                String idValue = dataList.get(i).getId();
                // Id and text are written as JSON strings, escaped.
                jsonBuf.append("\"id\":").append(JSON.toJSONString(idValue)).append(",");
                jsonBuf.append("\"text\":").append(JSON.toJSONString(dataList.get(i).getText())).append(",");
                // state and checked are placed between quotes without escaping, and attributes
                // goes in raw between braces, so that value must already be a JSON member list or
                // empty.
                jsonBuf.append("\"state\":\"").append(dataList.get(i).getState()).append("\",");
                jsonBuf.append("\"checked\":\"").append(dataList.get(i).getChecked()).append("\",");
                jsonBuf.append("\"attributes\":{").append(dataList.get(i).getAttributes()).append("}");
                // Checked first so that a leaf gets no children key at all rather than an empty
                // array.
                if (hasChildren(dataList, idValue)) {
                    jsonBuf.append(",\"children\":");
                    jsonBuf.append("[");
                    recursiveJson(jsonBuf, dataList, idValue);
                    jsonBuf.append("]");
                }
                jsonBuf.append("}");
                jsonBuf.append(",");
            }
        }
        // Every object is followed by a comma, and this drops the last one of the current level. A
        // nested call ends before the parent appends "]" and its own comma, so only this level's
        // trailing comma goes. With no match at the top level the last char is "[" and nothing is
        // deleted.
        if (',' == jsonBuf.charAt(jsonBuf.length() - 1)) {
            jsonBuf.deleteCharAt(jsonBuf.length() - 1);
        }
    }

    /**
     * Resolves both paths canonically, following ".." segments, and accepts name only if the
     * result lies under the folder. With a folder ending in a separator, the parent of folder +
     * "_" is the folder itself, and an empty folder resolves to the working directory. Example:
     * folder "/tmp/p/" and name "a.xlsx" give base "/tmp/p" and target "/tmp/p/a.xlsx", which is
     * accepted; name "../a.xlsx" gives "/tmp/a.xlsx", which is rejected.
     */
    private static boolean isInsideFolder(String folder, String name) throws IOException {
        String base = new File(folder + "_").getCanonicalFile().getParent();
        String target = new File(folder + name).getCanonicalPath();
        if (base == null) {
            return false;
        }
        // The separator is appended so that a sibling such as "/tmp/pp" does not pass as inside
        // "/tmp/p".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Linear scan that is true as soon as any node names idValue as its parent.
     */
    private boolean hasChildren(List<TreeData> dataList, String idValue) {
        for (int i = 0; i < dataList.size(); i++) {
            if (idValue.equals(dataList.get(i).getParentid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下载工程下所有表模型的DDL脚本
     */
    @RequestMapping(value = "/project/ddlSqlScript/downLoad/{projectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> ddlSQLScriptFileDownload(@PathVariable("projectId") String projectId,
                                                          HttpServletResponse response) throws IOException {
        // 定义文件名格式
        String fileName = projectId + ".sql";
        // Streams one SQL file holding the DDL of every table structure in the project, generated
        // for the project's dbms.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The name's bytes in the platform default charset are reread as ISO-8859-1, so each
            // byte passes into the header as one char. ISO-8859-1 is a charset every Java platform
            // supports, so this catch is not reached in practice.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
            logger.info("文件生成失败：", e);
            return getResponseData(false);
        }
        try {
            ProjectTmInfoVO projectTmInfoVo = new ProjectTmInfoVO();
            projectTmInfoVo.setProjectId(projectId);
            // The project is fetched for its dbms value, which every table structure below is
            // given. If no project matches and there is at least one table, the null result fails
            // at getProjectDbms and the catch answers false.
            projectTmInfoVo = projectTmInfoService.queryByPk(projectTmInfoVo);
            // Checks that projectId + ".sql", resolved against the working directory, stays inside
            // it; a name that climbs out through ".." is refused.
            if (!isInsideFolder("", fileName)) {
                logger.error("文件生成失败：非法文件名 {}", fileName);
                return getResponseData(false);
            }
            // A file of its own, so that downloads running at once do not write into each other's.
            File file = new File(projectTmpPath + KeyUtil.createUUIDKey() + ".sql");
            // A fresh UUID name is unlikely to exist already; the delete only guards against a
            // leftover file with the same name.
            if (file.exists()) {
                FileUtils.deleteQuietly(file);
            }
            List<ModelTableStructVO> genSQLScriptVos = modelTableInfoService.queryModelTableStructByProjectId(projectId);
            DataBaseSQLScriptPlugin plugin = new DataBaseSQLScriptPlugin();
            // Each table's script goes to the same path in list order. With no tables the file is
            // never written, so the FileInputStream below throws and the caller gets false.
            for (ModelTableStructVO vo : genSQLScriptVos) {
                vo.setDbms(String.valueOf(projectTmInfoVo.getProjectDbms()));
                String content = plugin.generateDDLScript(vo);
                FileUtil.writeContent(content, file.getPath(), true);
            }
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead;
            // Simple read/write loop.
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            // Deleted only after a complete copy; when an exception occurs the temp file stays in
            // projectTmpPath.
            file.delete();
            // With @ResponseBody, a null return adds no body after the streamed file bytes.
            return null;
        } catch (Exception e) {
            logger.error("文件生成失败：", e);
            return getResponseData(false);
        } finally {
            ResourceCloseUtil.closeInputStream(bis);
            // The copy loop never flushes bos; its last buffered bytes go out when the stream is
            // closed here.
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    /**
     * 下载工程下所有表模型的word文档
     *
     * @param projectId 工程编号
     * @return ResponseData<Boolean> 失败时的响应实体，成功时直接输出文件
     */
    @RequestMapping(value = "/project/tableModel/word/downLoad/{projectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> wordProjectTableModelDownload(@PathVariable("projectId") String projectId,
                                                               HttpServletResponse response) throws IOException {
        long start = System.currentTimeMillis();
        String fileName = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // 查询工程下存在表模型的包结构
            List<TreeData> treeDataList = projectTmInfoService.queryTableModelPackage(projectId);
            // Removes every node whose parent id is the project id, stepping i back after each
            // removal so the element shifted into slot i is checked too. The remaining nodes
            // become the packages of the document.
            for (int i = 0; i < treeDataList.size(); i++) {
                if (projectId.equals(treeDataList.get(i).getParentid())) {
                    treeDataList.remove(i);
                    i--;
                }
            }
            List<ModelTableStructVO> tableStructs = modelTableInfoService.queryModelTableStructByProjectId(projectId);
            List<PkgTableModelInfo> pkgTableModelInfos = tableStruct2GenWordTableBean(treeDataList, tableStructs);
            // The template directory is the path of a classpath URL; if the resource is missing,
            // getResource returns null, the call throws and the catch answers false.
            String wordTableModelTemplatePath = this.getClass().getClassLoader().getResource("template/word/").getPath();
            // 表模型名称
            fileName = TableModelUtil.genWord4AllTableModelInfo(projectId, pkgTableModelInfos, wordTableModelTemplatePath, projectTmpPath);
            File file = new File(projectTmpPath + fileName);
            response.setContentType("application/msword;charset=utf-8");
            // Headers are set only after generation succeeded, so a failure before this point
            // leaves the response headers untouched.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead;
            // Simple read/write loop.
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            logger.info(projectId + "生成word结束，耗时：" + (System.currentTimeMillis() - start) + "ms!");
            // As in the DDL download, the file is removed only after a full copy.
            file.delete();
            return null;
        } catch (Exception e) {
            logger.error("文件生成失败：", e);
            return getResponseData(false);
        } finally {
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    /**
     * 下载工程下所有表模型的excel文档
     *
     * @param projectId 工程编号
     * @return ResponseData<Boolean> 失败时的响应实体，成功时直接输出文件
     */
    @RequestMapping(value = "/project/tableModel/excel/downLoad/{projectId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> excelProjectTableModelDownload(@PathVariable("projectId") String projectId,
                                                                HttpServletResponse response) throws IOException {
        long start = System.currentTimeMillis();
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // The table structures are loaded before the project lookup; their order fixes the
            // index numbering and the sheet order of the workbook.
            List<ModelTableStructVO> tableStructs = modelTableInfoService.queryModelTableStructByProjectId(projectId);
            // 得到表模型名称
            ProjectTmInfoVO projectTmInfo = new ProjectTmInfoVO();
            projectTmInfo.setProjectId(projectId);
            // A missing project makes getProjectName throw, which the catch turns into false.
            projectTmInfo = projectTmInfoService.queryByPk(projectTmInfo);
            // Project name plus the current date; this serves as the file stem under
            // projectTmpPath and, with ".xlsx", as the download name.
            String fileName = String.format("%s-%s", projectTmInfo.getProjectName(), CurrentDateUtil.getYearMonthDay());
            String excelTemplatePath = this.getClass().getClassLoader().getResource("template/xlsx/").getPath();
            // Because the project name goes into a path, this refuses a name such as "../x" whose
            // resolved file would fall outside projectTmpPath.
            if (!isInsideFolder(projectTmpPath, fileName + ".xlsx")) {
                logger.error("文件生成失败：非法文件名 {}", fileName);
                return getResponseData(false);
            }
            // Passes the stem without extension; generateProjectExcel adds ".xlsx" and derives its
            // "-temp.xlsx" scratch name itself.
            File file = generateProjectExcel(tableStructs, excelTemplatePath, projectTmpPath, fileName);
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + new String((fileName + ".xlsx").getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead;
            // Simple read/write loop.
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            logger.info(projectId + "生成excel结束，耗时：" + (System.currentTimeMillis() - start) + "ms!");
            // Deleted only after the full copy, like the other downloads.
            file.delete();
            return null;
        } catch (Exception e) {
            logger.error("文件生成失败：", e);
            return getResponseData(false);
        } finally {
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    /**
     * Groups the table structures by package: one PkgTableModelInfo per tree node, holding in
     * tableStructs order the tables whose packageId equals the node id. A table whose package is
     * not in the list appears nowhere, and a package without tables still yields an entry with an
     * empty list. Example: nodes P1 and P2 with tables T1 (P1) and T2 (P3) give P1:[T1] and P2:[].
     */
    private List<PkgTableModelInfo> tableStruct2GenWordTableBean(List<TreeData> treeDataList, List<ModelTableStructVO> tableStructs) {
        List<PkgTableModelInfo> pkgTableModelInfos = new ArrayList<>();
        PkgTableModelInfo pkgTableInfo = null;
        if (Objects.nonNull(treeDataList) && treeDataList.size() > 0) {
            for (TreeData data : treeDataList) {
                pkgTableInfo = new PkgTableModelInfo();
                pkgTableInfo.setPkgName(data.getText());
                List<TableModelInfo> tableInfos = new ArrayList<>();
                for (ModelTableStructVO vo : tableStructs) {
                    if (!data.getId().equals(vo.getTable().getPackageId())) {
                        continue;
                    }
                    tableInfos.add(modelTableStruct2TableModelInfo(vo, data.getText()));
                }
                pkgTableInfo.setTableInfos(tableInfos);
                pkgTableModelInfos.add(pkgTableInfo);
            }
        } else {
            // 如果工程下没有配置包结构，则将所有的表归一个包，包名置空
            pkgTableInfo = new PkgTableModelInfo();
            List<TableModelInfo> tableInfos = new ArrayList<>();
            for (ModelTableStructVO vo : tableStructs) {
                // An empty string, not null, is passed as the package name, so belongTo is "" for
                // every table.
                tableInfos.add(modelTableStruct2TableModelInfo(vo, ""));
            }
            pkgTableInfo.setTableInfos(tableInfos);
            pkgTableModelInfos.add(pkgTableInfo);
        }
        return pkgTableModelInfos;
    }

    /**
     * Builds the document rows of one table, with six cells per field: sequence, code, name, type,
     * key mark and nullable. Primary keys come first, and a single running sequence spans both
     * loops. Example: fields name, id (PK), age give rows 1 id 主键, then 2 name and 3 age.
     */
    private TableModelInfo modelTableStruct2TableModelInfo(ModelTableStructVO vo, String pkgName) {
        TableModelInfo tableModelInfo = new TableModelInfo();
        List<ModelTableFieldVO> fields = vo.getFields();
        ColumnInfo columnInfo = new ColumnInfo();
        List<RowRenderData> columns = new ArrayList<>();
        List<RowRenderData> indexs = new ArrayList<>();
        int seq = 0;
        RowRenderData column = null;
        // 先循环主键，再循环非主键
        for (ModelTableFieldVO field : fields) {
            // Only the exact string "Y" marks a key; "y" or null counts as a non-key field.
            if ("Y".equals(field.getIsPk())) {
                String[] cells = new String[6];
                seq++;
                cells[0] = String.valueOf(seq);
                cells[1] = field.getFieldCode();
                cells[2] = field.getFieldName();
                cells[3] = getDataType(field);
                cells[4] = "主键";
                cells[5] = checkCanNull(field);
                column = RowRenderData.build(cells);
                columns.add(column);
            }
        }
        // The second pass skips exactly the fields the first pass took, so each field appears
        // once.
        for (ModelTableFieldVO field : fields) {
            if ("Y".equals(field.getIsPk())) {
                continue;
            }
            String[] cells = new String[6];
            seq++;
            cells[0] = String.valueOf(seq);
            cells[1] = field.getFieldCode();
            cells[2] = field.getFieldName();
            cells[3] = getDataType(field);
            cells[4] = "";
            cells[5] = checkCanNull(field);
            column = RowRenderData.build(cells);
            columns.add(column);
        }
        // 暂时不支持索引
        indexs.add(RowRenderData.build("", "", ""));
        columnInfo.setColumns(columns);
        columnInfo.setIndexs(indexs);
        tableModelInfo.setColumnInfo(columnInfo);
        // Table code and name come from vo.getTable(), which must be non-null here.
        tableModelInfo.setTableName(vo.getTable().getObjectCode());
        tableModelInfo.setTableCnName(vo.getTable().getObjectName());
        tableModelInfo.setBelongTo(pkgName);
        return tableModelInfo;
    }

    /**
     * Appends the length, and the precision when it is positive, in parentheses. Examples: VARCHAR
     * with length 32 gives VARCHAR(32); DECIMAL with length 10 and precision 2 gives
     * DECIMAL(10,2). With length null or 0 the bare type is returned and any precision is dropped.
     */
    private String getDataType(ModelTableFieldVO fieldVO) {
        String dataType = fieldVO.getFieldType();
        if (fieldVO.getFieldLength() != null && fieldVO.getFieldLength() > 0) {
            dataType = dataType + "(" + fieldVO.getFieldLength();
            if (fieldVO.getFieldPrecision() != null && fieldVO.getFieldPrecision() > 0) {
                dataType = dataType + "," + fieldVO.getFieldPrecision();
            }
            dataType = dataType + ")";
        }
        return dataType;
    }

    /**
     * Keys are never nullable. Other fields are non-nullable only when isAllowNull is exactly "N";
     * null or any other value yields "Y". The Excel export reads the same field the other way
     * round: there only "Y", in any case, counts as nullable.
     */
    private String checkCanNull(ModelTableFieldVO fieldVO) {
        String canNull = null;
        if ("Y".equals(fieldVO.getIsPk())) {
            canNull = "N";
        } else {
            canNull = "N".equals(fieldVO.getIsAllowNull()) ? "N" : "Y";
        }
        return canNull;
    }

    /**
     * project目录导出用的 索引
     */
    public static class ProjectIndex {

        /**
         * Row of the index sheet: seq is the 1-based position in tableStructs, and objectCode and
         * objectName are the table's code and name. The template fill matches placeholders by
         * these property names.
         */
        @ExcelProperty("序号")
        private String seq;
        @ExcelProperty("表名")
        private String objectCode;
        @ExcelProperty("表中文名")
        private String objectName;

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getObjectCode() {
            return objectCode;
        }

        public void setObjectCode(String objectCode) {
            this.objectCode = objectCode;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }
    }

    /**
     * project目录导出用的 索引
     */
    public static class ModelTableIndexData {

        /**
         * Row of an index list on a table's sheet. Primary-key indexes are left out, and the type
         * holds one of two fixed labels: unique or ordinary.
         */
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
     * project目录导出用的 字段
     */
    @HeadFontStyle(fontHeightInPoints = 11, bold = false, fontName = "Calibri")
    @HeadStyle(fillBackgroundColor = 55, horizontalAlignment = HorizontalAlignment.LEFT)
    public static class ModelTableFieldData {

        @ExcelProperty("字段名称")
        private String fieldCode;
        @ExcelProperty("字段描述")
        private String fieldName;
        @ExcelProperty("数据类型")
        private String fieldType;
        @ExcelProperty("允空")
        private String isAllowNull;
        @ExcelProperty("字段说明")
        private String fieldDesc;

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

        public String getIsAllowNull() {
            return isAllowNull;
        }

        public void setIsAllowNull(String isAllowNull) {
            this.isAllowNull = isAllowNull;
        }

        public String getFieldDesc() {
            return fieldDesc;
        }

        public void setFieldDesc(String fieldDesc) {
            this.fieldDesc = fieldDesc;
        }
    }


    /**
     * 生成工程excel文件 导出项目中所有表模型
     *
     * @param tableStructs      表结构数据
     * @param excelTemplatePath excel模版目录
     * @param excelResultPath   转换后的结果
     * @param projectName       项目名称
     * @return 生成的excel文件
     */
    public File generateProjectExcel(List<ModelTableStructVO> tableStructs, String excelTemplatePath, String excelResultPath, String projectName) {
        // Works in two passes over the same output path. Pass one writes project_index.xlsx into
        // fileName, fills the index rows on the first sheet and makes one sheet per table by
        // cloning; after finish the result is copied to excelTempFile. Pass two reopens with that
        // copy as template, so the writer reads from a file other than the one it writes, and
        // fills each table's sheet. The template must have a second sheet with a cell at row 1,
        // column 1.
        String fileName = excelResultPath + projectName + ".xlsx";
        String templateFileName = excelTemplatePath + "project_index.xlsx";
        String excelTempFile = excelResultPath + projectName + "-temp.xlsx";

        //创建excel writer
        ExcelWriterBuilder writerBuilder = EasyExcel.write(fileName);
        ExcelWriter excelWriter = writerBuilder.withTemplate(templateFileName).build();

        // Links each data cell of the third column (index 2, below header row 0) to cell A1 of the
        // sheet named by that cell's text, taken from its first CellData. The target sheets get
        // their names in the clone loop below, from the same objectName.
        WriteSheet writeSheet = EasyExcel.writerSheet().registerWriteHandler(new AbstractCellWriteHandler() {
            @Override
            public void afterCellDispose(WriteSheetHolder writeSheetHolder, WriteTableHolder writeTableHolder, List<CellData> cellDataList, Cell cell, Head head, Integer relativeRowIndex, Boolean isHead) {
                if (cell.getRowIndex() > 0 && cell.getColumnIndex() == 2) {
                    CreationHelper createHelper = writeSheetHolder.getSheet().getWorkbook().getCreationHelper();
                    Hyperlink hyperlink = createHelper.createHyperlink(HyperlinkType.DOCUMENT);
                    hyperlink.setAddress("'" + cellDataList.get(0).getStringValue() + "'!A1");
                    cell.setHyperlink(hyperlink);
                }
            }
        }).build();
        //填充数据
        List<ProjectIndex> projectIndices = new ArrayList<>(tableStructs.size());
        for (int i = 0; i < tableStructs.size(); i++) {
            ModelTableStructVO structVO = tableStructs.get(i);
            ProjectIndex index = new ProjectIndex();
            index.setSeq(String.valueOf(i + 1));
            index.setObjectCode(structVO.getTable().getObjectCode());
            index.setObjectName(structVO.getTable().getObjectName());
            projectIndices.add(index);
        }
        excelWriter.fill(projectIndices, writeSheet);
        //克隆sheet 页
        Workbook workbook = excelWriter.writeContext().writeWorkbookHolder().getCachedWorkbook();
        // Sheet i holds table i-1 of the list, with i starting at 1. The template's sheet 1 serves
        // the first table; for each further table the sheet just before is cloned, and the clone
        // lands at index i because cloned sheets are appended. Example: three tables leave sheets
        // 1, 2 and 3, with 2 cloned from 1 and 3 from 2.
        for (int i = 1; i <= tableStructs.size(); i++) {
            if (i > 1) {
                excelWriter.writeContext().writeWorkbookHolder().getCachedWorkbook().cloneSheet(i - 1);
            }
            // A sheet name is unique, at most 31 characters long and free of []:*?/\; a name already
            // taken gets the table's number in front.
            String sheetName = WorkbookUtil.createSafeSheetName(tableStructs.get(i - 1).getTable().getObjectName());
            workbook.setSheetName(i, workbook.getSheetIndex(sheetName) < 0 ? sheetName : WorkbookUtil.createSafeSheetName(i + "-" + sheetName));
        }
        //关闭excel writer
        excelWriter.finish();

        try {
            // The copy becomes pass two's template; if copying fails, the exception is only
            // printed and pass two goes on.
            FileUtils.copyFile(new File(fileName), new File(excelTempFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //填充表数据
        writerBuilder = EasyExcel.write(fileName);
        // The head class supplies the header and column order of the field tables written below.
        writerBuilder.head(ModelTableFieldData.class);
        excelWriter = writerBuilder.withTemplate(excelTempFile).build();
        // Style of cell B2 on the first table sheet, read from the copy before any table is
        // filled; the handler below applies it to every cell past row 2.
        CellStyle cellStyle = excelWriter.writeContext().writeWorkbookHolder().getCachedWorkbook().getSheetAt(1).getRow(1).getCell(1).getCellStyle();

        // Sheet numbers start at 1 and advance once per table, in the same order the clone loop
        // used, so each table fills its own sheet.
        int startSheet = 1;
        for (ModelTableStructVO structVO : tableStructs) {
            logger.info("fill index {}", startSheet);
            final ExcelWriterSheetBuilder sheetBuilder = EasyExcel.writerSheet(startSheet);

            sheetBuilder.registerWriteHandler(new AbstractCellWriteHandler() {
                @Override
                public void afterCellDispose(WriteSheetHolder writeSheetHolder, WriteTableHolder writeTableHolder, List<CellData> cellDataList, Cell cell, Head head, Integer relativeRowIndex, Boolean isHead) {
                    // Every cell below row 2 gets the shared style, both in the filled area and in
                    // the field table.
                    if (cell.getRowIndex() > 2) {
                        cell.setCellStyle(cellStyle);
                    }
                    Row row = cell.getRow();
                    if (row == null) {
                        return;
                    }
                    // For the index list, the column-2 cell in rows 5 to indexLen+3 (0-based) is
                    // merged with columns 3 and 4. Missing cells 3 and 4 are first created with
                    // the shared style, so the merged area is styled throughout. indexLen counts
                    // every index, the primary one too. Example: three indexes merge rows 5 and 6.
                    // A column-2 cell containing 数据类型, the field table's title for that column, is
                    // left unmerged.
                    if (structVO.getIndexs() != null) {
                        int indexLen = structVO.getIndexs().size();
                        if (row.getRowNum() > 4 && row.getRowNum() < indexLen + 4) {
                            if (cell.getColumnIndex() == 2) {
                                if (cell.getStringCellValue().contains("数据类型")) {
                                    return;
                                }

                                for (int i = 3; i < 5; i++) {
                                    if (row.getCell(i) == null) {
                                        row.createCell(i);
                                        row.getCell(i).setCellStyle(cellStyle);
                                    }
                                }
                                CellRangeAddress cellRangeAddress = new CellRangeAddress(row.getRowNum(),
                                        row.getRowNum(), 2, 4);
                                writeSheetHolder.getSheet().addMergedRegion(cellRangeAddress);

                            }
                        }
                    }
                }
            });
            WriteSheet writeTableSheet = sheetBuilder.build();

            // Single values for the sheet's placeholders: table code, table name and, as
            // primaryKey, the fields of the first index whose indexTypePrimary is exactly "Y".
            // Without such an index the key stays absent.
            Map<String, String> headMap = new HashMap<>();
            headMap.put("objectCode", structVO.getTable().getObjectCode());
            headMap.put("objectName", structVO.getTable().getObjectName());


            if (structVO.getIndexs() != null) {
                for (ModelTableIndexVO index : structVO.getIndexs()) {
                    if (index.getIndexTypePrimary() != null && index.getIndexTypePrimary().equals("Y")) {
                        headMap.put("primaryKey", index.getIndexFields());
                        break;
                    }
                }
            }


            // Fill order on each sheet: single values, then the index list, then the field table
            // written through writeTable.
            excelWriter.fill(headMap, writeTableSheet);
            List<ModelTableIndexData> indexs = new ArrayList<>();
            if (structVO.getIndexs() != null) {
                for (ModelTableIndexVO indexVO : structVO.getIndexs()) {
                    if (indexVO.getIndexTypePrimary() != null && indexVO.getIndexTypePrimary().equals("Y")) {
                        continue;
                    }
                    ModelTableIndexData index = new ModelTableIndexData();
                    // Unique only when indexTypeUnique is exactly "Y"; null or anything else
                    // yields the ordinary label.
                    if (indexVO.getIndexTypeUnique() != null && indexVO.getIndexTypeUnique().equals("Y")) {
                        index.setIndexType("唯一索引");
                    } else {
                        index.setIndexType("普通索引");
                    }
                    index.setIndexFields(indexVO.getIndexFields());
                    index.setIndexName(indexVO.getIndexName());
                    indexs.add(index);
                }
            }
            excelWriter.fill(indexs, writeTableSheet);
            List<ModelTableFieldData> fields = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(structVO.getFields())) {
                for (ModelTableFieldVO fieldVO : structVO.getFields()) {
                    ModelTableFieldData field = new ModelTableFieldData();
                    field.setFieldCode(fieldVO.getFieldCode());
                    field.setFieldDesc(fieldVO.getFieldDesc());
                    field.setFieldName(fieldVO.getFieldName());
                    // A null or 0 length gives the bare type, and any other length gives the type
                    // with the length in parentheses, e.g. VARCHAR with 64 gives VARCHAR(64).
                    // Precision is not shown here, unlike in the Word export.
                    if (fieldVO.getFieldLength() == null || fieldVO.getFieldLength() == 0) {
                        field.setFieldType(String.format("%s", fieldVO.getFieldType()));
                    } else {
                        field.setFieldType(String.format("%s(%s)", fieldVO.getFieldType(),
                                fieldVO.getFieldLength() == 0 ? "" : fieldVO.getFieldLength()));
                    }

                    // Nullable ("是") only when isAllowNull equals "Y" ignoring case; null or "N"
                    // gives "否".
                    field.setIsAllowNull(fieldVO.getIsAllowNull() != null && fieldVO.getIsAllowNull().equalsIgnoreCase("Y") ? "是" : "否");
                    fields.add(field);
                }
            }
            // Table 0 with needHead, so each sheet gets the ModelTableFieldData header row ahead
            // of its fields.
            WriteTable writeTable = EasyExcel.writerTable(0).needHead(Boolean.TRUE).build();
            excelWriter.write(fields, writeTableSheet, writeTable);
            startSheet++;
        }
        // Sheet 0, the index sheet, is made active so the file opens on it.
        excelWriter.writeContext().writeWorkbookHolder().getWorkbook().setActiveSheet(0);
        //关闭excel writer
        excelWriter.finish();
        // The scratch copy is removed here; the caller deletes the returned file after streaming
        // it.
        FileUtils.deleteQuietly(new File(excelTempFile));

        return new File(fileName);
    }


    @PostMapping("/project/tm/info/import")
    @ResponseBody
    public ResponseData<Boolean> importTableFromDB(@RequestBody ProjectTmInfoImportVO importVO) {
        // The log row, including the source database URL, is written before the import runs, so it
        // is stored even when importTableFromDB throws.
        ProjectTmLogVO ptlv = new ProjectTmLogVO();
        ptlv.setRecordKeyid(KeyUtil.createUUIDKey());
        ptlv.setClientIp(WebUtil.getClientIp(request));
        ptlv.setOperUserid(getUserInfo().getUserId());
        ptlv.setLogRecordTime(CurrentDateUtil.getTodayDateEx2());
        ptlv.setProjectId(importVO.getProjectId());
        ptlv.setLogContent("从数据库[" + importVO.getDbUrl() + "]导入表模型");
        projectTmLogService.insertProjectTmLog(ptlv);

        // The current user info is passed to the import along with the request VO, and the
        // import's return value becomes the response.
        return getResponseData(modelTableInfoService.importTableFromDB(importVO, getUserInfo()));
    }
}
