/*
 * Serves REST endpoints under /api that add, update, delete, reorder and query the fields of a
 * model table. Each handler stamps audit data and turns switch values into Y/N codes before
 * handing the work to ModelTableFieldService. The batch import parses delimited text into field
 * records, reading length and precision from the type through the shared regex. It then inserts
 * the records through the single-add handler inside one transaction. Three maintenance endpoints
 * load all fields of a table by objectId and match each field's Chinese name against data items,
 * root words and dictionary options through the suffix-matching helpers at the end, then write
 * back codes, types, options or data-standard flags.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.fastjson.JSON;
import com.lorrevo.sdk.beans.core.enums.PubStdYnEnum;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.enums.FieldDataStdFlagEnum;
import com.lorrevo.tdpaas.console.dms.common.enums.PubStdSwitchEnum;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.DictItemInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.DictWordInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.PubDbmsDatatypeService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictItemInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictWordInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.FieldBatchImportVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.PubDbmsDatatypeVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 文件名称: ModelTableFieldController.java
 * 文件描述: 模型表字段信息表接口控制器
 * </p>
 */
@RestController
@RequestMapping("/api")
public class ModelTableFieldController extends AbstractController {

    /**
     * Parses a sized type such as NUMBER(10,2) or VARCHAR2(20 BYTE). Group 1 is the length, group
     * 2 is the optional precision after a comma, and an optional BYTE suffix is accepted. The
     * whole string must match, so NUMBER(10, 2), with a space after the comma, yields no length or
     * precision.
     */
    private final static Pattern pattern = Pattern.compile("\\w+\\(\\s*(\\d+),?(\\d*)(\\s+BYTE)*\\s*\\)");
    /**
     * <p>
     * 属性域名称: modelTableFieldService
     * 属性域描述: 模型表字段服务
     * </p>
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;
    /**
     * Supplies a table's DBMS type codes by datatype id, so a matched data item's type id can be
     * turned into a field type.
     */
    @Autowired
    @Qualifier("pubDbmsDatatypeService")
    private PubDbmsDatatypeService pubDbmsDatatypeService;
    /**
     * Finds data items by a list of candidate names; used to match a field's Chinese name.
     */
    @Autowired
    @Qualifier("dictItemInfoService")
    private DictItemInfoService  dictItemInfoService;

    /**
     * Finds root words by Chinese name; used to build English field codes.
     */
    @Autowired
    @Qualifier("dictWordInfoService")
    private DictWordInfoService  dictWordInfoService;
    /**
     * Finds dictionary options by name; used to attach a dictionary to a field.
     */
    @Autowired
    @Qualifier("dictOptionInfoService")
    private DictOptionInfoService dictOptionInfoService;
    /**
     * <p>
     * 接口名称: 添加
     * 接口描述: 根据前端组装参数， 执行添加操作
     * </p>
     *
     * @param inModelTableFieldVo 添加时需要的入参
     * @return ResponseData<String> 新增字段的主键
     */
    @PostMapping("/model/table/field")
    @ResponseBody
    public ResponseData<String> insertModelTableField(@RequestBody ModelTableFieldVO inModelTableFieldVo) {
        //设置当前表最大序号
        int orderValue = modelTableFieldService.getCurrentOrderValue(inModelTableFieldVo.getObjectId());
        // Places the new field at the order value the service returns for its table.
        inModelTableFieldVo.setFieldOrder(orderValue);
        // A fresh key is always generated, so any fieldId already on the incoming object,
        // including one set by the batch import, is replaced.
        inModelTableFieldVo.setFieldId(KeyUtil.createUUIDKey());
        // The front end sends switch codes: only the ON code becomes Y, and anything else, null
        // included, is stored as N.
        if (PubStdSwitchEnum.ON.getCode().equals(inModelTableFieldVo.getIsPk())) {
            inModelTableFieldVo.setIsPk(PubStdYnEnum.Y.getCode());
        } else {
            inModelTableFieldVo.setIsPk(PubStdYnEnum.N.getCode());
        }
        if (PubStdSwitchEnum.ON.getCode().equals(inModelTableFieldVo.getIsAllowNull())) {
            inModelTableFieldVo.setIsAllowNull(PubStdYnEnum.Y.getCode());
        } else {
            inModelTableFieldVo.setIsAllowNull(PubStdYnEnum.N.getCode());
        }
        inModelTableFieldVo.setCreateUser(getUserInfo().getUserId());
        inModelTableFieldVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        // The response holds the new key as its rows before the insert runs, so
        // insertModelTableFieldWithDictItem can read the key back from it.
        ResponseData<String> rsp = getResponseData(inModelTableFieldVo.getFieldId());
        // A field that could not be written fails the request.
        if (modelTableFieldService.insertModelTableField(inModelTableFieldVo) < 0) {
            rsp.fail("新增数据发生异常!");
        }
        return rsp;
    }

