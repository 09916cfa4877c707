/*
 * Manages the rows that link a service model to its input and output table models, on top of the
 * generic CRUD base class. Inserts fill in a missing record key, list queries order rows by io
 * type and then table model code, and one query leaves the param_set column out.
 * queryAllOwnerByModelTableField reuses the unpaged list and, for each row, asks the model table
 * field service for that table's fields. It then keeps the fields whose per-service flag matches
 * the requested one.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.alibaba.fastjson.JSON;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.tdpaas.common.enums.SrvParamFlag;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.dao.SrvModelInoutDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInout;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.ModelInOutVo;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 服务模型出入参服务实现
 */
@Service("srvModelInoutServiceImpl")
public class SrvModelInoutServiceImpl extends AbstractSrvCrudService<SrvModelInout, SrvModelInoutVO> implements SrvModelInoutService {

    /**
     * Kept as its own type so that the custom field query in queryInoutFieldsByPage can be called.
     */
    private final SrvModelInoutDao srvModelInoutDao;

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    public SrvModelInoutServiceImpl(SrvModelInoutDao dao) {
        super(dao, SrvModelInout.class, SrvModelInoutVO.class);
        this.srvModelInoutDao = dao;
    }

    @Override
    public int insertSrvModelInout(SrvModelInoutVO vo) {
        // A key set by the caller is kept; a new one is generated only when it is blank.
        if (StringUtils.isBlank(vo.getRecordKeyId())) {
            vo.setRecordKeyId(UUIDUtil.getUUID());
        }
        return insert(vo);
    }

    @Override
    public List<SrvModelInoutVO> queryAllOwner(SrvModelInoutVO vo) {
        // Same ordering as queryAllOwnerNotPage, but vo is also passed to queryPage for paging.
        return queryPage(vo, query(vo).orderByAsc("io_type", "table_model_code"));
    }

    @Override
    public List<SrvModelInoutVO> queryAllOwnerNotPage(SrvModelInoutVO vo) {
        return queryList(query(vo).orderByAsc("io_type", "table_model_code"));
    }

    @Override
    public List<SrvModelInoutVO> querySrvInoutsWithoutParamSet(SrvModelInoutVO vo) {
        // The selected columns are every column except param_set, so the returned rows come back
        // with paramSet unset.
        return queryList(query(vo).select(SrvModelInout.class, column -> !"param_set".equals(column.getColumn()))
                .orderByAsc("table_model_code"));
    }

    @Override
    public SrvModelInoutVO queryBysrvModelIdAndtableModelId(SrvModelInoutVO vo) {
        // Only service model id, table model id and io type go into the probe, so any other
        // filters set on vo are ignored.
        SrvModelInoutVO probe = new SrvModelInoutVO();
        probe.setSrvModelId(vo.getSrvModelId());
        probe.setTableModelId(vo.getTableModelId());
        probe.setIoType(vo.getIoType());
        List<SrvModelInoutVO> list = queryList(query(probe));
        // If several rows match, only the first is returned; none gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<ModelTableFieldVO> queryInoutFieldsByPage(ModelTableFieldVO fieldVo) {
        try {
            List<ModelTableFieldVO> rows = srvModelInoutDao.queryInoutFieldsByPage(fieldVo);
            pageSet(rows, fieldVo);
            return rows;
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            // Any failure is logged and gives null rather than an empty list, so callers must
            // check for null.
            return null;
        }
    }

    /**
     * The in/out tables of the service with their fields; with mustNeed given, only the fields whose
     * flag for this service and io type is mustNeed (a field without one counts as NoNeed).
     */
    @Override
    public List<ModelInOutVo> queryAllOwnerByModelTableField(SrvModelInoutVO vo, String mustNeed) {
        List<ModelInOutVo> result = new ArrayList<>();
        for (SrvModelInoutVO inout : queryAllOwnerNotPage(vo)) {
            ModelInOutVo one = new ModelInOutVo();
            beanCopy(inout, one);
            ModelTableFieldVO fieldParam = new ModelTableFieldVO();
            fieldParam.setObjectId(inout.getTableModelId());
            // Plain concatenation with no separator, so service model S1 with io type 1 gives the
            // key S11.
            String flagKey = inout.getSrvModelId() + inout.getIoType();
            // A blank mustNeed keeps every field. Otherwise the field's flag JSON is parsed into a
            // map and the key is looked up; a blank flag string, or a missing key, falls back to
            // the NoNeed code.
            one.setFields(modelTableFieldService.queryModelTableField(fieldParam).stream()
                    .filter(field -> StringUtils.isBlank(mustNeed) || mustNeed.equals(MapUtils.getString(
                            StringUtils.isBlank(field.getSrvModelIoflag()) ? null : JSON.parseObject(field.getSrvModelIoflag(), Map.class),
                            flagKey, SrvParamFlag.NoNeed.getCode())))
                    .collect(Collectors.toList()));
            result.add(one);
        }
        return result;
    }
}
