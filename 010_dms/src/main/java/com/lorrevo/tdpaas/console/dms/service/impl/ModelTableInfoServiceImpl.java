/*
 * Spring service named modelTableInfoService for table models, backed by DAOs for tables, fields,
 * indexes and project folders. Most methods wrap one ModelTableInfoDao call, copying between VO
 * and domain objects and logging a caught exception as -1 or null. It also builds table models
 * three ways: by copying an existing model with its fields and indexes, by parsing a CREATE TABLE
 * statement with JSqlParser, and by reading a live database through DBImportMysqlImpl. The last
 * two share newTable, newField, newIndex and saveTable. newTable must run first because fields and
 * indexes take its objectId, creator and time, and saveTable inserts the table, then fields with
 * their primary-key flag, then indexes.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.sdk.beans.freemarker.bo.ModelTableInfoBo;
import com.lorrevo.tdpaas.console.dms.common.enums.PackageTypeEnum;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.plugin.DBImportMysqlImpl;
import com.lorrevo.tdpaas.console.dms.plugin.DBInfo;
import com.lorrevo.tdpaas.console.dms.plugin.Table;
import com.lorrevo.tdpaas.console.dms.plugin.TableField;
import com.lorrevo.tdpaas.console.dms.plugin.TableIndex;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableFieldDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableIndexDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ProjectTmPackageDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmPackage;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableStructVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoImportVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.create.table.ColumnDefinition;
import net.sf.jsqlparser.statement.create.table.CreateTable;
import net.sf.jsqlparser.statement.create.table.Index;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 表模型服务
 */
