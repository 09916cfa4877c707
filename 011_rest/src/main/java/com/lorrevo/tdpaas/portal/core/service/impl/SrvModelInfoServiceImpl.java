/*
 * Manages service model records and the records hung on them. Queries build MyBatis-Plus wrappers
 * from a VO probe or call custom DAO queries. Interfaces (component and integration catalogs) get
 * input and output, or middle, variable table models with their in/out records and domain
 * variables, kept in step when the service code or name changes. Data services are generated per
 * table and service type, each with in/out records, a SQL record, key conditions, update
 * assignments and per-field I/O flags stored as JSON on the fields. Interfaces are exported to and
 * imported from a workbook with a shared sheet layout, and bulk maintenance moves, deletes, counts
 * and seeds rows per app through SrvModelAppDao.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.tdpaas.common.enums.DomainVarType;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.common.enums.ObjectType;
import com.lorrevo.tdpaas.common.enums.SrvModelCatalogEnum;
import com.lorrevo.tdpaas.common.enums.SrvModelTypeEnum;
import com.lorrevo.tdpaas.common.enums.SrvPackageType;
import com.lorrevo.tdpaas.common.enums.SrvParamFlag;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.portal.core.dao.SrvModelAppDao;
import com.lorrevo.tdpaas.portal.core.dao.SrvModelInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfoRef;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalUpdateService;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlCondService;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalUpdateVO;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlCondVO;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfo2VO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoExcelVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoTableExcelVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 服务模型信息服务实现：服务的增删改查，组件/集成服务的变量模型，数据服务（按表模型的增删改查服务）的生成，
 * 接口定义的 Excel 导入导出
 */
@Service("srvModelInfoServiceImpl")
public class SrvModelInfoServiceImpl extends AbstractSrvCrudService<SrvModelInfo, SrvModelInfoVO> implements SrvModelInfoService {

    /** the catalogs of the services that are interfaces: they get a variable model and are exported */
    private static final List<String> INTERFACE_CATALOGS = Arrays.asList(SrvModelCatalogEnum.ComponentServer.getCode(),
            SrvModelCatalogEnum.IntegerServer.getCode());

    /**
     * The same object as the inherited dao, held under its concrete type to reach the custom
     * queries.
     */
    private final SrvModelInfoDao srvModelInfoDao;

    /**
     * These collaborators are field-injected by bean name, so they are still unset while the
     * constructor runs.
     */
    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;

    @Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;

    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    @Qualifier("osrvArrangeVarServiceImpl")
    private OsrvArrangeVarService osrvArrangeVarService;

    @Autowired
    @Qualifier("isrvSqlInfoServiceImpl")
    private IsrvSqlInfoService isrvSqlInfoService;

    @Autowired
    @Qualifier("isrvSqlCondServiceImpl")
    private IsrvSqlCondService isrvSqlCondService;

    @Autowired
    @Qualifier("isrvEvalUpdateServiceImpl")
    private IsrvEvalUpdateService isrvEvalUpdateService;

    public SrvModelInfoServiceImpl(SrvModelInfoDao dao) {
        super(dao, SrvModelInfo.class, SrvModelInfoVO.class);
        this.srvModelInfoDao = dao;
    }

    /** the non-null properties, and srvModelCatalog in srvModelCatalogs when given */
    private QueryWrapper<SrvModelInfo> owner(SrvModelInfo probe, SrvModelInfoVO vo) {
        // A null or empty srvModelCatalogs list adds no catalog condition. Every caller of this
        // helper shares the ordering by order_value, then code.
        return new QueryWrapper<>(probe)
                .in(CollectionUtils.isNotEmpty(vo.getSrvModelCatalogs()), "srv_model_catalog", vo.getSrvModelCatalogs())
                .orderByAsc("order_value", "srv_model_code");
    }

    @Override
    public int insertSrvModelInfo(SrvModelInfoVO vo) {
        // A blank id gets a UUID, written back into vo so the caller learns the key.
        if (StringUtils.isBlank(vo.getSrvModelId())) {
            vo.setSrvModelId(UUIDUtil.getUUID());
        }
        return insert(vo);
    }

    @Override
    public List<SrvModelInfoVO> queryAllOwner(SrvModelInfoVO vo) {
        // Every non-null property of vo must match exactly.
        return queryPage(vo, owner(toDomain(vo), vo));
    }

    /** as queryAllOwner, with srvModelCode and srvModelName matched in part */
    @Override
    public List<SrvModelInfoVO> queryAllOwner3(SrvModelInfoVO vo) {
        SrvModelInfo probe = toDomain(vo);
        // Code and name are cleared from the probe so they match only through the LIKE conditions
        // and are not also compared for equality.
        probe.setSrvModelCode(null);
        probe.setSrvModelName(null);
        return queryPage(vo, owner(probe, vo).like(StringUtils.isNotBlank(vo.getSrvModelCode()), "srv_model_code", vo.getSrvModelCode())
                .like(StringUtils.isNotBlank(vo.getSrvModelName()), "srv_model_name", vo.getSrvModelName()));
    }

    @Override
    public List<SrvModelInfoVO> querySrvModelOnSysCodeByPage(SrvModelInfoVO vo) {
        try {
            // Failures give null rather than an empty list.
            return pageOf(srvModelInfoDao.querySrvModelOnSysCodeByPage(vo), vo);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            return null;
        }
    }

