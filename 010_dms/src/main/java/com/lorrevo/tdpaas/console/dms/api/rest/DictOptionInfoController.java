/*
 * Exposes REST endpoints for data items and their option lists. Create, update, lookup and list
 * calls each go straight to DictOptionInfoService, and the result is wrapped with getResponseData.
 * Deletion also calls DictOptionEnumService to drop the options that share the item's dictId. The
 * template download copies a classpath workbook into the response. The Excel upload parses sheet 0
 * into items and sheet 1 into options. Sheet 0 must be read first, because its rows fill the
 * code-keyed map that sheet-1 rows use to find their parent dictId.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionEnumService;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionInfoVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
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
 * 数据项服务
 */
@RestController
@RequestMapping("/api")
public class DictOptionInfoController  extends AbstractController {

    @Autowired
    @Qualifier("dictOptionInfoService")
    private DictOptionInfoService dictOptionInfoService;

    /**
     * Used only by deleteByPk, to remove the option rows of a deleted item.
     */
    @Autowired
    @Qualifier("dictOptionEnumService")
    private DictOptionEnumService dictOptionEnumService;

    /**
     * 数据项基础信息新增
     * @param inDictOptionInfoVo
     * @return
     */
    @PostMapping("/dict/option/info")
    @ResponseBody
    public ResponseData<Integer> insertDictOptionInfo(@RequestBody DictOptionInfoVO inDictOptionInfoVo) {
        // The key, creator and creation time are set here on the server, so any client values are
        // overwritten; the code is lowercased, so "ABC" is stored as "abc", and a null dictCode
        // throws before the service is called.
        inDictOptionInfoVo.setDictId(KeyUtil.createUUIDKey()); // 系统生成主键ID
        // 设置初始值
        inDictOptionInfoVo.setDictCode(inDictOptionInfoVo.getDictCode().toLowerCase());
        inDictOptionInfoVo.setCreateUser(getUserInfo().getUserId()); // 创建人
        inDictOptionInfoVo.setCreateTime(CurrentDateUtil.getTodayDateEx2()); // 创建时间
        // The service's int result is returned as it is, without being checked here.
        int outputVo = dictOptionInfoService.insertDictOptionInfo(inDictOptionInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 数据项基础信息删除
     * @param inDictOptionInfoVo
     * @return
     */
    @DeleteMapping("/dict/option/info")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody DictOptionInfoVO inDictOptionInfoVo) {
        // Runs as two separate calls, item first and then its options by the same dictId; the
        // count returned is that of the item deletion only.
        int outputVo = dictOptionInfoService.deleteByPk(inDictOptionInfoVo);
        dictOptionEnumService.deleteByDictId(inDictOptionInfoVo.getDictId());
        return getResponseData(outputVo);
    }

    /**
     * 数据项基础信息修改
     * @param inDictOptionInfoVo
     * @return
     */
    @PutMapping("/dict/option/info")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody DictOptionInfoVO inDictOptionInfoVo) {
        // 设置初始值
        inDictOptionInfoVo.setDictCode(inDictOptionInfoVo.getDictCode().toLowerCase());
        // Only dictCode is lowercased, as on insert; creator and time are passed through as sent.
        int outputVo = dictOptionInfoService.updateByPk(inDictOptionInfoVo);
        return getResponseData(outputVo);
    }

