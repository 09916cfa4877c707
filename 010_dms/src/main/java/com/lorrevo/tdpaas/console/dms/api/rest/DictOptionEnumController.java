/*
 * Serves the REST endpoints under /api for dictionary option enums: create, delete, update, fetch
 * by key and a list query, each wrapping DictOptionEnumService. Insert and update stamp the
 * last-modify user and time from the current session. The script endpoint turns a model table
 * field's dictionary entries into s_dic insert statements, one per line, quoting each value with
 * sqlLiteral. The format endpoint only triggers formatOptionEnumEmpty and reports "S".
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.plugin.DataBaseSQLScriptPlugin;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionEnumService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.SDicVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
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
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class DictOptionEnumController extends AbstractController {

    @Autowired
    @Qualifier("dictOptionEnumService")
    private DictOptionEnumService dictOptionEnumService;

    @PostMapping(value = "/dict/option/enum")
    @ResponseBody
    public ResponseData<Integer> insertDictOptionEnum(@RequestBody DictOptionEnumVO inDictOptionEnumVo) {
        // A fresh UUID key replaces any optionId the client sent.
        inDictOptionEnumVo.setOptionId(KeyUtil.createUUIDKey());
        inDictOptionEnumVo.setLastModifyUser(getUserInfo().getUserId());
        inDictOptionEnumVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        int outputVo = dictOptionEnumService.insertDictOptionEnum(inDictOptionEnumVo);
        return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/dict/option/enum")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody DictOptionEnumVO inDictOptionEnumVo) {
        // The body VO goes to the service as given, so the client supplies whatever key fields the
        // delete uses.
        int outputVo = dictOptionEnumService.deleteByPk(inDictOptionEnumVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/dict/option/enum")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody DictOptionEnumVO inDictOptionEnumVo) {
        // The modifier and time are stamped again on every update, overwriting any values in the
        // body.
        inDictOptionEnumVo.setLastModifyUser(getUserInfo().getUserId());
        inDictOptionEnumVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        int outputVo = dictOptionEnumService.updateByPk(inDictOptionEnumVo);
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/dict/option/enum/{optionId}")
    @ResponseBody
    public ResponseData<DictOptionEnumVO> queryByPk(@PathVariable("optionId") String optionId) {
        DictOptionEnumVO inVo = new DictOptionEnumVO();
        inVo.setOptionId(optionId);
        DictOptionEnumVO outputVo = dictOptionEnumService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/dict/option/enums", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<DictOptionEnumVO>> queryDictOptionEnumAll(DictOptionEnumVO vo) {
        List<DictOptionEnumVO> outputVo = null;
        setUserInfoToVO(vo);
        outputVo = dictOptionEnumService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }

    @GetMapping(value = "/dict/option/script/{fieldId}")
    @ResponseBody
    public ResponseData<String> generateDDL(@PathVariable("fieldId") String fieldId) {
        // A blank or whitespace-only id skips the query and returns an empty string.
        if (StringUtils.isNotBlank(fieldId)) {
            List<SDicVO> dicts = dictOptionEnumService.queryModelTableFieldDicts(fieldId);
            // A field with no dictionary entries gives an empty script rather than an error.
            if (CollectionUtils.isEmpty(dicts)) {
                return getResponseData("");
            }
            // This builds one insert line per entry. Each value is an SQL string literal, or null;
            // for example, enname "sex" with a null memo gives ('sex', ..., null).
            String template = "insert into s_dic (enname, cnname, opttype, memo) values (%s, %s, %s, %s);\n";
            // Lines are appended in the order the service returns the entries, each ending in a
            // newline.
            StringBuffer buffer = new StringBuffer();
            for (SDicVO dic : dicts) {
                buffer.append(String.format(template, sqlLiteral(dic.getEnname()), sqlLiteral(dic.getCnname()),
                        sqlLiteral(dic.getOpttype()), sqlLiteral(dic.getMemo())));
            }
            return getResponseData(buffer.toString());
        }
        return getResponseData("");
    }

    /**
     * The value between single quotes, its backslashes and quotes escaped; null stays null.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "null" : "'" + DataBaseSQLScriptPlugin.sqlText(value) + "'";
    }

    @GetMapping(value = "/dict/option/enum/format")
    @ResponseBody
    public ResponseData<String> formatOptionEnumEmpty() {
        // The reply is "S" whenever the call returns; an exception from the service leaves the
        // handler without this envelope.
        dictOptionEnumService.formatOptionEnumEmpty();
        return getResponseData("S");
    }

}