    @Override
    public List<SrvModelInfoVO> queryAllOwnerNotPage(SrvModelInfoVO vo) {
        return queryList(owner(toDomain(vo), vo));
    }

    @Override
    public List<SrvModelInfo2VO> queryAllOwner2(SrvModelInfoVO vo) {
        try {
            // Returns the rows of a custom DAO query; an error gives null.
            return srvModelInfoDao.queryAllWithNames(vo);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            return null;
        }
    }

    /** the first service of vo.tableModelId (narrowed by appId, srvModelType, ... when given) */
    @Override
    public SrvModelInfo2VO queryByTableModelId(SrvModelInfoVO vo) {
        // Takes the first row in the DAO query's order, and returns null both when nothing matches
        // and when the query failed.
        List<SrvModelInfo2VO> list = queryAllOwner2(vo);
        return CollectionUtils.isEmpty(list) ? null : list.get(0);
    }

    @Override
    public Integer batchUpdateSrvModelOpen(List<SrvModelInfo> modelList) {
        try {
            int num = 0;
            for (SrvModelInfo model : modelList) {
                // Each model is updated by its id, and the sum counts the rows changed. An
                // exception yields -1 even after earlier updates have run.
                num += dao.updateById(model);
            }
            return num;
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            return -1;
        }
    }

    @Override
    public List<SrvModelInfoRef> querySrvModelInfoRefByPage(SrvModelInfoRef ref) {
        // The rows come straight from the DAO; unlike the VO queries here, exceptions are not
        // caught.
        List<SrvModelInfoRef> rows = srvModelInfoDao.querySrvModelInfoRefByPage(ref);
        pageSet(rows, ref);
        return rows;
    }

    @Override
    public List<SrvModelInfoRef> queryFuncInfoRefByPage(SrvModelInfoRef ref) {
        List<SrvModelInfoRef> rows = srvModelInfoDao.queryFuncInfoRefByPage(ref);
        pageSet(rows, ref);
        return rows;
    }

    private PaasAppsInfoVO queryApp(String appId) {
        PaasAppsInfoVO appParam = new PaasAppsInfoVO();
        appParam.setAppId(appId);
        // Returns null when the app does not exist; callers then carry a null project id.
        return paasAppsInfoService.queryByPk(appParam);
    }

    private List<ModelTableFieldVO> queryFields(String tableModelId) {
        ModelTableFieldVO fieldParam = new ModelTableFieldVO();
        fieldParam.setObjectId(tableModelId);
        return modelTableFieldService.queryModelTableField(fieldParam);
    }

    private List<SrvModelInoutVO> queryInouts(String srvModelId, IOType ioType) {
        SrvModelInoutVO inoutParam = new SrvModelInoutVO();
        inoutParam.setSrvModelId(srvModelId);
        // A null ioType leaves the type unset, so every in/out record of the service is listed.
        inoutParam.setIoType(ioType == null ? null : ioType.getCode());
        return srvModelInoutService.queryAllOwnerNotPage(inoutParam);
    }

    private void insertInout(String srvModelId, IOType ioType, String tableModelId, String tableModelCode, String tableModelName) {
        SrvModelInoutVO inout = new SrvModelInoutVO();
        inout.setSrvModelId(srvModelId);
        inout.setIoType(ioType.getCode());
        inout.setTableModelId(tableModelId);
        inout.setTableModelCode(tableModelCode);
        inout.setTableModelName(tableModelName);
        inout.setListFlag("N");
        srvModelInoutService.insertSrvModelInout(inout);
    }

    /** puts flag under srvModelId + ioType in the field's srvModelIoflag and saves the field */
    private void setIoFlag(ModelTableFieldVO field, String srvModelId, IOType ioType, SrvParamFlag flag) {
        // An existing flag map is parsed and extended, so flags of other services on the same
        // field survive. For example, a field holding an entry for service s1 keeps it and gains
        // one for s2 when called for s2.
        Map<String, Object> ioMap = StringUtils.isBlank(field.getSrvModelIoflag()) ? new HashMap<>()
                : JSON.parseObject(field.getSrvModelIoflag());
        ioMap.put(srvModelId + ioType.getCode(), flag.getCode());
        field.setSrvModelIoflag(JSON.toJSONString(ioMap));
        // The field is saved right away, with one update per call.
        modelTableFieldService.updateFieldByPk(field);
    }

    // ---------------------------------------------------------------- variable model

    /**
     * Creates the variable table models of a component, integration or SDK service: an input and
     * an output model (objectCode = srvModelCode + Input/Output), each with its in/out record and
     * its domain variable, and returns the input's objectId; with middle, the one middle-variable
     * model (srvModelCode + Middle) and its objectId.
     */
    @Override
    public String generateOsrvVarModel(SrvModelInfoVO srv, boolean middle) {
        try {
            // The app's project becomes the project of the new table models; a missing app leaves
            // it null.
            PaasAppsInfoVO app = queryApp(srv.getAppId());
            String projectId = app == null ? null : app.getProjectId();
            // The middle model is created on its own; input and output models are never created in
            // the same call.
            if (middle) {
                return createVarModel(srv, projectId, IOType.Middle, DomainVarType.MiddleVar, "Middle", "中间变量");
            }
            String inputId = createVarModel(srv, projectId, IOType.Input, DomainVarType.Input, "Input", "入参");
            createVarModel(srv, projectId, IOType.Output, DomainVarType.Output, "Output", "出参");
            return inputId;
        } catch (Exception e) {
            logger.error("生成服务变量模型发生异常!", e);
            // Returns null on failure; models created before the error stay in place.
            return null;
        }
    }

