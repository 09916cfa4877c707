/*
 * Spring service for the rows of an instruction-arrangement table. Rows are ordered by
 * table_row_no, and each row points at a target service or table model. On top of the inherited
 * CRUD it lists rows in row order and shifts row numbers to make room for an insert. It swaps the
 * numbers of two rows and saves a whole submitted row list for one service model. It also passes
 * target code and name refreshes to the DAO.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.tdpaas.portal.core.dao.OsrvArrangeTableDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeTable;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeTableService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeTableVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 指令编排表单行（tableRowNo 为行序，rowOpTargetId 为目标服务或表模型）服务实现
 */
@Service("osrvArrangeTableServiceImpl")
public class OsrvArrangeTableServiceImpl extends AbstractSrvCrudService<OsrvArrangeTable, OsrvArrangeTableVO> implements OsrvArrangeTableService {

    private final OsrvArrangeTableDao osrvArrangeTableDao;

    public OsrvArrangeTableServiceImpl(OsrvArrangeTableDao dao) {
        super(dao, OsrvArrangeTable.class, OsrvArrangeTableVO.class);
        this.osrvArrangeTableDao = dao;
    }

    @Override
    public int insertOsrvArrangeTable(OsrvArrangeTableVO inVo) {
        return insert(inVo);
    }

    @Override
    public List<OsrvArrangeTableVO> queryAllOwnerNoPage(OsrvArrangeTableVO inVo) {
        // Unpaged, filtered on inVo's non-null properties and sorted by table_row_no; it returns
        // null on failure.
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeTableVO> list = null;
        try {
            OsrvArrangeTable osrvArrangeTable = new OsrvArrangeTable();
            beanCopy(inVo, osrvArrangeTable);
            list = beansCopy(osrvArrangeTableDao.selectList(new QueryWrapper<>(osrvArrangeTable).orderByAsc("table_row_no")),
                    OsrvArrangeTableVO.class);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public int updateTableRowNo(OsrvArrangeTableVO inVo) {
        logger.debug("为插入行腾出行号:" + inVo);
        int num = 0;
        if (inVo.getTableRowNo() == null) {
            // Without a row number there is nothing to shift, so 0 is returned and the database is
            // not touched.
            return num;
        }
        try {
            // The increment runs in SQL, on every row of the service at or after the given number.
            // Example: rows 1, 2, 3 and an insert at 2 give 1, 3, 4, which frees number 2.
            num = osrvArrangeTableDao.update(null, new UpdateWrapper<OsrvArrangeTable>().setSql("table_row_no = table_row_no + 1")
                    .eq("srv_model_id", inVo.getSrvModelId()).ge("table_row_no", inVo.getTableRowNo()));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        return num;
    }

    @Override
    public Boolean saveTableList(String appId, String srvModelId, List<OsrvArrangeTableVO> tableList) {
        logger.debug("保存服务" + srvModelId + "的编排行:" + tableList);
        // 未提交行列表时不做修改
        if (tableList == null) {
            return true;
        }
        try {
            List<String> keptIds = new ArrayList<>();
            for (OsrvArrangeTableVO inVo : tableList) {
                if (StringUtils.isBlank(inVo.getTableRowId())) {
                    inVo.setTableRowId(UUIDUtil.getUUID());
                }
                if (inVo.getSrvModelId() == null) {
                    inVo.setSrvModelId(srvModelId);
                }
                if (inVo.getAppId() == null) {
                    inVo.setAppId(appId);
                }
                OsrvArrangeTable osrvArrangeTable = new OsrvArrangeTable();
                beanCopy(inVo, osrvArrangeTable);
                // Whether the id exists decides between insert and update.
                if (osrvArrangeTableDao.selectById(inVo.getTableRowId()) == null) {
                    osrvArrangeTableDao.insert(osrvArrangeTable);
                } else {
                    osrvArrangeTableDao.updateById(osrvArrangeTable);
                }
                keptIds.add(inVo.getTableRowId());
            }
            // 给定服务时删除该服务下未提交的行
            if (StringUtils.isNotBlank(srvModelId)) {
                QueryWrapper<OsrvArrangeTable> removed = new QueryWrapper<OsrvArrangeTable>().eq("srv_model_id", srvModelId);
                if (!keptIds.isEmpty()) {
                    // The NOT IN is added only when ids were kept, so an empty list clears every
                    // row of the service.
                    removed.notIn("table_row_id", keptIds);
                }
                osrvArrangeTableDao.delete(removed);
            }
            return true;
        } catch (Exception e) {
            logger.error("保存数据发生异常!", e);
            return false;
        }
    }

    @Override
    public Boolean updateOpTargetName(String projectId, String tableModelId, String tableModelCode, String tableModelName) {
        logger.debug("刷新项目" + projectId + "中目标" + tableModelId + "的编码、名称为:" + tableModelCode + "," + tableModelName);
        try {
            // Success only means the DAO call did not throw; the number of rows changed is not
            // checked.
            osrvArrangeTableDao.updateOpTargetName(projectId, tableModelId, tableModelCode, tableModelName);
            return true;
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            return false;
        }
    }

    @Override
    public String dealWithTableOrder(String firstId, String secondId) {
        logger.debug("交换编排行" + firstId + "与" + secondId + "的行号");
        try {
            // Both rows are read before either update, so the second update still sees the first
            // row's original number. Example: rows numbered 2 and 5 end up as 5 and 2.
            OsrvArrangeTable first = osrvArrangeTableDao.selectById(firstId);
            OsrvArrangeTable second = osrvArrangeTableDao.selectById(secondId);
            if (first == null || second == null) {
                // A missing row returns the failure text without changing anything.
                return "排序失败";
            }
            // Each update touches one row, matched by its id, and sets only table_row_no.
            osrvArrangeTableDao.update(null, new UpdateWrapper<OsrvArrangeTable>()
                    .set("table_row_no", second.getTableRowNo()).eq("table_row_id", firstId));
            osrvArrangeTableDao.update(null, new UpdateWrapper<OsrvArrangeTable>()
                    .set("table_row_no", first.getTableRowNo()).eq("table_row_id", secondId));
            return "排序成功";
        } catch (Exception e) {
            logger.error("排序发生异常!", e);
            return "排序失败";
        }
    }
}
