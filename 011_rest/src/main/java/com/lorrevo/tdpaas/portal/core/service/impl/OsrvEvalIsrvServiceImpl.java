/*
 * Spring service for the value assignments of the service or table fields called by an arrangement
 * row. It adds batch insert, deletion of all of a row's assignments, and refreshIsrvList.
 * refreshIsrvList syncs each stored assignment with the current field definitions from
 * ModelTableFieldService and drops assignments whose field has been removed.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.dao.OsrvEvalIsrvDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvEvalIsrv;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalIsrvService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalIsrvVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 编排行所调用服务（表）字段的赋值服务实现
 */
@Service("osrvEvalIsrvServiceImpl")
public class OsrvEvalIsrvServiceImpl extends AbstractSrvCrudService<OsrvEvalIsrv, OsrvEvalIsrvVO> implements OsrvEvalIsrvService {

    /**
     * Source of the current field definitions that refreshIsrvList copies into the stored rows.
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    private final OsrvEvalIsrvDao osrvEvalIsrvDao;

    public OsrvEvalIsrvServiceImpl(OsrvEvalIsrvDao dao) {
        super(dao, OsrvEvalIsrv.class, OsrvEvalIsrvVO.class);
        this.osrvEvalIsrvDao = dao;
    }

    @Override
    public int insertOsrvEvalIsrv(OsrvEvalIsrvVO inVo) {
        return insert(inVo);
    }

    @Override
    public int insertOsrvEvalIsrvs(List<OsrvEvalIsrvVO> list) {
        logger.debug("当前批量新增数据为:" + list);
        int num = 0;
        try {
            // Inserts one at a time and adds up the row counts; an empty list gives 0.
            for (OsrvEvalIsrvVO inVo : list) {
                OsrvEvalIsrv osrvEvalIsrv = new OsrvEvalIsrv();
                beanCopy(inVo, osrvEvalIsrv);
                num += osrvEvalIsrvDao.insert(osrvEvalIsrv);
            }
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // Example: with three entries where the third fails, the first two stay stored, yet -1
            // is returned instead of 2. A null list also ends here.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByTableRowId(OsrvEvalIsrvVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            // Deletes every assignment of the arrangement row, whatever service model it belongs
            // to.
            num = osrvEvalIsrvDao.delete(new QueryWrapper<OsrvEvalIsrv>().eq("table_row_id", inVo.getTableRowId()));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    /**
     * 按字段的当前定义刷新各行的字段编码、名称与顺序，删除字段已不存在的行
     */
    @Override
    public Boolean refreshIsrvList(OsrvEvalIsrvVO inVo) {
        logger.debug("刷新赋值记录:" + inVo);
        try {
            // Only the assignments of one arrangement row in one service model are refreshed.
            List<OsrvEvalIsrv> rows = osrvEvalIsrvDao.selectList(new QueryWrapper<OsrvEvalIsrv>()
                    .eq("srv_model_id", inVo.getSrvModelId()).eq("table_row_id", inVo.getTableRowId()));
            for (OsrvEvalIsrv row : rows) {
                ModelTableFieldVO field = new ModelTableFieldVO();
                field.setFieldId(row.getIsrvFieldId());
                // A null result is taken to mean the field no longer exists.
                field = modelTableFieldService.queryByPk(field);
                if (field == null) {
                    // Deleted by recordKeyid, the row's own id, and not by field.
                    osrvEvalIsrvDao.deleteById(row.getRecordKeyid());
                    continue;
                }
                row.setIsrvFieldCode(field.getFieldCode());
                row.setIsrvFieldName(field.getFieldName());
                row.setFieldOrder(field.getFieldOrder());
                // Writes the refreshed code, name and order back into the same row.
                osrvEvalIsrvDao.updateById(row);
            }
            return true;
        } catch (Exception e) {
            logger.error("刷新数据发生异常!", e);
            return false;
        }
    }
}