    /**
     * Writes three records in order: the table model, an in/out record linking the service to it,
     * and a domain variable of varType pointing at the same table. For example, service ORDER with
     * suffix Input gives the table ORDERInput.
     */
    private String createVarModel(SrvModelInfoVO srv, String projectId, IOType ioType, DomainVarType varType,
                                  String codeSuffix, String nameSuffix) {
        ModelTableInfoVO table = new ModelTableInfoVO();
        table.setObjectId(UUIDUtil.getUUID());
        table.setObjectCode(srv.getSrvModelCode() + codeSuffix);
        table.setObjectName(srv.getSrvModelName() + nameSuffix);
        table.setObjectType(ObjectType.Data.getIntCode());
        table.setProjectId(projectId);
        table.setCreateUser(srv.getCreateUser());
        table.setCreateTime(TimeUtil.getCurrentDateTime());
        modelTableInfoService.insertModelTableInfo(table);
        insertInout(srv.getSrvModelId(), ioType, table.getObjectId(), table.getObjectCode(), table.getObjectName());

        OsrvArrangeVarVO var = new OsrvArrangeVarVO();
        var.setDomainVarId(UUIDUtil.getUUID());
        var.setSrvModelId(srv.getSrvModelId());
        var.setDomainVarCode(table.getObjectCode());
        var.setDomainVarName(table.getObjectName());
        var.setDomainVarType(varType.getCode());
        var.setTableModelId(table.getObjectId());
        var.setListFlag("N");
        osrvArrangeVarService.insertOsrvArrangeVar(var);
        return table.getObjectId();
    }

    /**
     * After a service's code or name changed: its variable models (those whose code starts with
     * the old service code), their in/out records and domain variables take the new code and name.
     */
    @Override
    public int updateOsrvVarModel(SrvModelInfoVO newSrv, SrvModelInfoVO oldSrv) {
        // Returns 0 when either side is missing, or when code and name are both unchanged. It also
        // returns 0 when the old code is empty, because every table code would then start with it.
        if (newSrv == null || oldSrv == null || StringUtils.isEmpty(oldSrv.getSrvModelCode())
                || (Objects.equals(newSrv.getSrvModelCode(), oldSrv.getSrvModelCode())
                && Objects.equals(newSrv.getSrvModelName(), oldSrv.getSrvModelName()))) {
            return 0;
        }
        int num = 0;
        try {
            // Walks every in/out record of the service, of any IO type.
            for (SrvModelInoutVO inout : queryInouts(newSrv.getSrvModelId(), null)) {
                ModelTableInfoVO tableParam = new ModelTableInfoVO();
                tableParam.setObjectId(inout.getTableModelId());
                ModelTableInfoVO table = modelTableInfoService.queryByPk(tableParam);
                if (table == null || !StringUtils.startsWith(table.getObjectCode(), oldSrv.getSrvModelCode())) {
                    continue;
                }
                // Only the prefix is swapped and the suffix kept: with old code ORD and new code
                // ORDER, ORDInput becomes ORDERInput. A name that did not start with the old name
                // is kept whole behind the new name.
                table.setObjectCode(newSrv.getSrvModelCode() + StringUtils.removeStart(table.getObjectCode(), oldSrv.getSrvModelCode()));
                table.setObjectName(StringUtils.defaultString(newSrv.getSrvModelName())
                        + StringUtils.removeStart(table.getObjectName(), oldSrv.getSrvModelName()));
                modelTableInfoService.updateByPk(table);
                // The in/out record holds its own copy of the table code and name, so it is
                // rewritten too.
                inout.setTableModelCode(table.getObjectCode());
                inout.setTableModelName(table.getObjectName());
                srvModelInoutService.updateByPk(inout);
                OsrvArrangeVarVO varParam = new OsrvArrangeVarVO();
                varParam.setSrvModelId(newSrv.getSrvModelId());
                varParam.setTableModelId(table.getObjectId());
                // Every domain variable of this service on that table takes the new code and name.
                for (OsrvArrangeVarVO var : osrvArrangeVarService.queryAllOwnerNoPage(varParam)) {
                    var.setDomainVarCode(table.getObjectCode());
                    var.setDomainVarName(table.getObjectName());
                    osrvArrangeVarService.updateByPk(var);
                }
                // Counts renamed tables, not the records touched.
                num++;
            }
        } catch (Exception e) {
            logger.error("同步服务变量模型发生异常!", e);
            return -1;
        }
        return num;
    }

    // ---------------------------------------------------------------- data services

