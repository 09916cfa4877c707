/*
 * Spring service for the variables of an instruction arrangement, each tied to a table model. It
 * inherits generic CRUD and adds an unpaged listing sorted by table_row_no.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.tdpaas.portal.core.dao.OsrvArrangeVarDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeVar;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 指令编排变量（tableModelId 为变量的表模型）服务实现
 */
@Service("osrvArrangeVarServiceImpl")
public class OsrvArrangeVarServiceImpl extends AbstractSrvCrudService<OsrvArrangeVar, OsrvArrangeVarVO> implements OsrvArrangeVarService {

    /**
     * Same object as the inherited dao, typed as OsrvArrangeVarDao.
     */
    private final OsrvArrangeVarDao osrvArrangeVarDao;

    public OsrvArrangeVarServiceImpl(OsrvArrangeVarDao dao) {
        super(dao, OsrvArrangeVar.class, OsrvArrangeVarVO.class);
        this.osrvArrangeVarDao = dao;
    }

    @Override
    public int insertOsrvArrangeVar(OsrvArrangeVarVO inVo) {
        return insert(inVo);
    }

    @Override
    public List<OsrvArrangeVarVO> queryAllOwnerNoPage(OsrvArrangeVarVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeVarVO> list = null;
        try {
            OsrvArrangeVar osrvArrangeVar = new OsrvArrangeVar();
            beanCopy(inVo, osrvArrangeVar);
            // Matches inVo's non-null properties, with no paging, in ascending table_row_no order.
            list = beansCopy(osrvArrangeVarDao.selectList(new QueryWrapper<>(osrvArrangeVar).orderByAsc("table_row_no")),
                    OsrvArrangeVarVO.class);
        } catch (Exception e) {
            // On failure the list stays null, which callers must tell apart from an empty result.
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }
}