    /**
     * 数据项基础信息查询
     * @param dictId
     * @return
     */
    @GetMapping("/dict/option/info/{dictId}")
    @ResponseBody
    public ResponseData<DictOptionInfoVO> queryByPk(@PathVariable("dictId") String dictId) {
        // The service looks up by VO, so the path id is wrapped in an empty one.
        DictOptionInfoVO inVo = new DictOptionInfoVO();
        inVo.setDictId(dictId);
        DictOptionInfoVO outputVo = dictOptionInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 我的数据项基础信息查询
     * @param vo
     * @return
     */
    @RequestMapping(value = "/my/dict/option/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<DictOptionInfoVO>> queryMyDictOptionInfoAll(DictOptionInfoVO vo){
        List<DictOptionInfoVO> outputVo = null;
        // There is no @RequestBody, so vo is bound from request parameters and then passed through
        // the base class's setUserInfoToVO before the query.
        setUserInfoToVO(vo);
        outputVo = dictOptionInfoService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }

    /**
     * 数据项基础信息查询
     * @param vo
     * @return
     */
    @RequestMapping(value = "/dict/option/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<DictOptionInfoVO>> queryPublicDictOptionInfoAll(DictOptionInfoVO vo){
        List<DictOptionInfoVO> outputVo = null;
        setUserInfoToVO(vo);
        // Identical to the "my" endpoint except that it calls queryAllByLevelTwo.
        outputVo = dictOptionInfoService.queryAllByLevelTwo(vo);
        return getResponseData(outputVo);
    }

    /**
     * Streams the bundled workbook as an attachment and returns null on success, so no JSON
     * envelope is written after the file bytes.
     */
    @RequestMapping(value = "/dict/option/info/template", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> excelTemplateDownload(HttpServletResponse response){
        // Declared outside the try so that finally can close them on every path.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // Read from the classpath, as a stream, wherever the classes lie.
            InputStream template = this.getClass().getClassLoader().getResourceAsStream("template/xlsx/dictOptionInfoTemplate.xlsx");
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The name's bytes in the default charset are reread as ISO-8859-1, so each byte
            // passes through the header unchanged.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String("数据选项.xlsx".getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(template);
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead;
            // Copies in chunks of up to 2048 bytes until read returns -1.
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            // The file is the response: no envelope follows it.
            return null;
        } catch (Exception e) {
            // A missing template also ends here: getResourceAsStream gives null, and the first
            // read on the wrapping BufferedInputStream throws an IOException.
            logger.error("下载excel模型异常", e);
            return getResponseData(false);
        } finally {
            ResourceCloseUtil.closeInputStream(bis);
            // Closing the buffered output flushes the last buffered bytes, so the end of the file
            // reaches the client here.
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }
    
    /**
     * Returns "S" on success, "F" on any exception, or a template message when the headers don't
     * match.
     */
    @PostMapping("/dict/option/info/excel")
    @ResponseBody
    public ResponseData<String> uploadExcel(@RequestParam("excelUploadType") String excelUploadType, @RequestPart("file") MultipartFile file) {
        try {
            // Sheet-0 items are collected here, and dictMap indexes the same objects by code for
            // the sheet-1 pass.
            List<DictOptionInfoVO> list = new ArrayList<>();
            //key=dictCode
            Map<String,DictOptionInfoVO> dictMap = new HashMap<>();
            List<DictOptionEnumVO>  enumList = new ArrayList<>();
            UserInfo userInfo = this.getUserInfo();
            // One timestamp shared by all imported items.
            String createTime = TimeUtil.getCurrentDateTime();
            List<String> HEAD = Arrays.asList("公共代码编号", "公共代码名称", "所属主题", "公共代码长度");
            List<String> HEAD2 = Arrays.asList("公共代码编号", "公共代码名称", "代码项值", "代码项名称", "父代码项值", "长度");
            List<String> headCellList = new ArrayList<String>();
            List<String> headCellList2 = new ArrayList<>();
            // Each read asks the multipart file for a fresh stream, because the first pass
            // consumes its stream.
            EasyExcel.read(file.getInputStream(), new AnalysisEventListener<Map<Integer, String>>() {
                @Override
                public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) { // excel标头数据
                    super.invokeHeadMap(headMap, context);
                    int size = headMap.size();
                    // Header cells are taken by index 0..size-1; a missing index adds null, which
                    // then fails the equality check below.
                    for (int i = 0; i < size; i++) {
                        headCellList.add(headMap.get(i));
                    }
                }
                @Override
                public void invoke(Map<Integer, String> data, AnalysisContext analysisContext) {
                    // Each sheet-0 row becomes a new item with its own UUID; column 2 fills both
                    // subjectId and dictSrc, and unlike the insert endpoint the code is not
                    // lowercased; for a duplicate code both rows stay in list, but the map keeps
                    // the later one.
                    DictOptionInfoVO dict = new DictOptionInfoVO();
                    dict.setDictId(UUIDUtil.getUUID());
                    dict.setDictCode(data.get(0));
                    dict.setDictName(data.get(1));
                    dict.setSubjectId(data.get(2));
                    dict.setDictSrc(data.get(2));
                    dict.setDictIsStd("N");
                    dict.setDictType("1");
                    dict.setCreateTime(createTime);
                    dict.setCreateUser(userInfo.getUserId());
                    list.add(dict);
                    dictMap.put(dict.getDictCode(),dict);
                }
                @Override
                public void doAfterAllAnalysed(AnalysisContext analysisContext) {
                }
            }).sheet(0).headRowNumber(1).doReadSync();
            //读取第二个表格
            EasyExcel.read(file.getInputStream(), new AnalysisEventListener<Map<Integer, String>>() {
                @Override
                public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) { // excel标头数据
                    super.invokeHeadMap(headMap, context);
                    int size = headMap.size();
                    for (int i = 0; i < size; i++) {
                        headCellList2.add(headMap.get(i));
                    }
                }

                @Override
                public void invoke(Map<Integer, String> data, AnalysisContext analysisContext) {
                    DictOptionEnumVO option = new DictOptionEnumVO();
                    option.setOptionId(UUIDUtil.getUUID());
                    // The parent is found by the code in column 0; an unknown code leaves dictId
                    // null, and the option is still added.
                    DictOptionInfoVO dict = dictMap.get(data.get(0));
                    option.setDictId(dict==null?null:dict.getDictId());
                    option.setOptionRemarks(data.get(1));
                    option.setOptionCode(data.get(2));
                    option.setOptionName(data.get(3));
                    // The time is taken per row here, not from the shared createTime.
                    option.setLastModifyTime(TimeUtil.getCurrentDate());
                    option.setLastModifyUser(userInfo.getUserId());
                    enumList.add(option);
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext analysisContext) {
                }
            }).sheet(1).headRowNumber(1).doReadSync();
            //校验表头正确性
            if (headCellList.size() != HEAD.size()) {
                // Headers are checked only after both sheets have been parsed, so a wrong template
                // is read in full and then rejected, with nothing saved.
                return getResponseData("数据导入模板不正确");
            }
            for (int i = 0; i < HEAD.size(); i++) {
                if (!StringUtils.equals(headCellList.get(i), HEAD.get(i))) {
                    return getResponseData("数据导入模板不正确");
                }
            }
            // Sheet 1 must match HEAD2 in count and in each cell's text, just as sheet 0 must
            // match HEAD.
            if (headCellList2.size() != HEAD2.size()) {
                return getResponseData("数据导入模板不正确");
            }
            for (int i = 0; i < HEAD2.size(); i++) {
                if (!StringUtils.equals(headCellList2.get(i), HEAD2.get(i))) {
                    return getResponseData("数据导入模板不正确");
                }
            }
            // The service is called only when sheet 0 had rows, so options uploaded with an empty
            // sheet 0 are dropped; excelUploadType is passed through unchecked.
            if (list.size() > 0) {
                dictOptionInfoService.excelUpload(excelUploadType, list, enumList);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return getResponseData("F");
        }
        return getResponseData("S");
    }
}