    /**
     * Builds the data services of table vo.tableModelId: one service per type of srvModelType (a
     * comma-separated list of SrvModelTypeEnum types, blank for all), with its definition. A type
     * the app already has for the table is skipped, or with cover has its definition rebuilt. With
     * alreadyInserted, vo is the one service and only its definition is built.
     */
    @Override
    public boolean initDataServiceModel(String appId, String projectId, SrvModelInfoVO vo, boolean cover,
                                        boolean alreadyInserted, String srvModelType) {
        try {
            // In this case appId, cover and srvModelType play no part; only the definition of vo
            // is built.
            if (alreadyInserted) {
                return initDataServiceDefinition(vo);
            }
            List<String> types = new ArrayList<>();
            if (StringUtils.isBlank(srvModelType)) {
                // A blank type list means every SrvModelTypeEnum type.
                Arrays.stream(SrvModelTypeEnum.values()).forEach(type -> types.add(type.getType()));
            } else {
                // Spaces are removed and the text is split on commas, so " 1, 3" gives 1 and 3;
                // StringUtils.split drops empty pieces.
                types.addAll(Arrays.asList(StringUtils.split(srvModelType.replace(" ", ""), ",")));
            }
            for (String type : types) {
                SrvModelTypeEnum modelType = SrvModelTypeEnum.getModelByType(type);
                // Unknown types are skipped rather than failing the whole call.
                if (modelType == null) {
                    continue;
                }
                SrvModelInfo probe = new SrvModelInfo();
                probe.setAppId(appId);
                probe.setTableModelId(vo.getTableModelId());
                probe.setSrvModelType(Integer.valueOf(modelType.getType()));
                // The existing services of this app, table and type decide the outcome. With none,
                // a service is created. Otherwise the type is skipped, or, with cover, each
                // existing service's definition is cleared and rebuilt in place, keeping its id.
                List<SrvModelInfo> olds = dao.selectList(new QueryWrapper<>(probe));
                if (!olds.isEmpty()) {
                    if (cover) {
                        for (SrvModelInfo old : olds) {
                            clearDataServiceDefinition(old.getSrvModelId());
                            initDataServiceDefinition(toVo(old));
                        }
                    }
                    continue;
                }
                SrvModelInfoVO srv = new SrvModelInfoVO();
                // The new service starts as a copy of vo and then gets its own id, app, type and
                // catalog.
                beanCopy(vo, srv);
                srv.setSrvModelId(UUIDUtil.getUUID());
                srv.setAppId(appId);
                srv.setSrvModelType(probe.getSrvModelType());
                srv.setSrvModelCatalog(SrvModelCatalogEnum.SrvServer.getCode());
                // The code is the table code, an underscore and the type code; the name is the
                // table name plus the type text. For example, table ORDERS with a type coded X
                // gives ORDERS_X.
                srv.setSrvModelCode(vo.getTableModelCode() + "_" + modelType.getCode());
                srv.setSrvModelName(StringUtils.defaultString(vo.getTableModelName()) + modelType.getText());
                // Inserted directly through the DAO, using the id set above as the key.
                dao.insert(toDomain(srv));
                initDataServiceDefinition(srv);
            }
            return true;
        } catch (Exception e) {
            logger.error("初始化数据服务发生异常!", e);
            return false;
        }
    }

    /**
     * The definition of a data service on its table: input and output records, the SQL record and
     * the field flags; key fields are needed inputs, and for the types other than ADD they are the
     * conditions; the update types assign the other fields. ADD takes the other fields as optional
     * inputs, the other types leave them out.
     */
    private boolean initDataServiceDefinition(SrvModelInfoVO srv) {
        // The service type is read back from its integer form through its string. An unknown type,
        // or a service without a table, builds nothing and returns false.
        SrvModelTypeEnum type = SrvModelTypeEnum.getModelByType(String.valueOf(srv.getSrvModelType()));
        if (type == null || StringUtils.isBlank(srv.getTableModelId())) {
            return false;
        }
        String srvModelId = srv.getSrvModelId();
        // Both the input and the output record point to the service's own table.
        insertInout(srvModelId, IOType.Input, srv.getTableModelId(), srv.getTableModelCode(), srv.getTableModelName());
        insertInout(srvModelId, IOType.Output, srv.getTableModelId(), srv.getTableModelCode(), srv.getTableModelName());
        IsrvSqlInfoVO sqlInfo = new IsrvSqlInfoVO();
        sqlInfo.setSqlId(UUIDUtil.getUUID());
        sqlInfo.setSrvModelId(srvModelId);
        sqlInfo.setTableModelId(srv.getTableModelId());
        sqlInfo.setSqlType(type.getCode());
        // One SQL record per service, typed by the service type's code.
        isrvSqlInfoService.insertIsrvSqlInfo(sqlInfo);

        // Only these two types write field values, so only they get assignment records.
        boolean update = type == SrvModelTypeEnum.UPDATE_BY_PK || type == SrvModelTypeEnum.UPDATE_SINGLE;
        for (ModelTableFieldVO field : queryFields(srv.getTableModelId())) {
            boolean pk = "Y".equals(field.getIsPk());
            // Key fields are Need for every type; non-key fields are Option for ADD and NoNeed
            // otherwise. For example, on UPDATE_BY_PK a table (id key, name) gives id Need with an
            // equality condition, and name NoNeed with an optional assignment.
            setIoFlag(field, srvModelId, IOType.Input,
                    pk ? SrvParamFlag.Need : type == SrvModelTypeEnum.ADD ? SrvParamFlag.Option : SrvParamFlag.NoNeed);
            if (pk && type != SrvModelTypeEnum.ADD) {
                IsrvSqlCondVO cond = new IsrvSqlCondVO();
                cond.setCondId(UUIDUtil.getUUID());
                cond.setSrvModelId(srvModelId);
                cond.setTableFieldId(field.getFieldId());
                cond.setTableFieldCode(field.getFieldCode());
                cond.setTableFieldName(field.getFieldName());
                cond.setCondOperator("=");
                cond.setIoType(IOType.Input.getCode());
                cond.setIoFlag(SrvParamFlag.Need.getCode());
                isrvSqlCondService.insertIsrvSqlCond(cond);
            } else if (!pk && update) {
                // Non-key fields of an update type become optional assignments, ordered by field
                // order.
                IsrvEvalUpdateVO eval = new IsrvEvalUpdateVO();
                eval.setRecordKeyid(UUIDUtil.getUUID());
                eval.setSrvModelId(srvModelId);
                eval.setTableFieldId(field.getFieldId());
                eval.setTableFieldCode(field.getFieldCode());
                eval.setTableFieldName(field.getFieldName());
                eval.setFieldOrder(field.getFieldOrder());
                eval.setIoType(IOType.Input.getCode());
                eval.setIoFlag(SrvParamFlag.Option.getCode());
                isrvEvalUpdateService.insertIsrvEvalUpdate(eval);
            }
        }
        return true;
    }

