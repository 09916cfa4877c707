/*
 * Spring service for update-model field value assignments. It inherits generic CRUD from
 * AbstractSrvCrudService and adds one bulk update that changes the io_type and io_flag of a field
 * within one service model.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorrevo.tdpaas.portal.core.dao.IsrvEvalUpdateDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalUpdate;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalUpdateService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalUpdateVO;

import org.springframework.stereotype.Service;

/**
 * 修改模型赋值（字段取值）服务实现
 */
@Service("isrvEvalUpdateServiceImpl")
public class IsrvEvalUpdateServiceImpl extends AbstractSrvCrudService<IsrvEvalUpdate, IsrvEvalUpdateVO> implements IsrvEvalUpdateService {

    /**
     * The same DAO instance the base class holds, kept with its concrete type for the custom
     * update below.
     */
    private final IsrvEvalUpdateDao isrvEvalUpdateDao;

    public IsrvEvalUpdateServiceImpl(IsrvEvalUpdateDao dao) {
        super(dao, IsrvEvalUpdate.class, IsrvEvalUpdateVO.class);
        this.isrvEvalUpdateDao = dao;
    }

    @Override
    public int insertIsrvEvalUpdate(IsrvEvalUpdateVO inVo) {
        return insert(inVo);
    }

    @Override
    public int updateByFieldIoFlag(String fieldId, String srvModelId, String ioType, String ioFlag) {
        logger.debug("修改服务" + srvModelId + "字段" + fieldId + "的ioType、ioFlag为:" + ioType + "," + ioFlag);
        int num = 0;
        try {
            // update(null, wrapper) writes only the two set columns, on every row matching both
            // the service model and the table field, so the count may be 0 or more than 1.
            num = isrvEvalUpdateDao.update(null, new UpdateWrapper<IsrvEvalUpdate>().set("io_type", ioType).set("io_flag", ioFlag)
                    .eq("srv_model_id", srvModelId).eq("table_field_id", fieldId));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            // -1 tells callers the update failed, as opposed to 0 rows matched.
            num = -1;
        }
        logger.debug("修改的数据条数为" + num);
        return num;
    }
}
