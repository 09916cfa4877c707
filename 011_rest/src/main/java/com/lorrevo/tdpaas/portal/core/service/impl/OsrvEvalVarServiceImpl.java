/*
 * Spring service for mappings between an arrangement row's domain-variable fields and their
 * definitions. Besides the inherited CRUD it offers batch insert and refreshVarList.
 * refreshVarList syncs each mapping with the current arrangement variable and table field, and
 * deletes mappings whose variable or field is gone. queryAppDictOptionList finds the project of an
 * application and returns that project's common code options.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.tdpaas.console.dms.service.dao.DictOptionEnumDao;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.dao.OsrvArrangeVarDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeVar;
import com.lorrevo.tdpaas.portal.core.dao.OsrvEvalVarDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvEvalVar;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalVarService;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalVarVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 编排行领域变量字段的映射服务实现
 */
@Service("osrvEvalVarServiceImpl")
public class OsrvEvalVarServiceImpl extends AbstractSrvCrudService<OsrvEvalVar, OsrvEvalVarVO> implements OsrvEvalVarService {

    /**
     * Looks up the current table field definition by id during refreshVarList.
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    /**
     * Resolves an appId to its application record to obtain the project id.
     */
    @Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;

    /**
     * Supplies the common code options of a project.
     */
    @Autowired
    private DictOptionEnumDao dictOptionEnumDao;

    /**
     * Reads arrangement variables by id to refresh variable code and name.
     */
    @Autowired
    private OsrvArrangeVarDao osrvArrangeVarDao;

    private final OsrvEvalVarDao osrvEvalVarDao;

    public OsrvEvalVarServiceImpl(OsrvEvalVarDao dao) {
        super(dao, OsrvEvalVar.class, OsrvEvalVarVO.class);
        this.osrvEvalVarDao = dao;
    }

    @Override
    public int insertOsrvEvalVar(OsrvEvalVarVO inVo) {
        return insert(inVo);
    }

    @Override
    public int insertOsrvEvalVars(List<OsrvEvalVarVO> list) {
        logger.debug("当前批量新增数据为:" + list);
        int num = 0;
        try {
            // Per-row inserts are summed. Any exception makes the result -1, even if some rows
            // were already inserted.
            for (OsrvEvalVarVO inVo : list) {
                OsrvEvalVar osrvEvalVar = new OsrvEvalVar();
                beanCopy(inVo, osrvEvalVar);
                num += osrvEvalVarDao.insert(osrvEvalVar);
            }
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * 按变量及字段的当前定义刷新各行的编码、名称与顺序，删除变量或字段已不存在的行
     */
    @Override
    public Boolean refreshVarList(OsrvEvalVarVO inVo) {
        logger.debug("刷新变量映射记录:" + inVo);
        try {
            // Restricted to one service model and one arrangement row.
            List<OsrvEvalVar> rows = osrvEvalVarDao.selectList(new QueryWrapper<OsrvEvalVar>()
                    .eq("srv_model_id", inVo.getSrvModelId()).eq("table_row_id", inVo.getTableRowId()));
            for (OsrvEvalVar row : rows) {
                // The variable and the field are both looked up before the check, so a mapping
                // needs both to survive.
                OsrvArrangeVar var = osrvArrangeVarDao.selectById(row.getDomainVarId());
                ModelTableFieldVO field = new ModelTableFieldVO();
                field.setFieldId(row.getDomainFieldId());
                field = modelTableFieldService.queryByPk(field);
                if (var == null || field == null) {
                    // Removed when either lookup comes back null.
                    osrvEvalVarDao.deleteById(row.getRecordKeyid());
                    continue;
                }
                row.setDomainVarCode(var.getDomainVarCode());
                row.setDomainVarName(var.getDomainVarName());
                row.setDomainFieldCode(field.getFieldCode());
                row.setDomainFieldName(field.getFieldName());
                row.setFieldOrder(field.getFieldOrder());
                // Only the derived code, name and order columns change; the variable and field ids
                // stay.
                osrvEvalVarDao.updateById(row);
            }
            return true;
        } catch (Exception e) {
            logger.error("刷新数据发生异常!", e);
            return false;
        }
    }

    @Override
    public List<DictOptionVO> queryAppDictOptionList(String appId) {
        logger.debug("查询应用" + appId + "所属项目的公共代码");
        try {
            PaasAppsInfoVO app = new PaasAppsInfoVO();
            app.setAppId(appId);
            app = paasAppsInfoService.queryByPk(app);
            if (app == null) {
                return new ArrayList<>();
            }
            // Options are scoped to the application's project, not to the application itself.
            return dictOptionEnumDao.queryAllByProjectId(app.getProjectId());
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }
}