    /** removes the in/out records, SQL records, conditions and assignments of a data service */
    private void clearDataServiceDefinition(String srvModelId) {
        // Each kind of record is listed by service id and then deleted one by one by its key.
        for (SrvModelInoutVO inout : queryInouts(srvModelId, null)) {
            srvModelInoutService.deleteByPk(inout);
        }
        IsrvSqlInfoVO sqlParam = new IsrvSqlInfoVO();
        sqlParam.setSrvModelId(srvModelId);
        // Integer.MAX_VALUE as the size asks for a single page holding all of the service's rows.
        sqlParam.setSize(Integer.MAX_VALUE);
        for (IsrvSqlInfoVO sqlInfo : isrvSqlInfoService.queryAllOwner(sqlParam)) {
            isrvSqlInfoService.deleteByPk(sqlInfo);
        }
        IsrvSqlCondVO condParam = new IsrvSqlCondVO();
        condParam.setSrvModelId(srvModelId);
        condParam.setSize(Integer.MAX_VALUE);
        for (IsrvSqlCondVO cond : isrvSqlCondService.queryAllOwner(condParam)) {
            isrvSqlCondService.deleteByPk(cond);
        }
        IsrvEvalUpdateVO evalParam = new IsrvEvalUpdateVO();
        evalParam.setSrvModelId(srvModelId);
        evalParam.setSize(Integer.MAX_VALUE);
        for (IsrvEvalUpdateVO eval : isrvEvalUpdateService.queryAllOwner(evalParam)) {
            isrvEvalUpdateService.deleteByPk(eval);
        }
    }

    /** rebuilds the definition of the data service srvModelId from its table as it is now */
    @Override
    public boolean regenerateDomainServices(String srvModelId) {
        try {
            SrvModelInfoVO probe = new SrvModelInfoVO();
            probe.setSrvModelId(srvModelId);
            SrvModelInfoVO srv = queryByPk(probe);
            if (srv == null || StringUtils.isBlank(srv.getTableModelId())) {
                return false;
            }
            // The old definition is removed first so the rebuild does not duplicate the in/out,
            // SQL, condition and assignment records; the field flags are overwritten per key by
            // setIoFlag.
            clearDataServiceDefinition(srvModelId);
            return initDataServiceDefinition(srv);
        } catch (Exception e) {
            logger.error("重新生成数据服务发生异常!", e);
            return false;
        }
    }

    /**
     * Every data service gets the input and output records of its table that it lacks, and those
     * it has take the table's current code and name; returns the records added or changed.
     */
    @Override
    public int fieldServiceEntryAndExitParametersAdjustment() {
        int num = 0;
        try {
            SrvModelInfo probe = new SrvModelInfo();
            probe.setSrvModelCatalog(SrvModelCatalogEnum.SrvServer.getCode());
            // Covers the data services of every app; those without a table are skipped.
            for (SrvModelInfo srv : dao.selectList(new QueryWrapper<>(probe))) {
                if (StringUtils.isBlank(srv.getTableModelId())) {
                    continue;
                }
                for (IOType ioType : new IOType[] {IOType.Input, IOType.Output}) {
                    SrvModelInoutVO inoutParam = new SrvModelInoutVO();
                    inoutParam.setSrvModelId(srv.getSrvModelId());
                    inoutParam.setTableModelId(srv.getTableModelId());
                    inoutParam.setIoType(ioType.getCode());
                    // Looks up by service, table and IO type. A missing record is created, and one
                    // whose copied table code or name differs from the service's is rewritten.
                    SrvModelInoutVO inout = srvModelInoutService.queryBysrvModelIdAndtableModelId(inoutParam);
                    if (inout == null) {
                        insertInout(srv.getSrvModelId(), ioType, srv.getTableModelId(), srv.getTableModelCode(), srv.getTableModelName());
                        num++;
                    } else if (!Objects.equals(inout.getTableModelCode(), srv.getTableModelCode())
                            || !Objects.equals(inout.getTableModelName(), srv.getTableModelName())) {
                        inout.setTableModelCode(srv.getTableModelCode());
                        inout.setTableModelName(srv.getTableModelName());
                        srvModelInoutService.updateByPk(inout);
                        num++;
                    }
                }
            }
        } catch (Exception e) {
            logger.error("调整数据服务出入参发生异常!", e);
            return -1;
        }
        return num;
    }

