/*
 * Serves the REST endpoints under /api for dictionary items: create, delete, update, fetch by key,
 * two list queries, an Excel template download, an Excel import and a summary query. Each handler
 * fills in any key, user or time fields, calls the service, and wraps the result with
 * getResponseData. An update also rewrites every model table field that refers to the item, so the
 * item's code, name, type, length, precision and dictionary carry over to those fields. The import
 * reads the first sheet with one header row and checks that header against a fixed nine-column
 * list. The parsed rows go to the service only if the header matches.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.DictItemInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictItemInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDatatypeVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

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

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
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

@RestController
@RequestMapping("/api")
public class DictItemInfoController extends AbstractController {

    /**
     * Each service field binds to the bean registered under the name given in its qualifier.
     */
    @Autowired
    @Qualifier("dictItemInfoService")
    private DictItemInfoService dictItemInfoService;

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    @Qualifier("pubDbmsDatatypeService")
    private PubDbmsDatatypeService pubDbmsDatatypeService;

    @Autowired
    @Qualifier("pubDatatypeService")
    private PubDatatypeService pubDatatypeService;

    @PostMapping(value = "/dict/item/info")
    @ResponseBody
    public ResponseData<Integer> insertDictItemInfo(@RequestBody DictItemInfoVO inDictItemInfoVo) {
        // A fresh UUID key replaces any itemId the client sent.
        inDictItemInfoVo.setItemId(KeyUtil.createUUIDKey());
        // The creator and creation time come from the server, not from the request body.
        inDictItemInfoVo.setCreateUser(getUserInfo().getUserId());
        inDictItemInfoVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        int outputVo = dictItemInfoService.insertDictItemInfo(inDictItemInfoVo);
        return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/dict/item/info")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody DictItemInfoVO inDictItemInfoVo) {
        int outputVo = dictItemInfoService.deleteByPk(inDictItemInfoVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/dict/item/info")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody DictItemInfoVO inDictItemInfoVo) {
        int outputVo = dictItemInfoService.updateByPk(inDictItemInfoVo);
        // After the item row is updated, every table field whose itemId points at it is rewritten
        // to match.
        List<ModelTableFieldVO> fieldList = modelTableFieldService.queryByItemId(inDictItemInfoVo.getItemId());
        for (ModelTableFieldVO field : fieldList) {
            // The database type is looked up per field, from the field's objectId and the item's
            // numeric data type passed as text.
            PubDbmsDatatypeVO dbmsType = pubDbmsDatatypeService
                    .queryDbmsType(field.getObjectId(), String.valueOf(inDictItemInfoVo.getItemDataType()));
            // A new VO keyed by fieldId carries only the columns taken from the item.
            ModelTableFieldVO updateField = new ModelTableFieldVO();
            updateField.setFieldId(field.getFieldId());
            updateField.setFieldCode(inDictItemInfoVo.getItemCode());
            updateField.setFieldName(inDictItemInfoVo.getItemName());
            updateField.setFieldType(dbmsType.getDbmsDatatypeCode());
            updateField.setFieldLength(inDictItemInfoVo.getItemDataLength());
            updateField.setFieldPrecision(inDictItemInfoVo.getItemDataPrecision());
            updateField.setDictId(inDictItemInfoVo.getDictId());
            // The field's option column takes the item's dictCode.
            updateField.setFieldOption(inDictItemInfoVo.getDictCode());
            modelTableFieldService.updateByPk(updateField);
        }
        // The response carries only the item's update count; the per-field update results are
        // dropped.
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/dict/item/info/{itemId}")
    @ResponseBody
    public ResponseData<DictItemInfoVO> queryByPk(@PathVariable("itemId") String itemId) {
        DictItemInfoVO inVo = new DictItemInfoVO();
        inVo.setItemId(itemId);
        DictItemInfoVO outputVo = dictItemInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/my/dict/item/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<DictItemInfoVO>> queryMyDictItemInfoAll(DictItemInfoVO vo) {
        List<DictItemInfoVO> outputVo = null;
        setUserInfoToVO(vo);
        // This list and the public list below differ only in the service call: level one here,
        // level two there.
        outputVo = dictItemInfoService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/dict/item/infos", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<DictItemInfoVO>> queryPublicDictItemInfoAll(DictItemInfoVO vo) {
        List<DictItemInfoVO> outputVo = null;
        setUserInfoToVO(vo);
        outputVo = dictItemInfoService.queryAllByLevelTwo(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/dict/item/info/template", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<Boolean> excelTemplateDownload(HttpServletResponse response) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // Read from the classpath, as a stream, wherever the classes lie.
            InputStream template = this.getClass().getClassLoader().getResourceAsStream("template/xlsx/dictItemInfoTemplate.xlsx");
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The file name's bytes in the platform charset are re-read as ISO-8859-1, so each
            // byte passes through the header unchanged.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String("数据域.xlsx".getBytes(), "iso-8859-1"));
            ServletOutputStream out = response.getOutputStream();
            bis = new BufferedInputStream(template);
            bos = new BufferedOutputStream(out);
            // The template is copied in 2048-byte chunks until read returns -1.
            byte[] buff = new byte[2048];
            int bytesRead;
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
            }
            // The file is the response: no envelope follows it.
            return null;
        } catch (Exception e) {
            logger.error("下载excel模型异常", e);
            return getResponseData(false);
        } finally {
            // The buffered output's last bytes reach the client only when it is flushed or closed,
            // and that happens here.
            ResourceCloseUtil.closeInputStream(bis);
            ResourceCloseUtil.closeOutputStream(bos);
        }
    }

    @PostMapping("/dict/item/info/excel")
    @ResponseBody
    public ResponseData<String> uploadExcel(@RequestParam("excelUploadType") String excelUploadType, @RequestPart("file") MultipartFile file) {
        try {
            List<DictItemInfoVO> list = new ArrayList<>();
            final UserInfo userInfo = getUserInfo();
            final PubDatatypeVO pubDatatype = new PubDatatypeVO();
            pubDatatype.setSize(1000);
            final List<PubDatatypeVO> dataTypeList = pubDatatypeService.queryAllByLevelOne(pubDatatype);
            final Map<String, PubDatatypeVO> dataTypeMap = new HashMap<>();
            if (CollectionUtils.isNotEmpty(dataTypeList)) {
                for (PubDatatypeVO dt : dataTypeList) {
                    // Types are keyed by display name; if two share a name, the later one wins.
                    dataTypeMap.put(dt.getDatatypeName(), dt);
                }
                // Two extra sheet labels are mapped onto existing types; if the target name is
                // missing, the label maps to null, and its rows get type 0.
                dataTypeMap.put("数字", dataTypeMap.get("高精度浮点数"));
                dataTypeMap.put("变长字符串", dataTypeMap.get("可变长字符串"));
            }
            // One timestamp is taken up front, so every imported row gets the same creation time.
            final String createTime = TimeUtil.getCurrentDateTime();
            // Expected header cells in order; the sheet's first row must match them exactly,
            // position by position.
            final List<String> HEAD = Arrays.asList("数据域中文名称", "数据域英文名称", "数据类型说明", "数据类型", "长度", "小数点", "数据域说明", "备注", "日期");
            final List<String> headCellList = new ArrayList<>();
            // The listener fills list and headCellList, and doReadSync returns only after the
            // whole first sheet is read. All rows are therefore parsed before the header check,
            // but none are saved if it fails.
            EasyExcel.read(file.getInputStream(), new AnalysisEventListener<Map<Integer, String>>() {

                @Override
                public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
                    super.invokeHeadMap(headMap, context);
                    final int size = headMap.size();
                    for (int i = 0; i < size; i++) {
                        // Cells are read by index 0 to size-1; a gap in the header indexes gives a
                        // null entry, which then fails the comparison.
                        headCellList.add(headMap.get(i));
                    }
                }

                @Override
                public void invoke(Map<Integer, String> data, AnalysisContext analysisContext) {
                    DictItemInfoVO item = new DictItemInfoVO();
                    // Columns are taken by position: 0 is the name, 1 the code, 2 the type name, 4
                    // the length, 5 the precision and 6 the remarks; columns 3, 7 and 8 are
                    // ignored.
                    item.setItemName(data.get(0));
                    item.setItemCode(data.get(1));
                    // Imported items use their code as the key, unlike insertDictItemInfo, which
                    // assigns a UUID.
                    item.setItemId(item.getItemCode());
                    final PubDatatypeVO dataType = dataTypeMap.get(data.get(2));
                    // A type name that is not in the map gives data type 0.
                    item.setItemDataType(dataType == null ? 0 : dataType.getDatatypeId());
                    // NumberUtils.toInt returns 0 for null or non-integer text; for example,
                    // "12.5" gives 0.
                    item.setItemDataLength(NumberUtils.toInt(data.get(4)));
                    item.setItemDataPrecision(NumberUtils.toInt(data.get(5), 0));
                    item.setItemRemarks(data.get(6));
                    item.setCreateTime(createTime);
                    item.setCreateUser(userInfo.getUserId());
                    list.add(item);
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext analysisContext) {
                }

            }).sheet().headRowNumber(1).doReadSync();
            // For example, a sheet with eight header cells is rejected before any position is
            // compared.
            if (headCellList.size() != HEAD.size()) {
                return getResponseData("数据导入模板不正确");
            }
            for (int i = 0; i < HEAD.size(); i++) {
                if (!StringUtils.equals(headCellList.get(i), HEAD.get(i))) {
                    return getResponseData("数据导入模板不正确");
                }
            }
            // A sheet with only a header skips the service call and still answers "S".
            if (list.size() > 0) {
                // excelUploadType is passed on unchanged; its meaning is up to the service.
                dictItemInfoService.excelUpload(excelUploadType, list);
            }

        } catch (Exception e) {
            // Any failure, including an unreadable file, ends as "F" with nothing after the
            // failure point run.
            logger.error(e.getMessage(), e);
            return getResponseData("F");
        }
        return getResponseData("S");
    }


    @GetMapping(value = "/dict/summary/index")
    @ResponseBody
    public ResponseData<Map<String, Object>> queryStandardSummary(@RequestParam Map<String, Object> param) {
        // All request parameters go to the service as a raw map, with no checks here.
        Map<String, Object> outputVo = dictItemInfoService.queryStandardSummary(param);
        return getResponseData(outputVo);
    }

}
