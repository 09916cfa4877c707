package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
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
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 编排行领域变量字段的映射服务实现
 */
@Service("osrvEvalVarServiceImpl")
public class OsrvEvalVarServiceImpl implements OsrvEvalVarService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(OsrvEvalVarServiceImpl.class);

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    @Qualifier("paasAppsInfoServiceImpl")
    private PaasAppsInfoService paasAppsInfoService;

    @Autowired
    private DictOptionEnumDao dictOptionEnumDao;

    @Autowired
    private OsrvArrangeVarDao osrvArrangeVarDao;

    @Autowired
    private OsrvEvalVarDao osrvEvalVarDao;

    @Override
    public List<OsrvEvalVarVO> queryAllOwner(OsrvEvalVarVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvEvalVarVO> list = null;
        try {
            OsrvEvalVar osrvEvalVar = new OsrvEvalVar();
            beanCopy(inVo, osrvEvalVar);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<OsrvEvalVar> rows = osrvEvalVarDao.selectList(new QueryWrapper<>(osrvEvalVar));
            pageSet(rows, inVo);
            list = beansCopy(rows, OsrvEvalVarVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public OsrvEvalVarVO queryByPk(OsrvEvalVarVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            OsrvEvalVar rsl = osrvEvalVarDao.selectById(inVo.getRecordKeyid());
            if (Objects.nonNull(rsl)) {
                return (OsrvEvalVarVO) beanCopy(rsl, new OsrvEvalVarVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(OsrvEvalVarVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = osrvEvalVarDao.deleteById(inVo.getRecordKeyid());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(OsrvEvalVarVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            OsrvEvalVar osrvEvalVar = new OsrvEvalVar();
            beanCopy(inVo, osrvEvalVar);
            num = osrvEvalVarDao.updateById(osrvEvalVar);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertOsrvEvalVar(OsrvEvalVarVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            OsrvEvalVar osrvEvalVar = new OsrvEvalVar();
            beanCopy(inVo, osrvEvalVar);
            num = osrvEvalVarDao.insert(osrvEvalVar);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int insertOsrvEvalVars(List<OsrvEvalVarVO> list) {
        logger.debug("当前批量新增数据为:" + list);
        int num = 0;
        try {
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
            List<OsrvEvalVar> rows = osrvEvalVarDao.selectList(new QueryWrapper<OsrvEvalVar>()
                    .eq("srv_model_id", inVo.getSrvModelId()).eq("table_row_id", inVo.getTableRowId()));
            for (OsrvEvalVar row : rows) {
                OsrvArrangeVar var = osrvArrangeVarDao.selectById(row.getDomainVarId());
                ModelTableFieldVO field = new ModelTableFieldVO();
                field.setFieldId(row.getDomainFieldId());
                field = modelTableFieldService.queryByPk(field);
                if (var == null || field == null) {
                    osrvEvalVarDao.deleteById(row.getRecordKeyid());
                    continue;
                }
                row.setDomainVarCode(var.getDomainVarCode());
                row.setDomainVarName(var.getDomainVarName());
                row.setDomainFieldCode(field.getFieldCode());
                row.setDomainFieldName(field.getFieldName());
                row.setFieldOrder(field.getFieldOrder());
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
            return dictOptionEnumDao.queryAllByProjectId(app.getProjectId());
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }
}