    @PostMapping("/model/table/field/item")
    @ResponseBody
    public ResponseData<String> insertModelTableFieldWithDictItem(@RequestBody ModelTableFieldVO inModelTableFieldVo) {
        // Reuses the single add, with its key generation and Y/N mapping, then reads the stored
        // row back by the key in the response rows and writes it again through updateByPk.
        ResponseData<String> insertFieldResult = insertModelTableField(inModelTableFieldVo);
        ModelTableFieldVO param = new ModelTableFieldVO();
        param.setFieldId(insertFieldResult.getRows());
        ModelTableFieldVO field = modelTableFieldService.queryByPk(param);
        modelTableFieldService.updateByPk(field);
        return insertFieldResult;
    }


    /**
     * <p>
     * 根据objectId批量更新字段的IO标识
     *
     * @param objectId 表objectId
     * @param srvModelId 服务ID
     * @param ioType 输入输出类型
     * @param srvParamFlag 服务参数标识
     * @return 更新条数
     */
    @PutMapping("/model/table/field/batch/update/{objectId}/{srvModelId}/{ioType}/{srvParamFlag}")
    @ResponseBody
    public ResponseData<Integer> updateFieldByObjectId(@PathVariable("objectId") String objectId,
                                                       @PathVariable("srvModelId") String srvModelId,
                                                       @PathVariable("ioType") String ioType,
                                                       @PathVariable("srvParamFlag") String srvParamFlag) {
        // Loads every field of the table and merges one entry into each field's JSON IO flag map.
        ModelTableFieldVO fieldVO = new ModelTableFieldVO();
        fieldVO.setObjectId(objectId);
        List<ModelTableFieldVO> fields = modelTableFieldService.queryModelTableFields(fieldVO);
        int num = 0;
        if (CollectionUtils.isNotEmpty(fields)) {
            for (ModelTableFieldVO field : fields) {
                String json = field.getSrvModelIoflag();
                // A missing or blank flag starts as an empty map, so the first entry still
                // produces valid JSON.
                if (StringUtils.isBlank(json)) {
                    json = "{}";
                }
                Map ioMap = JSON.parseObject(json, Map.class);
                // The key is srvModelId and ioType joined with no separator: S1 and IN give key
                // S1IN, with srvParamFlag as its value. Other keys in the map are kept, and an
                // existing S1IN is overwritten.
                ioMap.put(srvModelId + ioType, srvParamFlag);
                field.setSrvModelIoflag(JSON.toJSONString(ioMap));
                // The result is the sum of the rows the service reports updated across all fields;
                // a table with no fields gives 0.
                num += modelTableFieldService.updateFieldByPk(field);
            }
        }
        return getResponseData(num);
    }

    @PutMapping("/model/table/field/item")
    @ResponseBody
    public ResponseData<Integer> updateWithItem(@RequestBody ModelTableFieldVO inModelTableFieldVo){
        // Stamps the modifying user and time and maps the switch codes to Y/N as the add handler
        // does, then runs a full update by key.
        inModelTableFieldVo.setLastModifyUser(getUserInfo().getUserId());
        inModelTableFieldVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        if (PubStdSwitchEnum.ON.getCode().equals(inModelTableFieldVo.getIsPk())) {
            inModelTableFieldVo.setIsPk(PubStdYnEnum.Y.getCode());
        } else {
            inModelTableFieldVo.setIsPk(PubStdYnEnum.N.getCode());
        }
        if (PubStdSwitchEnum.ON.getCode().equals(inModelTableFieldVo.getIsAllowNull())) {
            inModelTableFieldVo.setIsAllowNull(PubStdYnEnum.Y.getCode());
        } else {
            inModelTableFieldVo.setIsAllowNull(PubStdYnEnum.N.getCode());
        }
        int outputVo = modelTableFieldService.updateByPk(inModelTableFieldVo);
        return getResponseData(outputVo);
    }

