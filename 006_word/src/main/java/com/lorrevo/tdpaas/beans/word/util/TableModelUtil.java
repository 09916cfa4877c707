/*
 * Builds a project Word document from table model data in two stages. First, each table model is
 * rendered on its own through TableModelPolicy into a .docx under resultPath. Those files are then
 * wrapped as poi-tl subdocuments, grouped per package when there are two or more packages. The
 * result is embedded into the project template, which is written as another file under resultPath.
 * Every template is read from templatePath. Both templatePath and resultPath are joined to file
 * names by plain string concatenation, so each needs its trailing separator.
 */
package com.lorrevo.tdpaas.beans.word.util;

import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.data.DocxRenderData;
import com.lorrevo.tdpaas.beans.word.policy.TableModelPolicy;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.PkgTableModelInfo;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.ProjectInfo;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.SingleTable;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.TableGroup;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.TableModelInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TableModelUtil {

    /**
     * 单个表模型模板名称 -极简模式
     */
    private static String SINGLE_TABLE_MODEL_TEMPLATE_NAME = "single_table_model_info.docx";

    /**
     * 单表生成结果文件名称
     */
    private static String SINGLE_TABLE_MODEL_RESULT_NAME = "_single_table_model_result.docx";

    /**
     * 单个表模型模板名称 -分组模式->单表模板
     */
    private static String SINGLE_TABLE_MODEL_TEMPLATE_G_NAME = "single_table_model_info_g.docx";

    /**
     * 多表模型模板名称
     */
    private static String MULTIPLE_TABLES_TEMPLATE_NAME = "multiple_tables_info.docx";

    /**
     * 模型分组模板名称
     */
    private static String GROUP_TEMPLATE_NAME = "table_group.docx";

    /**
     * 项目模型模板名称 -用于数据填充的模板
     */
    private static String PROJECT_TEMPLATE_NAME = "project.docx";

    /**
     * 生成结果文件名称
     */
    private static String PROJECT_RESULT_NAME = "_project_result.docx";

    /**
     * write single table model info
     * @param tableModelInfo info
     * @return file path
     */
    public static String writeSingleTableModelInfo(String projectId,
                                                   TableModelInfo tableModelInfo,
                                                   String templatePath,
                                                   String templateName,
                                                   String resultPath) {
//        结果文件路径
        String resultFilePath = resultPath + projectId + SINGLE_TABLE_MODEL_RESULT_NAME;
        // The result goes to resultPath + projectId + "_single_table_model_result.docx", for
        // example "out/p1_single_table_model_result.docx" for resultPath "out/" and projectId
        // "p1". The template and the stream are declared outside the try so the finally block can
        // close whichever one was opened.
        XWPFTemplate template = null;
        FileOutputStream out = null;
        try {
//            policy-为模板标签 single_table_model_info 绑定自定义渲染策略 TableModelPolicy
            Configure config = Configure.newBuilder().customPolicy("single_table_model_info", new TableModelPolicy()).build();
            // The configuration routes the template tag single_table_model_info to
            // TableModelPolicy, so whatever tableModelInfo exposes under that name must be a
            // ColumnInfo.
            template = XWPFTemplate.compile(templatePath + templateName , config).render(tableModelInfo);
//            输出结果文件
            out = new FileOutputStream(resultFilePath);
            template.write(out);
            out.flush();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is itself an IOException, so both branches print the trace and
            // rethrow it unchecked, and callers need not declare it.
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } finally {
//            资源关闭
            WordResourceCloseUtil.closeXWPFTemplate(template);
            // The stream still gets closed when closing the template fails, because the closers
            // print errors rather than throw them.
            WordResourceCloseUtil.closeOutputStream(out);
        }
        // An IO failure is thrown on, so the path returned names a file that was written whole.
        return resultFilePath;
    }

    /**
     * get single table info
     * @param modelInfos info
     * @return list
     */
    public static List<SingleTable> getTableModelInfos(String projectId,
                                                       List<TableModelInfo> modelInfos,
                                                       String templatePath,
                                                       String templateName,
                                                       String resultPath) {
        // Produces one SingleTable per model, in input order. An empty list gives an empty result,
        // and a null list throws NullPointerException at the loop.
        List<SingleTable> list = new ArrayList<>();
        SingleTable singleTable = null;
        for(TableModelInfo modelInfo : modelInfos) {
            singleTable = new SingleTable();
            // Each file is written before it is wrapped, so a write failure propagates and the
            // remaining models are not processed.
            singleTable.setSingleTableInfo(new DocxRenderData(new File(writeSingleTableModelInfo(projectId, modelInfo, templatePath, templateName, resultPath))));
            list.add(singleTable);
        }
        return list;
    }

    /**
     * build table group list
     * @param tableGroups groups
     * @param groupName name
     * @param modelInfos info
     */
    public static void setTableGroupInfos(String projectId,
                                          List<TableGroup> tableGroups,
                                          String groupName,
                                          List<TableModelInfo> modelInfos,
                                          String templatePath,
                                          String resultPath) {
//        表模型组
        TableGroup tableGroup = new TableGroup();
//        表组名称
        tableGroup.setTableGroupName(groupName);
//        生成组内各单表文档
        List<SingleTable> list = getTableModelInfos(projectId, modelInfos, templatePath, SINGLE_TABLE_MODEL_TEMPLATE_G_NAME, resultPath);
//        设置多表渲染数据
        tableGroup.setSingleTableInfo(new DocxRenderData(new File(templatePath + MULTIPLE_TABLES_TEMPLATE_NAME), list));
//        加入表分组列表
        tableGroups.add(tableGroup);
    }

    /**
     * 识别混合模型渲染-parse table model info to word
     * @param pkgTableModelInfos 模型信息
     * @return result file name
     */
    public static String genWord4AllTableModelInfo(String projectId, List<PkgTableModelInfo> pkgTableModelInfos, String templatePath, String resultPath) {
        // Null or empty input returns null without compiling or writing anything.
        if(Objects.isNull(pkgTableModelInfos) || pkgTableModelInfos.size() == 0) return null;
        XWPFTemplate template = null;
        FileOutputStream out = null;
        // resultFile holds only the file name, without resultPath. It is set before the stream
        // opens, so the catch blocks reset it to null when opening or writing fails.
        String resultFile = null;
        try {
            ProjectInfo projectInfo = new ProjectInfo();
//            多于一个包时按分组渲染
            boolean isGroup = pkgTableModelInfos.size() > 1 ? true : false;
            // Exactly one package takes the else branch and lists its tables without a group
            // heading. Two or more packages each become a named TableGroup.
            if(isGroup) {
//                分组名称
                String groupName = null;
//                表组列表
                List<TableGroup> tableGroups = new ArrayList<>();
                for(PkgTableModelInfo pkgTableModelInfo : pkgTableModelInfos) {
                    // Through setTableGroupInfos, each package appends one TableGroup to
                    // tableGroups. That call renders the package's tables with the grouped
                    // single-table template, wraps them in the multi-table template and sets the
                    // package name as the group name.
                    groupName = pkgTableModelInfo.getPkgName();
//                    设置表组信息
                    setTableGroupInfos(projectId, tableGroups, groupName, pkgTableModelInfo.getTableInfos(), templatePath, resultPath);
                }
                // The group template is rendered once per TableGroup, and each carries its own
                // multi-table subdocument.
                projectInfo.setTableModelInfo(new DocxRenderData(new File(templatePath + GROUP_TEMPLATE_NAME), tableGroups));
            } else {
                // A single package uses the plain single-table template and skips the group level
                // entirely.
                List<SingleTable> singleTables = getTableModelInfos(projectId, pkgTableModelInfos.get(0).getTableInfos(), templatePath, SINGLE_TABLE_MODEL_TEMPLATE_NAME, resultPath);
                projectInfo.setTableModelInfo(new DocxRenderData(new File(templatePath + MULTIPLE_TABLES_TEMPLATE_NAME), singleTables));
            }
//            prepare template and write file
//            compile 编译模板 render填充总渲染数据
            template = XWPFTemplate.compile(templatePath + PROJECT_TEMPLATE_NAME).render(projectInfo);
            // For projectId "p1" this yields "p1_project_result.docx", and callers must join it to
            // resultPath themselves.
            resultFile = projectId + PROJECT_RESULT_NAME;
            out = new FileOutputStream(resultPath + resultFile);
            template.write(out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            resultFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            resultFile = null;
        } finally {
//            resource close
            WordResourceCloseUtil.closeXWPFTemplate(template);
            WordResourceCloseUtil.closeOutputStream(out);
        }
        // IO exceptions of the project file are printed, not rethrown, and give null; a failed
        // single-table file throws UncheckedIOException.
        return resultFile;
    }
}
