/*
 * Keeps the value bindings that tie a target record to the input fields of a function service, one
 * row per (targetRecordKeyid, funcFieldId). Single-row read, delete and update go through a
 * wrapper on both key columns; deletes by target use the target column alone. queryAndCheck
 * reconciles a target's rows with the function service's current input fields, read through the
 * in/out service and the table field service. On a mismatch it deletes all rows of the target and
 * reinserts them, carrying over evalWay and evalContent for fields that remain. Failures are
 * logged and returned as -1 or null.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.tdpaas.common.enums.IOType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.dao.SrvEvalFuncDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvEvalFunc;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvEvalFuncService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInoutService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvEvalFuncVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 函数服务赋值绑定服务实现；主键为 (targetRecordKeyid, funcFieldId)
 */
@Service("srvEvalFuncServiceImpl")
public class SrvEvalFuncServiceImpl extends AbstractSrvCrudService<SrvEvalFunc, SrvEvalFuncVO> implements SrvEvalFuncService {

    /**
     * Field-injected; only queryAndCheck uses it, to find the function service's input table
     * models.
     */
    @Autowired
    @Qualifier("srvModelInoutServiceImpl")
    private SrvModelInoutService srvModelInoutService;

    /**
     * Used by queryAndCheck to list the fields of each input table model.
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    public SrvEvalFuncServiceImpl(SrvEvalFuncDao dao) {
        super(dao, SrvEvalFunc.class, SrvEvalFuncVO.class);
    }

    private QueryWrapper<SrvEvalFunc> byTarget(String targetRecordKeyid) {
        return new QueryWrapper<SrvEvalFunc>().eq("target_record_keyid", targetRecordKeyid);
    }

    private QueryWrapper<SrvEvalFunc> byPk(SrvEvalFuncVO vo) {
        // Adds the field column to the target column, giving the two-column key; both getters are
        // used as given.
        return byTarget(vo.getTargetRecordKeyid()).eq("func_field_id", vo.getFuncFieldId());
    }

    @Override
    public SrvEvalFuncVO queryByPk(SrvEvalFuncVO vo) {
        List<SrvEvalFuncVO> list = queryList(byPk(vo));
        // Returns null when no row matches; with both key columns set, at most one row is
        // expected.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public int deleteByPk(SrvEvalFuncVO vo) {
        try {
            return dao.delete(byPk(vo));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            return -1;
        }
    }

    @Override
    public int updateByPk(SrvEvalFuncVO vo) {
        try {
            SrvEvalFunc values = toDomain(vo);
            // Both key columns are nulled in the written values so the update never rewrites them,
            // while the wrapper still takes them from vo to find the row.
            values.setTargetRecordKeyid(null);
            values.setFuncFieldId(null);
            return dao.update(values, byPk(vo));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            return -1;
        }
    }

    @Override
    public int insertSrvEvalFunc(SrvEvalFuncVO vo) {
        return insert(vo);
    }

    @Override
    public int deleteByTargetRecordKeyid(SrvEvalFuncVO vo) {
        try {
            return dao.delete(byTarget(vo.getTargetRecordKeyid()));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            return -1;
        }
    }

    /**
     * The bindings of vo.targetRecordKeyid, one per input field of the function service. They are
     * built anew when reGenFlag is set, and rebuilt keeping the values of the fields still there
     * when they are missing or stale (another function service, or other input fields).
     */
    @Override
    public List<SrvEvalFuncVO> queryAndCheck(String funcSrvModelId, boolean reGenFlag, SrvEvalFuncVO vo) {
        try {
            // The current rows in field order; this is exactly what is returned when nothing needs
            // rebuilding.
            List<SrvEvalFuncVO> current = queryList(byTarget(vo.getTargetRecordKeyid()).orderByAsc("field_order"));
            List<ModelTableFieldVO> inputFields = new ArrayList<>();
            SrvModelInoutVO inoutParam = new SrvModelInoutVO();
            inoutParam.setSrvModelId(funcSrvModelId);
            inoutParam.setIoType(IOType.Input.getCode());
            // Each input in/out record points to a table model, and the fields of all of them are
            // gathered into one list. For example, a function with two input tables yields both
            // tables' fields together.
            for (SrvModelInoutVO inout : srvModelInoutService.querySrvInoutsWithoutParamSet(inoutParam)) {
                ModelTableFieldVO fieldParam = new ModelTableFieldVO();
                fieldParam.setObjectId(inout.getTableModelId());
                inputFields.addAll(modelTableFieldService.queryModelTableField(fieldParam));
            }
            // Rows of another function service are left out of kept, which is keyed by function
            // field id; if two rows share a field id, the later one wins.
            Map<String, SrvEvalFuncVO> kept = new HashMap<>();
            for (SrvEvalFuncVO row : current) {
                if (Objects.equals(funcSrvModelId, row.getFuncSrvModelId())) {
                    kept.put(row.getFuncFieldId(), row);
                }
            }
            // The rows count as stale when there are none, when any row belongs to another
            // function service, when the row count differs from the input field count, or when an
            // input field has no row. For example, rows for a, b, c against inputs a, b, d fail on
            // d.
            boolean stale = current.isEmpty() || kept.size() != current.size() || current.size() != inputFields.size()
                    || inputFields.stream().anyMatch(field -> !kept.containsKey(field.getFieldId()));
            if (!reGenFlag && !stale) {
                return current;
            }
            // Every row of the target is deleted, including rows of another function service,
            // before one row per input field is inserted.
            dao.delete(byTarget(vo.getTargetRecordKeyid()));
            for (ModelTableFieldVO field : inputFields) {
                SrvEvalFunc row = new SrvEvalFunc();
                SrvEvalFuncVO old = kept.get(field.getFieldId());
                // Values carry over only for fields still present, and only when regeneration was
                // not asked for; with reGenFlag every binding starts empty.
                if (old != null && !reGenFlag) {
                    row.setEvalWay(old.getEvalWay());
                    row.setEvalContent(old.getEvalContent());
                }
                row.setTargetRecordKeyid(vo.getTargetRecordKeyid());
                row.setFuncFieldId(field.getFieldId());
                row.setSrvModelId(vo.getSrvModelId());
                row.setFuncSrvModelId(funcSrvModelId);
                row.setFuncFieldCode(field.getFieldCode());
                row.setFuncFieldName(field.getFieldName());
                row.setFieldOrder(field.getFieldOrder());
                dao.insert(row);
            }
            // The rows are read back so the caller gets the stored rows in field order.
            return queryList(byTarget(vo.getTargetRecordKeyid()).orderByAsc("field_order"));
        } catch (Exception e) {
            logger.error("生成函数赋值绑定发生异常!", e);
            // Returns null, not an empty list, to signal failure.
            return null;
        }
    }
}