    /**
     * <p>
     * 字段批量导入
     *
     * @param fbiv 导入内容及分隔符、列顺序
     * @return 导入结果信息
     */
    @PostMapping("/field/batch/import")
    @ResponseBody
    @Transactional
    public ResponseData<String> batchImportFields(@RequestBody  FieldBatchImportVO fbiv){
        // A bare response is built for the failure paths; success returns a new response with a
        // fixed message.
        ResponseData rsp = new ResponseData();
        List<ModelTableFieldVO> fieldList = new ArrayList<>();
        // The regex splits on either LF or CR, so a CRLF break leaves an empty entry between them,
        // which the empty-line check below skips.
        String[] lines = fbiv.getContent().split("\n|\r");
        // Columns default to code, name, type in that order; a field1..field3 value naming a
        // property moves that property to its position. For example, fieldName, fieldCode,
        // fieldType give code index 1, name index 0 and type index 2.
        int fieldCodeIdx = 0;
        int fieldNameIdx = 1;
        int fieldTypeIdx = 2;
        String[] props = {fbiv.getField1(), fbiv.getField2(), fbiv.getField3()};
        for (int i = 0; i < props.length; i++){
            if(org.apache.commons.lang.StringUtils.equals("fieldCode", props[i])){
                fieldCodeIdx = i;
            }
            else if(org.apache.commons.lang.StringUtils.equals("fieldName", props[i])){
                fieldNameIdx = i;
            }
            else if(org.apache.commons.lang.StringUtils.equals("fieldType", props[i])){
                fieldTypeIdx = i;
            }
        }

        // Every line is parsed before anything is written, so a line with too few columns ends the
        // request with no insert made.
        for(int i = 0; i < lines.length; i++){
            if(!org.apache.commons.lang.StringUtils.isEmpty(lines[i])){
                // Commons Lang split treats each character of the separator as a delimiter and
                // drops empty tokens, so adjacent separators count as one.
                String[] fields = org.apache.commons.lang.StringUtils.split(lines[i], fbiv.getSplit());
                if(fields.length <3){
                    rsp.fail("字段个数少于最低要求(3个)!");
                    return rsp;
                }
                // 以逗号分隔时，类型中的精度部分（如 NUMBER(10,2)）会被拆开，需重新拼接
                if(fbiv.getSplit().equals(",") && fields.length > 3){
                    // Only the next token is rejoined. "AMT,金额,NUMBER(10,2)" splits into four
                    // tokens, and the type becomes "NUMBER(10" + "," + "2)". That token is then
                    // taken out, so the columns after the type keep their index.
                    fields[fieldTypeIdx] = fields[fieldTypeIdx] +"," +fields[fieldTypeIdx+1];
                    fields = ArrayUtils.remove(fields, fieldTypeIdx + 1);
                }
                ModelTableFieldVO mtfv = new ModelTableFieldVO();
                mtfv.setFieldId(KeyUtil.createUUIDKey());
                mtfv.setCreateUser(getUserInfo().getUserId());
                mtfv.setCreateTime(CurrentDateUtil.getTodayDateEx2());
                mtfv.setFieldCode(fields[fieldCodeIdx]);
                mtfv.setFieldName(fields[fieldNameIdx]);
                // For a type with parentheses, the part before the first '(' is stored as the
                // type. Length and precision are set only when the whole string matches the
                // pattern, and a missing precision becomes 0: NUMBER(10,2) gives NUMBER, 10, 2,
                // and VARCHAR2(20 BYTE) gives VARCHAR2, 20, 0.
                String typeStr = fields[fieldTypeIdx];
                if(typeStr.contains("(")){
                    mtfv.setFieldType(typeStr.substring(0,typeStr.indexOf("(")));
                    Matcher matcher = pattern.matcher(typeStr);
                    if(matcher.matches()){
                        mtfv.setFieldLength(Integer.valueOf(matcher.group(1)));
                        if(org.apache.commons.lang.StringUtils.isNotEmpty(matcher.group(2))){
                            mtfv.setFieldPrecision(Integer.valueOf(matcher.group(2)));
                        }else{
                            mtfv.setFieldPrecision(0);
                        }
                    }
                } else{
                    // A type without parentheses is stored as it is, with no length or precision.
                    mtfv.setFieldType(typeStr);
                }
                mtfv.setObjectId(fbiv.getObjectId());
                fieldList.add(mtfv);
            }
        }
        // Each record goes through the single-add handler, which gives it a new key, the next
        // order value and the current user and time. It stores N for both the primary-key and
        // nullable flags, since the import sets neither.
        for (ModelTableFieldVO mtfv : fieldList) {
            try {
                // A failed result is turned into an exception so that the catch below handles
                // failed results and thrown errors the same way.
                if (!insertModelTableField(mtfv).isSuccess()) {
                    throw new IllegalStateException("字段" + mtfv.getFieldCode() + "导入失败");
                }
            } catch(Exception e){
                logger.error(e.getMessage(), e);
                // Nothing of a failed import is kept.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                // The response carries the message of the first failing field, and the records
                // after it are not attempted.
                rsp.fail(e.getMessage());
                return rsp;
            }
        }
        return getResponseData("批量导入完成!");
    }