@Service("modelTableInfoService")
public class ModelTableInfoServiceImpl implements ModelTableInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(ModelTableInfoServiceImpl.class);

    @Autowired
    private ModelTableInfoDao modelTableInfoDao;

    @Autowired
    private ModelTableFieldDao modelTableFieldDao;

    @Autowired
    private ModelTableIndexDao modelTableIndexDao;

    /**
     * Used to find a project's table folder on import and to read each new table's folder
     * location.
     */
    @Autowired
    private ProjectTmPackageDao projectTmPackageDao;

    /**
     * Returns the DAO insert count or -1; the argument's toString is called before the try, so
     * null throws out of the method.
     */
    @Override
    public int insertModelTableInfo(ModelTableInfoVO inModelTableInfoVo) {
        logger.debug("当前新增数据为:" + inModelTableInfoVo.toString());
        int num = 0;
        try {
            ModelTableInfo modelTableInfo = new ModelTableInfo();
            beanCopy(inModelTableInfoVo, modelTableInfo);
            num = modelTableInfoDao.insertModelTableInfo(modelTableInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Deletes only the table row through modelTableInfoDao; no field or index DAO is called here.
     * Returns the count or -1.
     */
    @Override
    public int deleteByPk(ModelTableInfoVO inModelTableInfoVo) {
        logger.debug("当前删除数据为:" + inModelTableInfoVo);
        int num = 0;
        try {
            ModelTableInfo modelTableInfo = new ModelTableInfo();
            beanCopy(inModelTableInfoVo, modelTableInfo);
            num = modelTableInfoDao.deleteByPk(modelTableInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inModelTableInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Copy-then-update by key; returns the DAO count or -1.
     */
    @Override
    public int updateByPk(ModelTableInfoVO inModelTableInfoVo) {
        logger.debug("当前修改数据为:" + inModelTableInfoVo);
        int num = 0;
        try {
            ModelTableInfo modelTableInfo = new ModelTableInfo();
            beanCopy(inModelTableInfoVo, modelTableInfo);
            num = modelTableInfoDao.updateByPk(modelTableInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inModelTableInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * A match is copied into a new VO; null means either no match or a caught exception.
     */
    @Override
    public ModelTableInfoVO queryByPk(ModelTableInfoVO inModelTableInfoVo) {
        logger.debug("当前查询参数信息为:" + inModelTableInfoVo);
        try {
            ModelTableInfo queryModelTableInfo = new ModelTableInfo();
            beanCopy(inModelTableInfoVo, queryModelTableInfo);
            ModelTableInfo queryRslModelTableInfo = modelTableInfoDao.queryByPk(queryModelTableInfo);
            if (Objects.nonNull(queryRslModelTableInfo)) {
                ModelTableInfoVO outModelTableInfoVo = (ModelTableInfoVO) beanCopy(queryRslModelTableInfo, new ModelTableInfoVO());
                logger.debug("当前查询结果为:" + outModelTableInfoVo.toString());
                return outModelTableInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * The five level queries share one shape: a paged DAO query with the VO as filter, pageSet on
     * rows and VO, then beansCopy. A null DAO list fails at size() and leads to null.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByLevelOne(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByLevelOneByPage(modelTableInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Two differs from level One only in the DAO query.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByLevelTwo(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByLevelTwoByPage(modelTableInfoVo);
            logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level Three differs only in the DAO query.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByLevelThree(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByLevelThreeByPage(modelTableInfoVo);
            logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Levels Four and Five differ from the others only in the DAO method.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByLevelFour(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByLevelFourByPage(modelTableInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ModelTableInfoVO> queryAllByLevelFive(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByLevelFiveByPage(modelTableInfoVo);
            logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * The DAO method isn't a ...ByPage one, but the rows still pass through pageSet with the VO
     * before copying.
     */
    @Override
    public List<ModelTableInfoVO> queryAllNotPage(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("查询表模型(不分页)的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllNotPage(modelTableInfoVo);
            logger.debug("查询表模型(不分页)的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Level-One paged query through the DAO's WithSrv variant, with the same pageSet and copy
     * steps.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByLevelOneWithSrv(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("查看当前用户的表模型及其服务模型的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByLevelOneWithSrvByPage(modelTableInfoVo);
            logger.debug("查看当前用户的表模型及其服务模型的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Queries by the VO's table fields, then runs the shared pageSet and copy steps.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByTableInfo(ModelTableInfoVO modelTableInfoVo) {
        logger.debug("根据表模型信息查询的参数信息为:" + modelTableInfoVo);
        List<ModelTableInfoVO> list = null;
        try {
            List<ModelTableInfo> modelTableInfos = modelTableInfoDao.queryAllByTableInfo(modelTableInfoVo);
            logger.debug("根据表模型信息查询的结果集数量为:" + modelTableInfos.size());
            pageSet(modelTableInfos, modelTableInfoVo);
            list = beansCopy(modelTableInfos, ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * This and the next three lookups take a single string, skip pageSet, and return null if the
     * DAO call or conversion throws.
     */
    @Override
    public List<ModelTableInfoVO> queryAllByProject(String projectId) {
        logger.debug("查询项目的表模型的参数信息为:" + projectId);
        List<ModelTableInfoVO> list = null;
        try {
            list = beansCopy(modelTableInfoDao.queryAllByProject(projectId), ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ModelTableInfoVO> queryAllByItemId(String itemId) {
        logger.debug("查询引用数据域的表模型的参数信息为:" + itemId);
        List<ModelTableInfoVO> list = null;
        try {
            list = beansCopy(modelTableInfoDao.queryAllByItemId(itemId), ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ModelTableInfoVO> queryAllByDictId(String dictId) {
        logger.debug("查询引用数据选项的表模型的参数信息为:" + dictId);
        List<ModelTableInfoVO> list = null;
        try {
            list = beansCopy(modelTableInfoDao.queryAllByDictId(dictId), ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<ModelTableInfoVO> queryAllByObjectCode(String objectCode) {
        logger.debug("根据表代码查询表模型的参数信息为:" + objectCode);
        List<ModelTableInfoVO> list = null;
        try {
            list = beansCopy(modelTableInfoDao.queryAllByObjectCode(objectCode), ModelTableInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * One DAO call deletes all listed table models; returns its count or -1. The field and index
     * DAOs aren't called.
     */
    @Override
    public int deleteByTableModelIds(List<String> modelIds) {
        logger.debug("当前删除的表模型为:" + modelIds);
        int num = 0;
        try {
            num = modelTableInfoDao.deleteByTableModelIds(modelIds);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    /**
     * Looks up by objectId alone and copies into a ModelTableInfoBo; null for no match. There's no
     * try/catch, so a DAO exception reaches the caller.
     */
    @Override
    public ModelTableInfoBo getModelTableInfo(String modelId) {
        ModelTableInfo param = new ModelTableInfo();
        param.setObjectId(modelId);
        ModelTableInfo modelTableInfo = modelTableInfoDao.queryByPk(param);
        return modelTableInfo == null ? null : (ModelTableInfoBo) beanCopy(modelTableInfo, new ModelTableInfoBo());
    }

    /**
     * 项目下每张表的结构: 表、按顺序的字段和索引
     */
    @Override
    public List<ModelTableStructVO> queryModelTableStructByProjectId(String projectId) {
        logger.debug("查询项目{}的表结构", projectId);
        // A LinkedHashMap keyed by objectId keeps the DAO's table order and lets fields and
        // indexes find their table by id. If two tables shared an objectId, the later one would
        // replace the earlier while keeping its position.
        Map<String, ModelTableStructVO> structs = new LinkedHashMap<>();
        for (ModelTableInfo table : modelTableInfoDao.queryModeltableInfosByProjectId(projectId)) {
            ModelTableStructVO struct = new ModelTableStructVO();
            struct.setTable((ModelTableInfoVO) beanCopy(table, new ModelTableInfoVO()));
            // Lists start empty, so a table with no fields or indexes still returns empty lists,
            // not null.
            struct.setFields(new ArrayList<>());
            struct.setIndexs(new ArrayList<>());
            structs.put(table.getObjectId(), struct);
        }
        // Fields are appended in the order the DAO returns them; any field whose objectId matches
        // no loaded table is dropped. Example: tables A and B with fields for A, B and C keep only
        // the fields of A and B.
        for (ModelTableField field : modelTableFieldDao.queryModelTableFieldsByProjectId(projectId)) {
            ModelTableStructVO struct = structs.get(field.getObjectId());
            if (struct != null) {
                struct.getFields().add((ModelTableFieldVO) beanCopy(field, new ModelTableFieldVO()));
            }
        }
        // Indexes attach the same way, and those with no loaded table are skipped.
        for (ModelTableIndex index : modelTableIndexDao.queryModelTableIndexByProjectId(projectId)) {
            ModelTableStructVO struct = structs.get(index.getObjectId());
            if (struct != null) {
                struct.getIndexs().add((ModelTableIndexVO) beanCopy(index, new ModelTableIndexVO()));
            }
        }
        // A new list over the map's values, in table order.
        return new ArrayList<>(structs.values());
    }

    /**
     * 复制表模型及其字段和索引: 新编号, 创建人和时间为当前, 代码、名称、目录、项目和位置取自传入的表模型, 未给出时取原表 (代码为 copyOf+原代码)
     */
    @Override
    public ModelTableInfoVO copyModelTableInfo(ModelTableInfoVO vo) {
        logger.debug("复制表模型:" + vo);
        try {
            ModelTableInfo param = new ModelTableInfo();
            param.setObjectId(vo.getObjectId());
            ModelTableInfo source = modelTableInfoDao.queryByPk(param);
            // A missing source ends the copy before anything is written.
            if (source == null) {
                return null;
            }
            // Starting from a full copy of the source carries over every column not overridden
            // below.
            ModelTableInfo copy = (ModelTableInfo) beanCopy(source, new ModelTableInfo());
            // defaultIfBlank treats null, empty and whitespace as not given; e.g. a blank code
            // over source code user gives copyOfuser.
            copy.setObjectCode(StringUtils.defaultIfBlank(vo.getObjectCode(), "copyOf" + source.getObjectCode()));
            copy.setObjectName(StringUtils.defaultIfBlank(vo.getObjectName(), source.getObjectName()));
            copy.setPackageId(StringUtils.defaultIfBlank(vo.getPackageId(), source.getPackageId()));
            copy.setProjectId(StringUtils.defaultIfBlank(vo.getProjectId(), source.getProjectId()));
            copy.setObjectLocation(StringUtils.defaultIfBlank(vo.getObjectLocation(), source.getObjectLocation()));
            // A fresh UUID replaces the source id copied in; the source object keeps its id for
            // the field and index copies below.
            copy.setObjectId(KeyUtil.createUUIDKey());
            // createUser comes from the VO with no fallback, so a null there stays null on the
            // copy.
            copy.setCreateUser(vo.getCreateUser());
            copy.setCreateTime(CurrentDateUtil.getTodayDateEx2());
            // The table row is inserted before its fields and indexes are copied from the source
            // id to the new id; an exception at any of the three steps is logged and null is
            // returned.
            modelTableInfoDao.insertModelTableInfo(copy);
            modelTableFieldDao.copyModelTableField(source.getObjectId(), copy.getObjectId());
            modelTableIndexDao.copyModelTableIndex(source.getObjectId(), copy.getObjectId());
            return (ModelTableInfoVO) beanCopy(copy, new ModelTableInfoVO());
        } catch (Exception e) {
            logger.error("复制表模型发生异常!", e);
        }
        return null;
    }

    /**
     * 按 CREATE TABLE 语句建表模型: 表名和注释、字段(类型、长度、精度、非空、主键、注释)和索引。
     * 参数顺序与调用方一致: 项目、目录、创建人、SQL; 失败返回 null
     */
    @Override
    public ModelTableInfoVO createModelTableInfoBySQL(String projectId, String packageId, String userId, String sql) {
        logger.debug("根据SQL创建表模型:" + sql);
        try {
            // The cast throws ClassCastException for any statement other than CREATE TABLE; that
            // and a parse failure both land in the catch and give null.
            CreateTable createTable = (CreateTable) CCJSqlParserUtil.parse(sql);
            // The table name loses one enclosing quote, and the COMMENT table option, if any,
            // becomes the name; newTable falls back to the code when it is blank.
            ModelTableInfo table = newTable(projectId, packageId, userId, unquote(createTable.getTable().getName()),
                    comment(createTable.getTableOptionsStrings()));
            Set<String> pkColumns = new HashSet<>();
            List<ModelTableIndex> indexes = new ArrayList<>();
            // Guarded because getIndexes may return null for a statement without table-level keys
            // or indexes.
            if (createTable.getIndexes() != null) {
                for (Index index : createTable.getIndexes()) {
                    List<String> columns = new ArrayList<>();
                    for (String column : index.getColumnsNames()) {
                        columns.add(unquote(column));
                    }
                    // Only a type of exactly PRIMARY KEY (any case) marks the primary key, and its
                    // columns join pkColumns.
                    boolean primary = "PRIMARY KEY".equalsIgnoreCase(index.getType());
                    if (primary) {
                        pkColumns.addAll(columns);
                    }
                    // Unnamed indexes get a derived name: a primary key becomes PRIMARY, and an
                    // unnamed UNIQUE on a and b becomes a_b.
                    String indexName = index.getName() != null ? unquote(index.getName()) : (primary ? "PRIMARY" : String.join("_", columns));
                    // Columns are stored comma-joined; unique is set for the primary key or for
                    // any type containing UNIQUE.
                    indexes.add(newIndex(table, indexName, String.join(",", columns), primary,
                            primary || StringUtils.containsIgnoreCase(index.getType(), "UNIQUE")));
                }
            }
            // Field order counts from 1 in column order.
            int order = 0;
            List<ModelTableField> fields = new ArrayList<>();
            for (ColumnDefinition column : createTable.getColumnDefinitions()) {
                // Specs are joined and upper-cased for the NOT NULL and PRIMARY KEY tests, while
                // comment() gets the raw tokens, so the comment text keeps its case.
                String specs = column.getColumnSpecs() == null ? "" : String.join(" ", column.getColumnSpecs()).toUpperCase();
                String code = unquote(column.getColumnName());
                // An inline PRIMARY KEY on the column adds it to the same set as a table-level
                // key.
                if (specs.contains("PRIMARY KEY")) {
                    pkColumns.add(code);
                }
                // Example: VARCHAR(32) gives length 32 and precision 0, DECIMAL(10,2) gives 10 and
                // 2, and a type without arguments gives 0 and 0. A non-numeric argument makes
                // Integer.valueOf throw, and the whole statement then yields null.
                List<String> args = column.getColDataType().getArgumentsStringList();
                ModelTableField field = newField(table, code, comment(column.getColumnSpecs()), ++order);
                // The type name is stored in lower case, e.g. VARCHAR becomes varchar.
                field.setFieldType(column.getColDataType().getDataType().toLowerCase());
                field.setFieldLength(args != null && args.size() > 0 ? Integer.valueOf(args.get(0).trim()) : 0);
                field.setFieldPrecision(args != null && args.size() > 1 ? Integer.valueOf(args.get(1).trim()) : 0);
                // Only NOT NULL in the specs gives N; an inline PRIMARY KEY alone leaves Y.
                field.setIsAllowNull(specs.contains("NOT NULL") ? "N" : "Y");
                fields.add(field);
            }
            // Indexes are read before columns, but primary-key flags are applied in saveTable, so
            // keys declared either way count.
            return saveTable(table, fields, indexes, pkColumns);
        } catch (Exception e) {
            logger.error("根据SQL创建表模型发生异常!", e);
        }
        return null;
    }

    /**
     * 读取 dbUrl 所指数据库(账号和口令写在URL中)的表, 建为项目领域表模型目录下的表模型
     */
    @Override
    public Boolean importTableFromDB(ProjectTmInfoImportVO modelInfo, UserInfo userInfo) {
        // A null DBInfo returns false without writing anything.
        DBInfo db = new DBImportMysqlImpl().readDBInfo(modelInfo.getDbUrl(), null, null, "org.mariadb.jdbc.Driver");
        if (db == null) {
            return false;
        }
        ProjectTmPackageVO packageParam = new ProjectTmPackageVO();
        packageParam.setProjectId(modelInfo.getProjectId());
        // The folder query is filtered by this project and the TABLE package type.
        packageParam.setPackageType(PackageTypeEnum.TABLE.getType());
        List<ProjectTmPackage> packages = projectTmPackageDao.queryAll(packageParam);
        // With no such folder the import stops before any table is written; otherwise every table
        // goes into the first folder returned.
        if (packages.isEmpty()) {
            return false;
        }
        for (Table tb : db.getTables()) {
            // newTable also queries the folder for each table to fill in the object location.
            ModelTableInfo table = newTable(modelInfo.getProjectId(), packages.get(0).getPackageId(), userInfo.getUserId(),
                    tb.getTable_name(), tb.getTable_comment());
            List<ModelTableField> fields = new ArrayList<>();
            for (TableField tf : tb.getFields()) {
                // fields.size() + 1 numbers fields from 1 in the order the reader returns them.
                ModelTableField field = newField(table, tf.getColumn_name(), tf.getColumn_comment(), fields.size() + 1);
                field.setFieldType(tf.getData_type());
                // Length and precision are parsed from column_type: decimal(10,2) gives 10 and 2,
                // int gives 0 and 0, and a non-numeric part such as a quoted enum member gives 0.
                String size = StringUtils.substringBetween(tf.getColumn_type(), "(", ")");
                String[] args = size == null ? new String[0] : size.split(",");
                field.setFieldLength(args.length > 0 && StringUtils.isNumeric(args[0]) ? Integer.valueOf(args[0]) : 0);
                field.setFieldPrecision(args.length > 1 && StringUtils.isNumeric(args[1]) ? Integer.valueOf(args[1]) : 0);
                // Only is_nullable NO, in any case, gives N; any other value, null included, gives
                // Y.
                field.setIsAllowNull("NO".equalsIgnoreCase(tf.getIs_nullable()) ? "N" : "Y");
                fields.add(field);
            }
            Set<String> pkColumns = new HashSet<>();
            List<ModelTableIndex> indexes = new ArrayList<>();
            for (TableIndex ti : tb.getIndexes()) {
                // An index counts as primary only when its name is PRIMARY, in any case.
                boolean primary = "PRIMARY".equalsIgnoreCase(ti.getIndex_name());
                if (primary) {
                    // Columns are split on commas with no trimming, so they must match field codes
                    // exactly for saveTable to mark them.
                    for (String column : ti.getColumns().split(",")) {
                        pkColumns.add(column);
                    }
                }
                // The unique flag gets the same value as the primary flag.
                indexes.add(newIndex(table, ti.getIndex_name(), ti.getColumns(), primary, primary));
            }
            // Tables are saved one at a time; a null from saveTable returns false with earlier
            // tables left saved, and exceptions here are not caught, so they propagate.
            if (saveTable(table, fields, indexes, pkColumns) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int mergeAppByProjectId(String originProjectId, String targetProjectId) {
        logger.debug("合并项目{}的表模型到{}", originProjectId, targetProjectId);
        int num = 0;
        try {
            num = modelTableInfoDao.mergeAppByProjectId(originProjectId, targetProjectId);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    /**
     * Builds a table model without inserting it: a fresh UUID id, a name that falls back to the
     * code when blank, the TABLE object type, and a location read from the folder row (null when
     * packageId matches none). newField and newIndex copy its id, creator and time, so call this
     * first.
     */
    private ModelTableInfo newTable(String projectId, String packageId, String userId, String code, String name) {
        ModelTableInfo table = new ModelTableInfo();
        table.setObjectId(KeyUtil.createUUIDKey());
        table.setObjectCode(code);
        table.setObjectName(StringUtils.isBlank(name) ? code : name);
        table.setObjectType(PackageTypeEnum.TABLE.getType());
        table.setProjectId(projectId);
        table.setPackageId(packageId);
        ProjectTmPackage packageParam = new ProjectTmPackage();
        packageParam.setPackageId(packageId);
        ProjectTmPackage tmPackage = projectTmPackageDao.queryByPk(packageParam);
        table.setObjectLocation(tmPackage == null ? null : tmPackage.getPackageLocation());
        table.setCreateUser(userId);
        table.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        return table;
    }

    /**
     * Builds an unsaved field tied to the table; order is the caller's 1-based counter, the name
     * falls back to the code, and isPk is left for saveTable.
     */
    private ModelTableField newField(ModelTableInfo table, String code, String name, int order) {
        ModelTableField field = new ModelTableField();
        field.setFieldId(KeyUtil.createUUIDKey());
        field.setObjectId(table.getObjectId());
        field.setFieldCode(code);
        field.setFieldName(StringUtils.isBlank(name) ? code : name);
        field.setFieldOrder(order);
        field.setCreateUser(table.getCreateUser());
        field.setCreateTime(table.getCreateTime());
        return field;
    }

    /**
     * Builds an unsaved index for the table with Y/N flags; no index id is assigned here, and
     * fields holds the comma-joined column list.
     */
    private ModelTableIndex newIndex(ModelTableInfo table, String name, String fields, boolean primary, boolean unique) {
        ModelTableIndex index = new ModelTableIndex();
        index.setObjectId(table.getObjectId());
        index.setIndexName(name);
        index.setIndexFields(fields);
        index.setIndexTypePrimary(primary ? "Y" : "N");
        index.setIndexTypeUnique(unique ? "Y" : "N");
        index.setCreateUser(table.getCreateUser());
        index.setCreateTime(table.getCreateTime());
        return index;
    }

    /**
     * Inserts the table, then each field, then each index, so rows that point at the table go in
     * after it. No exception is caught here, so callers decide. Returns the saved table as a VO.
     */
    private ModelTableInfoVO saveTable(ModelTableInfo table, List<ModelTableField> fields, List<ModelTableIndex> indexes, Set<String> pkColumns) {
        modelTableInfoDao.insertModelTableInfo(table);
        for (ModelTableField field : fields) {
            // Matching against pkColumns is exact and case-sensitive: a key on ID leaves a field
            // coded id marked N.
            field.setIsPk(pkColumns.contains(field.getFieldCode()) ? "Y" : "N");
            modelTableFieldDao.insertModelTableField(field);
        }
        for (ModelTableIndex index : indexes) {
            modelTableIndexDao.insertModelTableIndex(index);
        }
        return (ModelTableInfoVO) beanCopy(table, new ModelTableInfoVO());
    }

    /**
     * COMMENT 'x' 或 COMMENT = 'x' 中的注释文本
     */
    private static String comment(List<String> tokens) {
        // The loop stops one short of the end so a value token always follows COMMENT; the first
        // COMMENT wins, and without one the result is null. Example: [COMMENT, =, 'users'] gives
        // users.
        if (tokens != null) {
            for (int i = 0; i < tokens.size() - 1; i++) {
                if ("COMMENT".equalsIgnoreCase(tokens.get(i))) {
                    // A following = is skipped only when a token exists after it.
                    String value = "=".equals(tokens.get(i + 1)) && i + 2 < tokens.size() ? tokens.get(i + 2) : tokens.get(i + 1);
                    return unquote(value);
                }
            }
        }
        return null;
    }

    private static String unquote(String name) {
        // Strips at most one leading and one trailing backtick, single quote or double quote, each
        // on its own: `user_id` gives user_id. A null name throws NullPointerException.
        return name.replaceAll("^[`'\"]|[`'\"]$", "");
    }
}