    /**
     * success and message: the service exists, a data service has its table, an interface has
     * inputs and outputs, and every in/out table has fields.
     */
    @Override
    public Map<String, Object> validateSrvModelInfo(String srvModelId) {
        // Problems are collected rather than stopping at the first one, so the message lists all
        // of them.
        List<String> messages = new ArrayList<>();
        SrvModelInfoVO probe = new SrvModelInfoVO();
        probe.setSrvModelId(srvModelId);
        SrvModelInfoVO srv = queryByPk(probe);
        if (srv == null) {
            messages.add("服务不存在");
        } else {
            if (SrvModelCatalogEnum.SrvServer.getCode().equals(srv.getSrvModelCatalog()) && StringUtils.isBlank(srv.getTableModelId())) {
                messages.add("数据服务未关联表模型");
            }
            // In/out records of any type are read, and each one's table is checked for fields,
            // middle variable tables included.
            List<SrvModelInoutVO> inouts = queryInouts(srvModelId, null);
            if (INTERFACE_CATALOGS.contains(srv.getSrvModelCatalog())) {
                if (inouts.stream().noneMatch(inout -> IOType.Input.getCode().equals(inout.getIoType()))) {
                    messages.add("服务没有输入参数");
                }
                if (inouts.stream().noneMatch(inout -> IOType.Output.getCode().equals(inout.getIoType()))) {
                    messages.add("服务没有输出参数");
                }
            }
            for (SrvModelInoutVO inout : inouts) {
                if (CollectionUtils.isEmpty(queryFields(inout.getTableModelId()))) {
                    messages.add("参数表" + inout.getTableModelName() + "没有字段");
                }
            }
        }
        Map<String, Object> result = new HashMap<>();
        // success is true only when no problem was found. Problems are joined with a full-width
        // semicolon into one message string.
        result.put("success", messages.isEmpty());
        result.put("message", messages.isEmpty() ? "校验通过" : String.join("；", messages));
        return result;
    }

    // ---------------------------------------------------------------- Excel