    /**
     * <p>
     * 接口名称: 根据主键删除
     * 接口描述: 根据主键删除数据信息， 返回影响条数
     * </p>
     *
     * @param inModelTableFieldVo
     * @return ResponseData<Integer> 影响条数
     */
    @DeleteMapping("/model/table/field")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody ModelTableFieldVO inModelTableFieldVo) {
        // Deletes by the key in the request body and returns the service's count of affected rows.
        int outputVo = modelTableFieldService.deleteByPk(inModelTableFieldVo);
        return getResponseData(outputVo);
    }

    /**
     * <p>
     * 接口名称: 根据主键更新
     * 接口描述: 根据入参， 更新数据库中对应数据， 并返回更新条数
     * </p>
     *
     * @param inModelTableFieldVo
     * @return ResponseData<Integer> 更新条数
     */
    @PutMapping("/model/table/field")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestParam(value = "needUpdateIsrv",required = false) String needUpdateIsrv, @RequestBody ModelTableFieldVO inModelTableFieldVo) {
        // Stamps the modifying user and time and maps the switch codes to Y/N as the add handler
        // does before the full update.
        inModelTableFieldVo.setLastModifyUser(getUserInfo().getUserId());
        inModelTableFieldVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        if (PubStdSwitchEnum.ON.getCode().equals(inModelTableFieldVo.getIsPk())) {
            inModelTableFieldVo.setIsPk(PubStdYnEnum.Y.getCode());
        } else {
            inModelTableFieldVo.setIsPk(PubStdYnEnum.N.getCode());
        }
        if (PubStdSwitchEnum.ON.getCode().equals(inModelTableFieldVo.getIsAllowNull())) {
            inModelTableFieldVo.setIsAllowNull(PubStdYnEnum.Y.getCode());
        } else {
            inModelTableFieldVo.setIsAllowNull(PubStdYnEnum.N.getCode());
        }
        int outputVo = modelTableFieldService.updateByPk(inModelTableFieldVo);
        return getResponseData(outputVo);
    }


    /**
     * <p>
     * 接口名称: 根据主键更新字段IO标识
     * 接口描述: 根据入参， 更新数据库中对应数据， 并返回更新条数
     * </p>
     *
     * @param inModelTableFieldVo
     * @return ResponseData<Integer> 更新条数
     */
    @PutMapping("/model/table/field/ioflag")
    @ResponseBody
    public ResponseData<Integer> updateIoFlagByPk(@RequestBody ModelTableFieldVO inModelTableFieldVo) {
        inModelTableFieldVo.setLastModifyUser(getUserInfo().getUserId());
        inModelTableFieldVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        // Uses updateFieldByPk, the same service call as the batch IO-flag update, and leaves isPk
        // and isAllowNull as they were sent.
        int outputVo = modelTableFieldService.updateFieldByPk(inModelTableFieldVo);
        return getResponseData(outputVo);
    }

    /**
     * <p>
     * 接口名称: 通过sourceId和targetId 实现两个序号的互换
     * </p>
     *
     * @param sourceId,targetId
     * @return 影响条数
     */
    @GetMapping("/model/table/field/{sourceId}/{targetId}")
    @ResponseBody
    public ResponseData<Integer> doExchange(@PathVariable("sourceId") String sourceId, @PathVariable("targetId") String targetId) {
        // The service swaps the two order values itself; the result is its count of updated rows.
        int outputVo = modelTableFieldService.doExchange(sourceId, targetId);
        return getResponseData(outputVo);
    }

    /**
     * <p>
     * 接口名称: fieldId向上移动
     * </p>
     *
     * @param fieldId
     * @return 影响条数
     */
    @GetMapping("/model/table/field/up/{fieldId}")
    @ResponseBody
    public ResponseData<Integer> fieldSortUp(@PathVariable("fieldId") String fieldId) {
        // The service moves the field and returns the number of rows it changed.
        int outputVo = modelTableFieldService.fieldSortUp(fieldId);
        return getResponseData(outputVo);
    }


    /**
     * <p>
     * 接口名称: fieldId向下移动
     * </p>
     *
     * @param fieldId
     * @return 影响条数
     */
    @GetMapping("/model/table/field/down/{fieldId}")
    @ResponseBody
    public ResponseData<Integer> fieldSortDown(@PathVariable("fieldId") String fieldId) {
        // The service moves the field and returns the number of rows it changed.
        int outputVo = modelTableFieldService.fieldSortDown(fieldId);
        return getResponseData(outputVo);
    }

    /**
     * <p>
     * 接口名称: 根据主键查询
     * 接口描述: 根据主键查询数据信息， 返回查询到的对象
     * </p>
     *
     * @param fieldId
     * @return ResponseData<ModelTableFieldVO> 返回查询到的对象
     */
    @GetMapping("/model/table/field/{fieldId}")
    @ResponseBody
    public ResponseData<ModelTableFieldVO> queryByPk(@PathVariable("fieldId") String fieldId) {
        // Wraps the path key in a query object, since the service looks fields up by VO.
        ModelTableFieldVO inVo = new ModelTableFieldVO();
        inVo.setFieldId(fieldId);
        ModelTableFieldVO outputVo = modelTableFieldService.queryByPk(inVo);
        return getResponseData(outputVo);
    }


    /**
     * <p>
     * 接口名称: 查询字段列表
     * 接口描述: 根据入参查询字段信息， 返回查询列表
     * </p>
     *
     * @param vo
     * @return ResponseData<List<ModelTableFieldVO>> 返回查询列表
     */
    @RequestMapping(value = "/model/table/fields", method = {RequestMethod.POST})
    @ResponseBody
    public ResponseData<List<ModelTableFieldVO>> queryModelTableFieldAll(ModelTableFieldVO vo) {
        List<ModelTableFieldVO> outputVo = null;
        // The VO is bound from request parameters, not a JSON body, and user info is set on it
        // before the query runs.
        this.setUserInfoToVO(vo);
        outputVo = modelTableFieldService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }

    /**
     * <p>
     * 接口名称: 查询字段列表
     * 接口描述: 根据入参查询字段信息， 返回查询列表
     * </p>
     *
     * @param vo
     * @return ResponseData<List<ModelTableFieldVO>> 返回查询列表
     */
    @RequestMapping(value = "/model/table/fields2", method = {RequestMethod.POST})
    @ResponseBody
    public ResponseData<List<ModelTableFieldVO>> queryModelTableFields(ModelTableFieldVO vo) {
        List<ModelTableFieldVO> outputVo = null;
        this.setUserInfoToVO(vo);
        // Same binding as above, but the list comes from queryModelTableFields, the call the
        // maintenance endpoints use to load a table's fields.
        outputVo = modelTableFieldService.queryModelTableFields(vo);
        return getResponseData(outputVo);
    }


    /**
     * <p>
     * 接口名称: 根据objectId, 按数据项或词根中文名生成字段英文代码
     * 接口描述: 匹配到数据项时使用数据项的类型、长度、精度，否则按词根翻译并用_连接，同时匹配字典选项
     * </p>
     *
     * @param objectId
     * @return ResponseData<Integer> 固定返回0
     */
    @RequestMapping(value = "/model/table/field/update/code/{objectId}", method = {RequestMethod.GET})
    @ResponseBody
    public ResponseData<Integer> namedAccordingToTheRootCode(@PathVariable("objectId") String objectId) {
        ModelTableFieldVO modelTableFieldVO = new ModelTableFieldVO();
        modelTableFieldVO.setObjectId(objectId);
        List<ModelTableFieldVO> list = new ArrayList<>();
        List<ModelTableFieldVO> newList = new ArrayList<>();
        int num = 0;
        // Loads all fields of the table; if there are none, nothing is looked up and 0 is
        // returned.
        list = modelTableFieldService.queryModelTableFields(modelTableFieldVO);
        if (list.size() > 0) {
            // Maps each DBMS datatype id, as a string, to its type code, so a data item's numeric
            // type id can be turned into this database's type name.
            List<PubDbmsDatatypeVO> pubDbmsDatatypeVOS=pubDbmsDatatypeService.queryDbmsTypeByModelTableInfoObjectId(objectId);
            Map<String,String> pubDbmsDatMap=new HashMap<>();
            for (PubDbmsDatatypeVO pd:pubDbmsDatatypeVOS){
                pubDbmsDatMap.put(String.valueOf(pd.getDatatypeId()),pd.getDbmsDatatypeCode());
            }
            for (ModelTableFieldVO field : list) {
                boolean needUpdate = false;
                String fieldName = field.getFieldName();
                // The data item whose name is the longest matching suffix of the field name
                // supplies type, length and precision. A type id missing from the map sets the
                // type to null.
                DictItemInfoVO matchItemInfo = getItemByFieldName(fieldName);
                if(matchItemInfo !=null){
                    field.setFieldType(pubDbmsDatMap.get(String.valueOf(matchItemInfo.getItemDataType())));
                    field.setFieldLength(matchItemInfo.getItemDataLength());
                    field.setFieldPrecision(matchItemInfo.getItemDataPrecision());
                    // Code and name come from the item only on an exact name match. On a suffix
                    // match, such as item 名称 for field 客户名称, the field keeps its own code.
                    if(org.apache.commons.lang.StringUtils.equals(fieldName, matchItemInfo.getItemName())){
                        field.setFieldCode(matchItemInfo.getItemCode());
                        field.setFieldName(matchItemInfo.getItemName());
                    }
                    needUpdate = true;
                }
                else{
                    // Without a data item, spaces are removed and the code is built from root
                    // words; a blank result keeps the current code.
                    fieldName = fieldName.replace(" ", "");
                    String newFieldCode = getNewFieldCodeByCnName(fieldName);
                    if(org.apache.commons.lang.StringUtils.isNotBlank(newFieldCode)){
                        field.setFieldCode(newFieldCode);
                    }
                    // Both branches set the flag, so every field of the table is written back.
                    needUpdate = true;
                }
                // The option lookup uses the space-stripped name when no data item matched, and
                // the original name otherwise.
                DictOptionInfoVO option = getDictOptionByFieldName(fieldName);
                if(option != null){
                    field.setFieldOption(option.getDictCode());
                    field.setDictId(option.getDictId());
                    needUpdate = true;
                }
                if(needUpdate){
                    modelTableFieldService.updateByPk(field);
                }
            }
        }
        return getResponseData(num);
    }


    /**
     * <p>
     * 接口名称: 根据objectId, 按字段中文名匹配字典选项
     * 接口描述: 匹配到字典选项时更新字段的选项代码和字典ID
     * </p>
     *
     * @param objectId
     * @return ResponseData<Integer> 固定返回0
     */
    @RequestMapping(value = "/model/table/field/update/option/{objectId}", method = {RequestMethod.GET})
    @ResponseBody
    public ResponseData<Integer> updateFieldOptionByDictWordInfo(@PathVariable("objectId") String objectId) {
        ModelTableFieldVO modelTableFieldVO = new ModelTableFieldVO();
        modelTableFieldVO.setObjectId(objectId);
        List<ModelTableFieldVO> list = new ArrayList<>();
        List<ModelTableFieldVO> newList = new ArrayList<>();
        int num = 0;
        list = modelTableFieldService.queryModelTableFields(modelTableFieldVO);
        if (list.size() > 0) {
            for (ModelTableFieldVO field : list) {
                boolean needUpdate = false;
                String fieldName = field.getFieldName();
                // Only fields with a matching dictionary option are written: the option's dictCode
                // becomes the field option and its dictId the field's dictionary.
                DictOptionInfoVO option = getDictOptionByFieldName(fieldName);
                if(option != null){
                    field.setFieldOption(option.getDictCode());
                    field.setDictId(option.getDictId());
                    needUpdate = true;
                }
                if(needUpdate){
                    modelTableFieldService.updateByPk(field);
                }
            }
        }
        return getResponseData(num);
    }


    /**
     * <p>
     * 接口名称: 根据objectId，检查字段是否符合数据标准
     * 接口描述: 按字段中文名匹配数据项并更新字段的数标信息， 返回不符合标准的字段个数
     * </p>
     *
     * @param objectId
     * @return ResponseData<Integer> 不符合标准的字段个数
     */
    @RequestMapping(value = "/model/table/field/check/code/{objectId}", method = {RequestMethod.GET})
    @ResponseBody
    public ResponseData<Integer> checkWhetherItMeetsTheDigitalStandard(@PathVariable("objectId") String objectId) {
        ModelTableFieldVO modelTableFieldVO = new ModelTableFieldVO();
        modelTableFieldVO.setObjectId(objectId);
        List<ModelTableFieldVO> list = new ArrayList<>();
        List<ModelTableFieldVO> newList = new ArrayList<>();
        int num = 0;
        list = modelTableFieldService.queryModelTableFields(modelTableFieldVO);
        if(list.size() > 0){
            for (ModelTableFieldVO field : list) {
                String fieldName = field.getFieldName();
                // A matched data item marks the field as meeting the standard and records the
                // item's code, name, id and data type.
                DictItemInfoVO matchItemInfo = getItemByFieldName(fieldName);
                if(matchItemInfo != null){
                    field.setItemCode(matchItemInfo.getItemCode());
                    field.setItemName(matchItemInfo.getItemName());
                    field.setItemId(matchItemInfo.getItemId());
                    field.setMiddleDataType(matchItemInfo.getItemDataType());
                    field.setDataStdFlag(FieldDataStdFlagEnum.Y.getCode());
                }
                else{
                    // An unmatched field is flagged N, its item references are cleared to empty
                    // strings, and it adds one to the returned count.
                    field.setDataStdFlag(FieldDataStdFlagEnum.N.getCode());
                    field.setItemId("");
                    field.setItemCode("");
                    field.setItemName("");
                    num += 1;
                }
                newList.add(field);
            }
            if(list.size() > 0){
                // All fields, matched or not, are saved in one batch call that updates field info
                // only.
                modelTableFieldService.updateBatchFieldInfoOnly(newList);
            }
        }
        return getResponseData(num);
    }


    /**
     * 从字段中文名末尾开始逐段匹配最长的词根，将词根英文名按原顺序用_连接
     */
    public  String getNewFieldCodeByCnName(String fieldName){
        // Returns null for a blank name; otherwise it returns a string, which is empty when no
        // root word matches.
        String newFieldCode = null;
        if(org.apache.commons.lang.StringUtils.isBlank(fieldName)){
            return newFieldCode;
        }
        String currentName = fieldName;
        int strLen = fieldName.length();
        // currentIdx is where the last matched word starts in the full name. The loop stops once a
        // match starts at index 0, so a one-character name never queries and yields an empty code.
        int currentIdx = strLen -1;
        List<String> findWords = new ArrayList<>(strLen);
        while(currentIdx > 0){
            int currentLen = currentName.length();
            List<String> itemNames = new ArrayList<>(currentLen);
            // Every suffix of the prefix not yet matched is a candidate, from the whole prefix
            // down to its last character.
            for (int i = 0; i < currentLen; i++){
                itemNames.add(org.apache.commons.lang.StringUtils.substring(currentName, i, currentLen));
            }
            if(itemNames.isEmpty()){
                break;
            }
            List<DictWordInfoVO>  words = dictWordInfoService.queryByCNNames(itemNames);
            if(CollectionUtils.isNotEmpty(words)){
                // Sorted longest Chinese description first, so the longest matching suffix wins.
                words.sort(new Comparator<DictWordInfoVO>() {

                    @Override
                    public int compare(DictWordInfoVO o1, DictWordInfoVO o2) {
                        return Integer.compare(o1.getWordCnDesc().length(),  o2.getWordCnDesc().length()) * -1;
                    }
                });
                DictWordInfoVO word = words.get(0);
                // A word that covers the whole remaining prefix ends the search.
                if(word.getWordCnDesc().length() == currentLen){
                    findWords.add(word.getWordEnDesc());
                    break;
                }
                // Otherwise the word is cut off the end and the search repeats on the prefix. With
                // words 客户→CUST and 名称→NAME, 客户名称 first matches 名称 (length 2, not 4), which leaves
                // 客户; that then matches in full.
                currentIdx = fieldName.lastIndexOf(word.getWordCnDesc());
                int wordIdx = currentName.lastIndexOf(word.getWordCnDesc());
                currentName = org.apache.commons.lang.StringUtils.substring(currentName, 0, wordIdx);
                findWords.add(word.getWordEnDesc());
            }
            else{
                // When nothing matches, the characters left over are not part of the code: with
                // the same words, 新客户名称 gives CUST_NAME if 新 has no word.
                break;
            }
        }
        StringBuffer newFieldCodeBf = new StringBuffer();
        // Words were found from the end backwards, so they are joined in reverse to restore
        // reading order, with _ between them.
        for (int i= findWords.size() -1; i >= 0; i--) {
            newFieldCodeBf.append(findWords.get(i));
            if(i > 0){
                newFieldCodeBf.append("_");
            }
        }
        newFieldCode = newFieldCodeBf.toString();
        return newFieldCode;
    }


    /**
     * 按字段中文名的各个后缀匹配数据项，取名称最长的一个
     */
    public  DictItemInfoVO getItemByFieldName(String fieldName){
        DictItemInfoVO dictItemInfo = null;
        if(org.apache.commons.lang.StringUtils.isBlank(fieldName)){
            return dictItemInfo;
        }
        // Every suffix of the name, the full name included, is sent in one query: 客户名称 gives 客户名称,
        // 户名称, 名称 and 称.
        int strLen = fieldName.length();
        List<String> itemNames = new ArrayList<>(strLen);
        for (int i = 0; i< strLen; i++) {
            itemNames.add(org.apache.commons.lang.StringUtils.substring(fieldName,i,strLen));
        }
        if(itemNames.isEmpty()){
           return dictItemInfo;
        }
        List<DictItemInfoVO> dictList = dictItemInfoService.queryByItemNames(itemNames);
        if(CollectionUtils.isNotEmpty(dictList)){
            // Longest item name first, so the item matching the longest suffix is returned; with
            // no match the result is null.
            dictList.sort(new Comparator<DictItemInfoVO>(){

                @Override
                public int compare(DictItemInfoVO o1, DictItemInfoVO o2) {
                    return Integer.compare(o1.getItemName().length(),o2.getItemName().length())*-1;
                }


            });
            dictItemInfo = dictList.get(0);
        }
        return dictItemInfo;

    }

    /**
     * 按字段中文名（及其加“代码”后的名称）的各个后缀匹配字典选项，取名称最长的一个
     */
    public  DictOptionInfoVO getDictOptionByFieldName(String fieldName){
        DictOptionInfoVO option = null;
        if(org.apache.commons.lang.StringUtils.isBlank(fieldName)){
            return option;
        }
        int strLen = fieldName.length();
        List<String> itemNames = new ArrayList<>(strLen);
        // The name with 代码 appended is also a candidate. Being two characters longer, it wins over
        // an exact match: for field 性别, an option named 性别代码 is chosen ahead of one named 性别.
        itemNames.add(fieldName+"代码");
        for (int i = 0; i< strLen; i++) {
            itemNames.add(org.apache.commons.lang.StringUtils.substring(fieldName,i,strLen));
        }
        if(itemNames.isEmpty()){
            return option;
        }
        List<DictOptionInfoVO> dictList = dictOptionInfoService.queryByDictNames(itemNames);
        if(CollectionUtils.isNotEmpty(dictList)){
            // Longest dictionary name first; the result is null when nothing matches.
            dictList.sort(new Comparator<DictOptionInfoVO>() {

                @Override
                public int compare(DictOptionInfoVO o1, DictOptionInfoVO o2) {
                    return  Integer.compare(o1.getDictName().length(),o2.getDictName().length())*-1;
                }


            });
            option = dictList.get(0);
        }
        return option;

    }
}
