/*
 * Spring service for the operation conditions of interface SQL. It inherits generic CRUD from
 * AbstractSrvCrudService and adds a bulk update of io_type and io_flag for one field of one
 * service model.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorrevo.tdpaas.portal.core.dao.IsrvSqlCondDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvSqlCond;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlCondService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlCondVO;

import org.springframework.stereotype.Service;

/**
 * 接口SQL操作条件服务实现
 */
@Service("isrvSqlCondServiceImpl")
public class IsrvSqlCondServiceImpl extends AbstractSrvCrudService<IsrvSqlCond, IsrvSqlCondVO> implements IsrvSqlCondService {

    /**
     * Same object as the inherited dao, typed as IsrvSqlCondDao.
     */
    private final IsrvSqlCondDao isrvSqlCondDao;

    public IsrvSqlCondServiceImpl(IsrvSqlCondDao dao) {
        super(dao, IsrvSqlCond.class, IsrvSqlCondVO.class);
        this.isrvSqlCondDao = dao;
    }

    @Override
    public int insertIsrvSqlCond(IsrvSqlCondVO inVo) {
        return insert(inVo);
    }

    @Override
    public int updateByFieldIoFlag(String fieldId, String srvModelId, String ioType, String ioFlag) {
        logger.debug("修改服务" + srvModelId + "字段" + fieldId + "的ioType、ioFlag为:" + ioType + "," + ioFlag);
        int num = 0;
        try {
            // Passing a null entity leaves only the set columns in the UPDATE, on every row of
            // that service and field.
            num = isrvSqlCondDao.update(null, new UpdateWrapper<IsrvSqlCond>().set("io_type", ioType).set("io_flag", ioFlag)
                    .eq("srv_model_id", srvModelId).eq("table_field_id", fieldId));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            // A caught exception becomes -1, so 0 still means no row matched.
            num = -1;
        }
        logger.debug("修改的数据条数为" + num);
        return num;
    }
}
