package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.dao.OsrvEvalIsrvDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvEvalIsrv;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvEvalIsrvService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvEvalIsrvVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 编排行所调用服务（表）字段的赋值服务实现
 */
@Service("osrvEvalIsrvServiceImpl")
public class OsrvEvalIsrvServiceImpl implements OsrvEvalIsrvService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(OsrvEvalIsrvServiceImpl.class);

    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    @Autowired
    private OsrvEvalIsrvDao osrvEvalIsrvDao;

    @Override
    public List<OsrvEvalIsrvVO> queryAllOwner(OsrvEvalIsrvVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvEvalIsrvVO> list = null;
        try {
            OsrvEvalIsrv osrvEvalIsrv = new OsrvEvalIsrv();
            beanCopy(inVo, osrvEvalIsrv);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<OsrvEvalIsrv> rows = osrvEvalIsrvDao.selectList(new QueryWrapper<>(osrvEvalIsrv));
            pageSet(rows, inVo);
            list = beansCopy(rows, OsrvEvalIsrvVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public OsrvEvalIsrvVO queryByPk(OsrvEvalIsrvVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            OsrvEvalIsrv rsl = osrvEvalIsrvDao.selectById(inVo.getRecordKeyid());
            if (Objects.nonNull(rsl)) {
                return (OsrvEvalIsrvVO) beanCopy(rsl, new OsrvEvalIsrvVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(OsrvEvalIsrvVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = osrvEvalIsrvDao.deleteById(inVo.getRecordKeyid());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(OsrvEvalIsrvVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            OsrvEvalIsrv osrvEvalIsrv = new OsrvEvalIsrv();
            beanCopy(inVo, osrvEvalIsrv);
            num = osrvEvalIsrvDao.updateById(osrvEvalIsrv);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertOsrvEvalIsrv(OsrvEvalIsrvVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            OsrvEvalIsrv osrvEvalIsrv = new OsrvEvalIsrv();
            beanCopy(inVo, osrvEvalIsrv);
            num = osrvEvalIsrvDao.insert(osrvEvalIsrv);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int insertOsrvEvalIsrvs(List<OsrvEvalIsrvVO> list) {
        logger.debug("当前批量新增数据为:" + list);
        int num = 0;
        try {
            for (OsrvEvalIsrvVO inVo : list) {
                OsrvEvalIsrv osrvEvalIsrv = new OsrvEvalIsrv();
                beanCopy(inVo, osrvEvalIsrv);
                num += osrvEvalIsrvDao.insert(osrvEvalIsrv);
            }
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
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
            List<OsrvEvalIsrv> rows = osrvEvalIsrvDao.selectList(new QueryWrapper<OsrvEvalIsrv>()
                    .eq("srv_model_id", inVo.getSrvModelId()).eq("table_row_id", inVo.getTableRowId()));
            for (OsrvEvalIsrv row : rows) {
                ModelTableFieldVO field = new ModelTableFieldVO();
                field.setFieldId(row.getIsrvFieldId());
                field = modelTableFieldService.queryByPk(field);
                if (field == null) {
                    osrvEvalIsrvDao.deleteById(row.getRecordKeyid());
                    continue;
                }
                row.setIsrvFieldCode(field.getFieldCode());
                row.setIsrvFieldName(field.getFieldName());
                row.setFieldOrder(field.getFieldOrder());
                osrvEvalIsrvDao.updateById(row);
            }
            return true;
        } catch (Exception e) {
            logger.error("刷新数据发生异常!", e);
            return false;
        }
    }
}
