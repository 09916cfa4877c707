/*
 * Spring service named dictItemInfoService that fronts DictItemInfoDao for data item records.
 * Single-row writes and lookups copy the incoming VO onto a fresh DictItemInfo with the inherited
 * beanCopy and call the DAO. Any caught exception becomes a logged -1 count or a null result. List
 * queries hand the DAO's rows and the query VO to the inherited pageSet before beansCopy converts
 * them to VOs, and they return null rather than an empty list on failure. createByField builds and
 * inserts a new item from a table model field, and excelUpload bulk-loads items in batches of up
 * to 1000. Besides the static logger, the injected DAO is the only field.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.dao.DictItemInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.DictItemInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.facade.DictItemInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictItemInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据域(数据项)服务
 */
@Service("dictItemInfoService")
public class DictItemInfoServiceImpl implements DictItemInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(DictItemInfoServiceImpl.class);

    @Autowired
    private DictItemInfoDao dictItemInfoDao;

    /**
     * Returns the DAO's insert count, or -1 if the copy or insert throws; the argument's toString
     * runs before the try, so a null VO ends in a NullPointerException to the caller instead of
     * -1.
     */
    @Override
    public int insertDictItemInfo(DictItemInfoVO inDictItemInfoVo) {
        logger.debug("当前新增数据为:" + inDictItemInfoVo.toString());
        int num = 0;
        try {
            DictItemInfo dictItemInfo = new DictItemInfo();
            beanCopy(inDictItemInfoVo, dictItemInfo);
            num = dictItemInfoDao.insertDictItemInfo(dictItemInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 keeps failure apart from a 0-row result; createByField accepts only a count of
            // exactly 1.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * The VO's fields are copied onto a new DictItemInfo that the DAO uses as the delete key.
     * Returns the deleted row count, or -1 on any exception. Here the VO is only
     * string-concatenated in the log, so a null argument reaches beanCopy inside the try.
     */
    @Override
    public int deleteByPk(DictItemInfoVO inDictItemInfoVo) {
        logger.debug("当前删除数据为:" + inDictItemInfoVo);
        int num = 0;
        try {
            DictItemInfo dictItemInfo = new DictItemInfo();
            beanCopy(inDictItemInfoVo, dictItemInfo);
            num = dictItemInfoDao.deleteByPk(dictItemInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictItemInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Update by primary key with the same copy-then-DAO shape; the return value is the DAO's
     * count, or -1 when anything throws.
     */
    @Override
    public int updateByPk(DictItemInfoVO inDictItemInfoVo) {
        logger.debug("当前修改数据为:" + inDictItemInfoVo);
        int num = 0;
        try {
            DictItemInfo dictItemInfo = new DictItemInfo();
            beanCopy(inDictItemInfoVo, dictItemInfo);
            num = dictItemInfoDao.updateByPk(dictItemInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDictItemInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Returns a new VO copied from the matched row, or null both when no row matches and when an
     * exception is caught, so a null result doesn't tell the caller which of the two happened.
     */
    @Override
    public DictItemInfoVO queryByPk(DictItemInfoVO inDictItemInfoVo) {
        logger.debug("当前查询参数信息为:" + inDictItemInfoVo);
        try {
            DictItemInfo queryDictItemInfo = new DictItemInfo();
            beanCopy(inDictItemInfoVo, queryDictItemInfo);
            DictItemInfo queryRslDictItemInfo = dictItemInfoDao.queryByPk(queryDictItemInfo);
            if (Objects.nonNull(queryRslDictItemInfo)) {
                DictItemInfoVO outDictItemInfoVo = (DictItemInfoVO) beanCopy(queryRslDictItemInfo, new DictItemInfoVO());
                logger.debug("当前查询结果为:" + outDictItemInfoVo.toString());
                return outDictItemInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * Level queries One to Five share this shape and differ only in the DAO method called: the VO
     * is the filter for a ...ByPage query, the rows and the VO go to pageSet, then beansCopy maps
     * the rows to DictItemInfoVO.
     */
    @Override
    public List<DictItemInfoVO> queryAllByLevelOne(DictItemInfoVO dictItemInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + dictItemInfoVo);
        List<DictItemInfoVO> list = null;
        try {
            List<DictItemInfo> dictItemInfos = dictItemInfoDao.queryAllByLevelOneByPage(dictItemInfoVo);
            // size() runs on the DAO's result, so a null list from the DAO throws here and the
            // method returns null from the catch.
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + dictItemInfos.size());
            pageSet(dictItemInfos, dictItemInfoVo);
            list = beansCopy(dictItemInfos, DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Same steps as level One over the DAO's level-Two paged query; null on failure.
     */
    @Override
    public List<DictItemInfoVO> queryAllByLevelTwo(DictItemInfoVO dictItemInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + dictItemInfoVo);
        List<DictItemInfoVO> list = null;
        try {
            List<DictItemInfo> dictItemInfos = dictItemInfoDao.queryAllByLevelTwoByPage(dictItemInfoVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + dictItemInfos.size());
            pageSet(dictItemInfos, dictItemInfoVo);
            list = beansCopy(dictItemInfos, DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Three runs through the same pattern with its own paged DAO query.
     */
    @Override
    public List<DictItemInfoVO> queryAllByLevelThree(DictItemInfoVO dictItemInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + dictItemInfoVo);
        List<DictItemInfoVO> list = null;
        try {
            List<DictItemInfo> dictItemInfos = dictItemInfoDao.queryAllByLevelThreeByPage(dictItemInfoVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + dictItemInfos.size());
            pageSet(dictItemInfos, dictItemInfoVo);
            list = beansCopy(dictItemInfos, DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Levels Four and Five call their own DAO queries with unchanged paging and copy steps.
     */
    @Override
    public List<DictItemInfoVO> queryAllByLevelFour(DictItemInfoVO dictItemInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + dictItemInfoVo);
        List<DictItemInfoVO> list = null;
        try {
            List<DictItemInfo> dictItemInfos = dictItemInfoDao.queryAllByLevelFourByPage(dictItemInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictItemInfos.size());
            pageSet(dictItemInfos, dictItemInfoVo);
            list = beansCopy(dictItemInfos, DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictItemInfoVO> queryAllByLevelFive(DictItemInfoVO dictItemInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + dictItemInfoVo);
        List<DictItemInfoVO> list = null;
        try {
            List<DictItemInfo> dictItemInfos = dictItemInfoDao.queryAllByLevelFiveByPage(dictItemInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictItemInfos.size());
            pageSet(dictItemInfos, dictItemInfoVo);
            list = beansCopy(dictItemInfos, DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Calls the DAO's queryAll rather than a ...ByPage method, yet still routes the rows through
     * pageSet with the VO before copying.
     */
    @Override
    public List<DictItemInfoVO> queryAll(DictItemInfoVO dictItemInfoVo) {
        logger.debug("根据数据域名称查询的参数信息为:" + dictItemInfoVo);
        List<DictItemInfoVO> list = null;
        try {
            List<DictItemInfo> dictItemInfos = dictItemInfoDao.queryAll(dictItemInfoVo);
            logger.debug("根据数据域名称查询的结果集数量为:" + dictItemInfos.size());
            pageSet(dictItemInfos, dictItemInfoVo);
            list = beansCopy(dictItemInfos, DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Passes the names list straight to the DAO with no pageSet call; an exception in the query or
     * conversion gives null.
     */
    @Override
    public List<DictItemInfoVO> queryByItemNames(List<String> names) {
        logger.debug("数据治理信息的参数信息为:" + names);
        List<DictItemInfoVO> list = null;
        try {
            list = beansCopy(dictItemInfoDao.queryByItemNames(names), DictItemInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Copies the VO onto a ModelTableField and delegates to the overload, so both entry points
     * build and insert the item the same way.
     */
    @Override
    public DictItemInfoVO createByField(ModelTableFieldVO vo) {
        ModelTableField field = new ModelTableField();
        beanCopy(vo, field);
        return createByField(field);
    }

    /**
     * 以表模型字段新建数据域: 代码、名称、数据类型、长度、精度和代码选项取自字段
     */
    @Override
    public DictItemInfoVO createByField(ModelTableField field) {
        DictItemInfoVO item = new DictItemInfoVO();
        // A new UUID key on each call, so passing the same field twice yields two separate items.
        item.setItemId(KeyUtil.createUUIDKey());
        item.setItemCode(field.getFieldCode());
        item.setItemName(field.getFieldName());
        // The item's data type comes from the field's middleDataType, not from its fieldType.
        item.setItemDataType(field.getMiddleDataType());
        item.setItemDataLength(field.getFieldLength());
        item.setItemDataPrecision(field.getFieldPrecision());
        item.setDictId(field.getDictId());
        item.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        // Returns the item only when insertDictItemInfo reports exactly one row; 0, or the -1 from
        // a caught exception, gives null.
        return insertDictItemInfo(item) == 1 ? item : null;
    }

    /**
     * Unlike the other writes there is no try/catch: a DAO exception propagates to the caller, and
     * in insert mode the deleteAll before it has already been issued. Returns the sum of the batch
     * insert counts.
     */
    @Override
    public int excelUpload(String type, List<DictItemInfoVO> list) {
        int num = 0;
        // 导入方式为 insert 时先清空原有数据, 其他方式追加
        if (StringUtils.equals("insert", type)) {
            dictItemInfoDao.deleteAll();
        }
        // 每批最多1000条入库
        for (int cur = 0; cur < list.size(); cur += 1000) {
            num += dictItemInfoDao.insertBatchDictItemInfo(list.subList(cur, Math.min(cur + 1000, list.size())));
        }
        return num;
    }

    /**
     * Hands the parameter map to the DAO unchanged and returns its map, or null if the query
     * throws.
     */
    @Override
    public Map<String, Object> queryStandardSummary(Map<String, Object> paramMap) {
        logger.debug("数据标准汇总的参数信息为:" + paramMap);
        Map<String, Object> summary = null;
        try {
            summary = dictItemInfoDao.queryStandardSummary(paramMap);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return summary;
    }
}