    /**
     * Writes the app's interfaces (component and integration services) as a workbook in the layout
     * that the import reads: a directory sheet, then per interface a sheet named by its code with
     * four head rows and, per input and output table, its heading, column titles and field rows.
     */
    @Override
    public void generateExcelDocuments(String appId, HttpServletResponse response) throws Exception {
        // A missing app still exports, and its appId then stands in the file name.
        PaasAppsInfoVO app = queryApp(appId);
        SrvModelInfoVO srvParam = new SrvModelInfoVO();
        srvParam.setAppId(appId);
        srvParam.setSrvModelCatalogs(INTERFACE_CATALOGS);
        // try-with-resources closes the workbook after it has been written to the response.
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet index = workbook.createSheet("接口目录");
            writeRow(index, 0, "接口编码", "接口名称", "接口说明");
            int indexRow = 1;
            // Services are listed unpaged by order_value, then code, and each gets a directory row
            // and its own sheet. A repeated or invalid code as a sheet name makes POI throw, which
            // ends the export.
            for (SrvModelInfoVO srv : queryAllOwnerNotPage(srvParam)) {
                writeRow(index, indexRow++, srv.getSrvModelCode(), srv.getSrvModelName(), srv.getSrvModelDesc());
                Sheet sheet = workbook.createSheet(srv.getSrvModelCode());
                writeRow(sheet, 0, "接口编码", srv.getSrvModelCode());
                writeRow(sheet, 1, "接口名称", srv.getSrvModelName());
                writeRow(sheet, 2, "接口说明", srv.getSrvModelDesc());
                writeRow(sheet, 3, "参数明细");
                // Row 4 is the first free row after the head rows. rowNum then runs on through all
                // input tables followed by all output tables.
                int rowNum = 4;
                for (IOType ioType : new IOType[] {IOType.Input, IOType.Output}) {
                    for (SrvModelInoutVO inout : queryInouts(srv.getSrvModelId(), ioType)) {
                        writeRow(sheet, rowNum++, (ioType == IOType.Input ? "输入（" : "输出（")
                                + inout.getTableModelName() + " " + inout.getTableModelCode() + "）");
                        writeRow(sheet, rowNum++, "序号", "名称", "编码", "类型", "长度", "", "说明", "必填");
                        for (ModelTableFieldVO field : queryFields(inout.getTableModelId())) {
                            // varchar and decimal are shown as String and Decimal; any other type
                            // is written as stored.
                            String type = "varchar".equals(field.getFieldType()) ? "String"
                                    : "decimal".equals(field.getFieldType()) ? "Decimal" : field.getFieldType();
                            // ",precision" is appended only for a decimal with a precision, so 10
                            // and 2 give "10,2". A missing length gives an empty cell even when a
                            // precision exists.
                            String length = field.getFieldLength() == null ? "" : field.getFieldLength()
                                    + ("decimal".equals(field.getFieldType()) && field.getFieldPrecision() != null ? "," + field.getFieldPrecision() : "");
                            // isAllowNull "Y" is written as M, and the import reads that same
                            // value as required.
                            writeRow(sheet, rowNum++, String.valueOf(field.getFieldOrder()), field.getFieldName(), field.getFieldCode(),
                                    type, length, "", field.getFieldDesc(), "Y".equals(field.getIsAllowNull()) ? "M" : "O");
                        }
                    }
                }
            }
            String fileName = (app == null ? appId : app.getAppName()) + "接口定义.xlsx";
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The name's platform-default bytes are reinterpreted as ISO-8859-1, so non-Latin
            // names pass through the header byte for byte.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "iso-8859-1"));
            workbook.write(response.getOutputStream());
        }
    }

    /**
     * Creates the row at rowNum and one string cell per value, starting at column 0.
     */
    private static void writeRow(Sheet sheet, int rowNum, String... values) {
        Row row = sheet.createRow(rowNum);
        for (int i = 0; i < values.length; i++) {
            row.createCell(i).setCellValue(values[i]);
        }
    }

    /**
     * Saves the imported interfaces of the app as integration services under packageId: per
     * interface the service and its in/out records, and per table code one data table model in the
     * app's project. The import has merged the fields of same-coded tables into the first one, so
     * that one is saved, and each field is flagged for the interfaces whose sheet lists it: inputs
     * marked required are needed, the other inputs optional. An interface whose code the app
     * already has is left as it is. Returns the number of services saved.
     */
    @Override
    public int saveImportExcelData(String appId, String packageId, UserInfo userInfo, List<SrvModelInfoExcelVO> interfaceList) {
        PaasAppsInfoVO app = queryApp(appId);
        String projectId = app == null ? null : app.getProjectId();
        String now = TimeUtil.getCurrentDateTime();
        // First pass: for each trimmed table code, the first occurrence across all interfaces is
        // kept in file order. Fields of later tables with the same code are remembered by
        // identity, since they were merged into the first table's list.
        Map<String, SrvModelInfoTableExcelVO> firstTables = new LinkedHashMap<>();
        Set<ModelTableFieldVO> mergedIn = Collections.newSetFromMap(new IdentityHashMap<>());
        for (SrvModelInfoExcelVO intf : interfaceList) {
            for (SrvModelInfoTableExcelVO tableExcel : intf.getTableList()) {
                if (firstTables.putIfAbsent(tableExcel.getTable().getObjectCode().trim(), tableExcel) != null) {
                    mergedIn.addAll(tableExcel.getFields());
                }
            }
        }
        // Maps each stored field object to its map of service id plus IO code to flag, which
        // becomes the field's srvModelIoflag JSON.
        Map<ModelTableFieldVO, Map<String, String>> ioflags = new IdentityHashMap<>();
        int num = 0;
        for (SrvModelInfoExcelVO intf : interfaceList) {
            SrvModelInfo probe = new SrvModelInfo();
            probe.setAppId(appId);
            probe.setSrvModelCode(intf.getSrvModelCode());
            // Interfaces with a blank code, or a code the app already has, write nothing.
            if (StringUtils.isBlank(intf.getSrvModelCode()) || dao.selectCount(new QueryWrapper<>(probe)) > 0) {
                continue;
            }
            SrvModelInfo srv = new SrvModelInfo();
            srv.setSrvModelId(UUIDUtil.getUUID());
            srv.setAppId(appId);
            srv.setPackageId(packageId);
            srv.setSrvModelCode(intf.getSrvModelCode());
            srv.setSrvModelName(intf.getSrvModelName());
            srv.setSrvModelDesc(intf.getSrvModelDesc());
            srv.setSrvModelCatalog(SrvModelCatalogEnum.IntegerServer.getCode());
            srv.setCreateUser(userInfo.getUserId());
            srv.setCreateTime(now);
            dao.insert(srv);
            for (SrvModelInfoTableExcelVO tableExcel : intf.getTableList()) {
                // Any varType other than the input code is treated as output.
                IOType ioType = IOType.Input.getCode().equals(tableExcel.getVarType()) ? IOType.Input : IOType.Output;
                SrvModelInfoTableExcelVO first = firstTables.get(tableExcel.getTable().getObjectCode().trim());
                ModelTableInfoVO table = first.getTable();
                // The table model is inserted the first time its code is met among saved
                // interfaces. The id it then holds marks it as saved, both for later interfaces
                // and for the field pass.
                if (table.getObjectId() == null) {
                    table.setObjectId(UUIDUtil.getUUID());
                    table.setProjectId(projectId);
                    table.setCreateUser(userInfo.getUserId());
                    table.setCreateTime(now);
                    modelTableInfoService.insertModelTableInfo(table);
                }
                for (ModelTableFieldVO listed : tableExcel.getFields()) {
                    // In the first table's own listing, the entries merged from other sheets are
                    // skipped, so each field is flagged only for the interfaces whose sheet listed
                    // it.
                    if (tableExcel == first && mergedIn.contains(listed)) {
                        continue;
                    }
                    // The listed field is mapped to the stored field of the first table with the
                    // same trimmed code, and the flags go on that object.
                    ModelTableFieldVO field = first.getFields().stream()
                            .filter(f -> f.getFieldCode().trim().equals(listed.getFieldCode().trim())).findFirst().get();
                    boolean required = "Y".equals(listed.getIsAllowNull());
                    // Outputs are always Need; inputs are Need when marked required and Option
                    // otherwise.
                    ioflags.computeIfAbsent(field, f -> new LinkedHashMap<>()).put(srv.getSrvModelId() + ioType.getCode(),
                            (required || ioType == IOType.Output ? SrvParamFlag.Need : SrvParamFlag.Option).getCode());
                }
                insertInout(srv.getSrvModelId(), ioType, table.getObjectId(), table.getObjectCode(), table.getObjectName());
            }
            num++;
        }
        // Field pass: fields of tables never saved are skipped. The rest get fresh ids, their
        // table's id, non-key status and their collected flags, or null when they have none.
        for (SrvModelInfoTableExcelVO first : firstTables.values()) {
            if (first.getTable().getObjectId() == null) {
                continue;
            }
            for (ModelTableFieldVO field : first.getFields()) {
                field.setFieldId(UUIDUtil.getUUID());
                field.setObjectId(first.getTable().getObjectId());
                field.setIsPk("N");
                field.setSrvModelIoflag(ioflags.containsKey(field) ? JSON.toJSONString(ioflags.get(field)) : null);
                field.setCreateUser(userInfo.getUserId());
                field.setCreateTime(now);
                modelTableFieldService.insertModelTableField(field);
            }
        }
        return num;
    }

    // ---------------------------------------------------------------- the solution console (012)

    /** the tables besides srv_model_info whose rows belong to an app */
    private static final String[] APP_TABLES = {"srv_model_package", "osrv_arrange_section", "osrv_arrange_table", "srv_test_case"};

    /** the tables of a service's definition, orchestration, rules and tests */
    private static final String[] SRV_TABLES = {"srv_model_inout", "srv_model_feature", "isrv_validate_rule", "srv_eval_func",
            "srv_test_case", "isrv_eval_insert", "isrv_eval_out", "isrv_eval_update", "isrv_sql_cond", "isrv_sql_info",
            "osrv_arrange_section", "osrv_arrange_table", "osrv_arrange_var", "osrv_eval_isrv", "osrv_eval_var"};

    /**
     * Table-name-driven DAO used by the maintenance methods below.
     */
    @Autowired
    private SrvModelAppDao srvModelAppDao;

    @Override
    public int mergeAppByAppId(String originAppId, String targetAppId) {
        logger.debug("合并应用{}的服务到{}", originAppId, targetAppId);
        try {
            // The app's other tables move first and srv_model_info last; only the count for
            // srv_model_info is returned.
            for (String table : APP_TABLES) {
                srvModelAppDao.moveToApp(table, originAppId, targetAppId);
            }
            return srvModelAppDao.moveToApp("srv_model_info", originAppId, targetAppId);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            return -1;
        }
    }

    @Override
    public int deleteSpareData() {
        try {
            // Packages are handled first, then services; only the service count is returned.
            srvModelAppDao.deleteWithoutApp("srv_model_package");
            return srvModelAppDao.deleteWithoutApp("srv_model_info");
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            return -1;
        }
    }

    @Override
    public int deleteSrvCompileData() {
        int num = 0;
        try {
            // Returns the sum of the rows removed from all of the service tables.
            for (String table : SRV_TABLES) {
                num += srvModelAppDao.deleteWithoutSrvModel(table);
            }
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            return -1;
        }
        return num;
    }

    @Override
    public int generateBaseServer(String appId) {
        int num = 0;
        try {
            PaasAppsInfoVO app = queryApp(appId);
            // Without an app or a project there are no tables to read, so the result is 0.
            if (app == null || StringUtils.isBlank(app.getProjectId())) {
                return 0;
            }
            // Every generated service goes into the package that firstPackageOf returns for the
            // component package type.
            String packageId = srvModelAppDao.firstPackageOf(appId, SrvPackageType.ComponentServer.getCode());
            ModelTableInfoVO tableParam = new ModelTableInfoVO();
            tableParam.setProjectId(app.getProjectId());
            tableParam.setObjectType(ObjectType.Table.getIntCode());
            List<ModelTableInfoVO> tables = modelTableInfoService.queryAllNotPage(tableParam);
            // A null table list is treated as empty.
            for (ModelTableInfoVO table : tables == null ? Collections.<ModelTableInfoVO>emptyList() : tables) {
                SrvModelInfoVO srv = new SrvModelInfoVO();
                srv.setPackageId(packageId);
                srv.setTableModelId(table.getObjectId());
                srv.setTableModelCode(table.getObjectCode());
                srv.setTableModelName(table.getObjectName());
                srv.setCreateTime(TimeUtil.getCurrentDateTime());
                // Each table gets every service type without cover, so types already present are
                // kept. The count is of tables handled without error.
                if (initDataServiceModel(appId, app.getProjectId(), srv, false, false, null)) {
                    num++;
                }
            }
        } catch (Exception e) {
            logger.error("生成基础服务发生异常!", e);
            return -1;
        }
        return num;
    }

    @Override
    public Map<String, Object> queryAppsIndexSummary(String appId) {
        try {
            Map<String, Object> summary = new HashMap<>();
            // Counts are taken per table through the table-name-driven DAO.
            summary.put("packageNum", srvModelAppDao.countOfApp("srv_model_package", appId));
            summary.put("testCaseNum", srvModelAppDao.countOfApp("srv_test_case", appId));
            summary.put("srvModelNum", srvModelAppDao.countOfApp("srv_model_info", appId));
            for (SrvModelCatalogEnum catalog : SrvModelCatalogEnum.values()) {
                SrvModelInfo probe = new SrvModelInfo();
                probe.setAppId(appId);
                probe.setSrvModelCatalog(catalog.getCode());
                // One count per catalog, keyed by the constant's name with a lowercase first
                // letter plus Num, so SrvServer gives srvServerNum.
                summary.put(StringUtils.uncapitalize(catalog.name()) + "Num", dao.selectCount(new QueryWrapper<>(probe)).intValue());
            }
            return summary;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            return null;
        }
    }
}
