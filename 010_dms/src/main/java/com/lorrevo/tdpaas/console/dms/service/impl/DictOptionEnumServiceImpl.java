/*
 * Manages dictionary option enum rows through DictOptionEnumDao and maps them to and from
 * DictOptionEnumVO. The single-row methods copy the VO into a fresh entity with beanCopy, call the
 * DAO, and return the affected row count, or -1 if anything throws. The list queries run a paged
 * DAO query, pass the entities to pageSet, then copy them to VOs. The model-table lookups walk
 * from field to dictionary item to dict id to enum rows and emit SDicVO records.
 * formatOptionEnumEmpty rewrites enum codes that fail an identifier pattern, using pinyin initials
 * or the word table, and renames within one dictionary when a name is already taken.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.common.util.PinYinUtil;
import com.lorrevo.tdpaas.console.dms.service.dao.DictItemInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DictOptionEnumDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DictOptionInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DictWordInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableFieldDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.DictOptionEnum;
import com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.DictWordInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionEnumService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.SDicVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name "dictOptionEnumService", so it can be injected by that
 * name as well as by the DictOptionEnumService type.
 */
@Service("dictOptionEnumService")
public class DictOptionEnumServiceImpl implements DictOptionEnumService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(DictOptionEnumServiceImpl.class);

    @Autowired
    private DictOptionEnumDao dictOptionEnumDao;

    @Autowired
    private ModelTableInfoDao modelTableInfoDao;

    @Autowired
    private ModelTableFieldDao modelTableFieldDao;

    @Autowired
    private DictItemInfoDao dictItemInfoDao;

    @Autowired
    private DictOptionInfoDao dictOptionInfoDao;

    /**
     * Read only by getNewFieldCodeByCnName, which uses it to map a Chinese option name to an
     * English word.
     */
    @Autowired
    private DictWordInfoDao dictWordInfoDao;

    @Override
    public int insertDictOptionEnum(DictOptionEnumVO inDictOptionEnumVo) {
        // The toString call runs before the try, so a null argument throws NullPointerException to
        // the caller instead of returning -1.
        logger.debug("当前新增数据为:" + inDictOptionEnumVo.toString());
        int num = 0;
        try {
            DictOptionEnum dictOptionEnum = new DictOptionEnum();
            beanCopy(inDictOptionEnumVo, dictOptionEnum);
            num = dictOptionEnumDao.insertDictOptionEnum(dictOptionEnum);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 tells a failure apart from a successful call that touched 0 rows; the exception
            // itself only goes to the log.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(DictOptionEnumVO inDictOptionEnumVo) {
        logger.debug("当前删除数据条件为:" + inDictOptionEnumVo);
        int num = 0;
        try {
            DictOptionEnum dictOptionEnum = new DictOptionEnum();
            beanCopy(inDictOptionEnumVo, dictOptionEnum);
            num = dictOptionEnumDao.deleteByPk(dictOptionEnum);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictOptionEnumVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(DictOptionEnumVO inDictOptionEnumVo) {
        // As in insert, a null VO fails here, outside the try block.
        logger.debug("当前修改数据为:" + inDictOptionEnumVo.toString());
        int num = 0;
        try {
            DictOptionEnum dictOptionEnum = new DictOptionEnum();
            beanCopy(inDictOptionEnumVo, dictOptionEnum);
            num = dictOptionEnumDao.updateByPk(dictOptionEnum);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictOptionEnumVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public DictOptionEnumVO queryByPk(DictOptionEnumVO inDictOptionEnumVo) {
        logger.debug("当前查询参数信息为:" + inDictOptionEnumVo);
        try {
            DictOptionEnum queryDictOptionEnum = new DictOptionEnum();
            beanCopy(inDictOptionEnumVo, queryDictOptionEnum);
            DictOptionEnum queryRslDictOptionEnum = dictOptionEnumDao.queryByPk(queryDictOptionEnum);
            if (Objects.nonNull(queryRslDictOptionEnum)) {
                // beanCopy returns Object, so the cast relies on it returning the DictOptionEnumVO
                // instance passed in as the target.
                DictOptionEnumVO outDictOptionEnumVo = (DictOptionEnumVO) beanCopy(queryRslDictOptionEnum, new DictOptionEnumVO());
                logger.debug("当前查询结果为:" + outDictOptionEnumVo.toString());
                return outDictOptionEnumVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        // Callers get null both when no row matches and when the query or copy threw; the two
        // cases cannot be told apart from the return value.
        return null;
    }

    @Override
    public List<DictOptionEnumVO> queryAllByLevelOne(DictOptionEnumVO dictOptionEnumVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");
        List<DictOptionEnumVO> list = null;
        try {
            // Here the DAO call is inside the try, so a query failure is logged and null is
            // returned. In levels two to five the DAO call sits outside the try and its exceptions
            // reach the caller.
            List<DictOptionEnum> dictOptionEnums = dictOptionEnumDao.queryAllByLevelOneByPage(dictOptionEnumVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + dictOptionEnums.size());

            // pageSet gets the raw entity list from the DAO together with the query VO, before the
            // entities are copied into VOs.
            pageSet(dictOptionEnums, dictOptionEnumVo);

            // If the copy throws, list stays null rather than empty, so callers must null-check.
            list = beansCopy(dictOptionEnums, DictOptionEnumVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionEnumVO> queryAllByLevelTwo(DictOptionEnumVO dictOptionEnumVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");
        // Only pageSet and the copy are guarded; an exception from this DAO call, or a null list
        // reaching size(), propagates.
        List<DictOptionEnum> dictOptionEnums = dictOptionEnumDao.queryAllByLevelTwoByPage(dictOptionEnumVo);
        logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + dictOptionEnums.size());
        List<DictOptionEnumVO> list = null;
        try {
            pageSet(dictOptionEnums, dictOptionEnumVo);
            list = beansCopy(dictOptionEnums, DictOptionEnumVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionEnumVO> queryAllByLevelThree(DictOptionEnumVO dictOptionEnumVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");
        List<DictOptionEnum> dictOptionEnums = dictOptionEnumDao.queryAllByLevelThreeByPage(dictOptionEnumVo);
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + dictOptionEnums.size());
        List<DictOptionEnumVO> list = null;
        try {
            pageSet(dictOptionEnums, dictOptionEnumVo);
            list = beansCopy(dictOptionEnums, DictOptionEnumVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionEnumVO> queryAllByLevelFour(DictOptionEnumVO dictOptionEnumVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        List<DictOptionEnum> dictOptionEnums = dictOptionEnumDao.queryAllByLevelFourByPage(dictOptionEnumVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictOptionEnums.size());
        List<DictOptionEnumVO> list = null;
        try {
            pageSet(dictOptionEnums, dictOptionEnumVo);
            list = beansCopy(dictOptionEnums, DictOptionEnumVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionEnumVO> queryAllByLevelFive(DictOptionEnumVO dictOptionEnumVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        List<DictOptionEnum> dictOptionEnums = dictOptionEnumDao.queryAllByLevelFiveByPage(dictOptionEnumVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictOptionEnums.size());
        List<DictOptionEnumVO> list = null;
        try {
            pageSet(dictOptionEnums, dictOptionEnumVo);
            list = beansCopy(dictOptionEnums, DictOptionEnumVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionEnumVO> queryAllByDictId(String dictId) {
        // No paging and no pageSet step here: all enum rows of the dict are returned. A DAO
        // exception propagates, but a conversion failure yields null.
        List<DictOptionEnum> dictOptionEnums = dictOptionEnumDao.queryAllByDictId(dictId);
        List<DictOptionEnumVO> list = null;
        try {
            list = beansCopy(dictOptionEnums, DictOptionEnumVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public int deleteByDictId(String dictId) {
        logger.debug("当前删除数据条件为:" + dictId);
        int num = 0;
        try {
            num = dictOptionEnumDao.deleteByDictId(dictId);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + dictId + "删除的数据条数为" + num);
        return num;
    }

    /**
     * 根据模型表定义的字段信息，查看字典信息
     * @param fieldId
     * @return
     */
    @Override
    public List<SDicVO> queryModelTableFieldDicts(String fieldId) {
        ModelTableField fieldParam = new ModelTableField();
        fieldParam.setFieldId(fieldId);
        // fieldParam is replaced by the stored row. If no row has this id it becomes whatever the
        // DAO returns for a miss, and the private overload turns a null into an empty list.
        fieldParam = modelTableFieldDao.queryByPk(fieldParam);
        return this.queryModelTableFieldDicts(fieldParam);
    }

    /**
     * 根据模型表ID，查询关联的所有字段的字典数据信息
     * @param tableObjectId
     * @return
     */
    @Override
    public List<SDicVO> queryModelTableAllDicts(String tableObjectId) {
        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(tableObjectId);
        List<ModelTableField> fieldList = modelTableFieldDao.queryModelTableField(fieldParam);
        if (CollectionUtils.isEmpty(fieldList)) {
            // An empty immutable list is returned, so callers must not add to it.
            return Collections.emptyList();
        }
        List<SDicVO> result = new ArrayList<>();
        for (ModelTableField field : fieldList) {
            // Fields without a fieldOption are skipped here even if they carry an itemId. The
            // private overload then skips fields that lack an itemId.
            if (StringUtils.isBlank(field.getFieldOption())) {
                continue;
            }
            // Results from all qualifying fields are concatenated in field order. Each entry
            // carries its item code as opttype, so entries from different fields can still be
            // grouped.
            result.addAll(queryModelTableFieldDicts(field));
        }
        return result;
    }

    /**
     * 格式化字典的取值
     * @return
     */
    @Override
    public int formatOptionEnumEmpty() {
        int num = 0;
        //查看所有字典数据
        DictOptionInfoVO optionParam = new DictOptionInfoVO();
        // A page size of Integer.MAX_VALUE makes the paged query return every option row in one
        // call.
        optionParam.setSize(Integer.MAX_VALUE);
        List<DictOptionInfo> optionList = dictOptionInfoDao.queryAllByLevelOneByPage(optionParam);
        //定义正则式
        Pattern pattern = Pattern.compile("^[a-zA-Z\\$\\_][a-zA-Z\\$\\_0-9]{1,39}");
        Matcher m;
        if (CollectionUtils.isNotEmpty(optionList)) {
            for (DictOptionInfo option : optionList) {
                //查看每一个字典的取值列表
                List<DictOptionEnum> enumList = dictOptionEnumDao.queryAllByDictId(option.getDictId());
                if (CollectionUtils.isEmpty(enumList)) {
                    continue;
                }
                //定义集合，用于过滤相同的枚举取值
                Map<String, DictOptionEnum> enumMap = new HashMap<>();
                //定义集合，用于批量修改
                List<DictOptionEnum> updateList = new ArrayList<>();
                //循环判断枚举取值是合法
                for (DictOptionEnum de : enumList) {
                    //枚举不为空
                    if (StringUtils.isNotBlank(de.getOptionEnum())) {
                        m = pattern.matcher(de.getOptionEnum());
                        // Values that already pass are left untouched; they go into enumMap so that
                        // no regenerated name takes one of them.
                        if (m.matches()) {
                            enumMap.put(de.getOptionEnum(), de);
                            continue;
                        }
                    }

                    //修改枚举名，添加到批量修改集合中
                    try {
                        String optionName = de.getOptionName();
                        String formatName = "";

                        // The first choice is the pinyin initials of the option's Chinese name.
                        // The word-table lookup is used only when that comes back blank.
                        String pyEnum = PinYinUtil.getPinYinHeadChar(optionName);
                        if (StringUtils.isNotBlank(pyEnum)) {
                            formatName = StringUtils.upperCase(pyEnum);
                        } else {
                            String wordEnum = getNewFieldCodeByCnName(optionName);
                            // When neither source produces a name, the row is left as it is and is
                            // not added to the update list.
                            if (!StringUtils.isNotBlank(wordEnum)) {
                                continue;
                            }
                            formatName = StringUtils.upperCase(wordEnum);
                        }
                        formatName = PinYinUtil.wrapperStr(formatName);
                        de.setOptionEnum(formatName);
                        // On a clash the option code is appended. If "ZC" is already taken and
                        // this row's code is "02", the row gets "ZC02". The map entry stays under
                        // "ZC", so each later clash with "ZC" also gets its own code appended.
                        if (enumMap.get(formatName) != null) {
                            de.setOptionEnum(String.format("%s%s", formatName, de.getOptionCode()));
                        }
                        enumMap.put(formatName, de);
                        updateList.add(de);
                    } catch (Exception e) {
                        logger.error("格式化异常", e);
                        continue;
                    }
                }

                //批量修改
                for (DictOptionEnum de : updateList) {
                    // Updates run only after the whole dictionary has been scanned, one updateByPk
                    // per changed row, so the collision map sees every kept value first.
                    dictOptionEnumDao.updateByPk(de);
                }
            }
        }
        return num;
    }

    /**
     * 根据中文名称，推荐字段名
     * @param fieldName
     * @return
     */
    private String getNewFieldCodeByCnName(String fieldName) {
        // 新字段代码
        String newFieldCode = null;
        // Returns null for a blank name. A one-character name skips the lookup (currentIdx is 0)
        // and returns an empty string.
        if (org.apache.commons.lang.StringUtils.isBlank(fieldName)) {
            return newFieldCode;
        }

        String currentName = fieldName;
        // 从后往前, 直到对应的字段数据名称
        int strLen = fieldName.length();
        int currentIdx = strLen - 1;
        List<String> findWords = new ArrayList<>(strLen);
        if (currentIdx > 0) {
            int currentLen = currentName.length();
            List<String> itemNames = new ArrayList<>(currentLen);

            // Builds every suffix of the name, longest first. For "客户名称" the list is "客户名称",
            // "户名称", "名称", "称", and all four go to the word table in one query.
            for (int i = 0; i < currentLen; i++) {
                itemNames.add(org.apache.commons.lang.StringUtils.substring(currentName, i, currentLen));
            }

            if (!itemNames.isEmpty()) {
                // 因为数据没有划分类型，且根据字典的长度来做对应
                List<DictWordInfo> words = dictWordInfoDao.queryByCNNames(itemNames);
                if (CollectionUtils.isNotEmpty(words)) {
                    // 匹配最长的
                    words.sort(new Comparator<DictWordInfo>() {
                        @Override
                        public int compare(DictWordInfo o1, DictWordInfo o2) {
                            // Multiplying by -1 reverses the order, so the longest Chinese
                            // description comes first and words.get(0) is the longest match.
                            return Integer.compare(o1.getWordCnDesc().length(), o2.getWordCnDesc().length()) * -1;
                        }
                    });
                    DictWordInfo word = words.get(0);
                    // The longest match is kept only when its length equals the whole name. So a
                    // result is produced only for an exact full-name entry; a match on "名称" alone
                    // gives nothing for "客户名称".
                    if (word.getWordCnDesc().length() == currentLen) {
                        findWords.add(word.getWordEnDesc());
                    }
                }

            }
        }

        // 匹配词条按字数从大到小，进行转换
        StringBuffer newFieldCodeBf = new StringBuffer();
        // findWords holds at most one word here, so the loop yields that English word alone, with
        // no underscore, or an empty string when nothing matched.
        for (int i = findWords.size() - 1; i >= 0; i--) {
            newFieldCodeBf.append(findWords.get(i));
            if (i > 0) {
                newFieldCodeBf.append("_");
            }
        }
        newFieldCode = newFieldCodeBf.toString();
        return newFieldCode;
    }

    /**
     * Resolves the field's dictionary item to its dict id and turns each enum row into an SDicVO.
     * Every early return gives an empty immutable list.
     */
    private List<SDicVO> queryModelTableFieldDicts(ModelTableField field) {
        if (Objects.isNull(field) || StringUtils.isBlank(field.getItemId())) {
            return Collections.emptyList();
        }
        DictItemInfo itemParam = new DictItemInfo();
        itemParam.setItemId(field.getItemId());
        DictItemInfo itemInfo = dictItemInfoDao.queryByPk(itemParam);
        if (Objects.isNull(itemInfo) || StringUtils.isBlank(itemInfo.getDictId())) {
            return Collections.emptyList();
        }
        List<DictOptionEnum> enumList = dictOptionEnumDao.queryAllByDictId(itemInfo.getDictId());
        if (CollectionUtils.isEmpty(enumList)) {
            return Collections.emptyList();
        }
        List<SDicVO> result = new ArrayList<>(enumList.size());
        // Every entry from this field shares the same opttype, the item code in upper case, and
        // the same memo, the item name.
        String opttype = itemInfo.getItemCode().toUpperCase();
        String memo = itemInfo.getItemName();
        for (DictOptionEnum dict : enumList) {
            SDicVO vo = new SDicVO();
            vo.setOpttype(opttype);
            vo.setMemo(memo);
            // The option code becomes the English name and the option name the Chinese name; the
            // enum value itself is not part of the output.
            vo.setEnname(dict.getOptionCode());
            vo.setCnname(dict.getOptionName());
            result.add(vo);
        }
        return result;
    }
}
