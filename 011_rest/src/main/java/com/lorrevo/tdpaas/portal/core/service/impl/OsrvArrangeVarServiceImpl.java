package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.portal.core.dao.OsrvArrangeVarDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeVar;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeVarService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeVarVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指令编排变量（tableModelId 为变量的表模型）服务实现
 */
@Service("osrvArrangeVarServiceImpl")
public class OsrvArrangeVarServiceImpl implements OsrvArrangeVarService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(OsrvArrangeVarServiceImpl.class);

    @Autowired
    private OsrvArrangeVarDao osrvArrangeVarDao;

    @Override
    public List<OsrvArrangeVarVO> queryAllOwner(OsrvArrangeVarVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeVarVO> list = null;
        try {
            OsrvArrangeVar osrvArrangeVar = new OsrvArrangeVar();
            beanCopy(inVo, osrvArrangeVar);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<OsrvArrangeVar> rows = osrvArrangeVarDao.selectList(new QueryWrapper<>(osrvArrangeVar));
            pageSet(rows, inVo);
            list = beansCopy(rows, OsrvArrangeVarVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public OsrvArrangeVarVO queryByPk(OsrvArrangeVarVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            OsrvArrangeVar rsl = osrvArrangeVarDao.selectById(inVo.getDomainVarId());
            if (Objects.nonNull(rsl)) {
                return (OsrvArrangeVarVO) beanCopy(rsl, new OsrvArrangeVarVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(OsrvArrangeVarVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = osrvArrangeVarDao.deleteById(inVo.getDomainVarId());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(OsrvArrangeVarVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            OsrvArrangeVar osrvArrangeVar = new OsrvArrangeVar();
            beanCopy(inVo, osrvArrangeVar);
            num = osrvArrangeVarDao.updateById(osrvArrangeVar);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertOsrvArrangeVar(OsrvArrangeVarVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            OsrvArrangeVar osrvArrangeVar = new OsrvArrangeVar();
            beanCopy(inVo, osrvArrangeVar);
            num = osrvArrangeVarDao.insert(osrvArrangeVar);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public List<OsrvArrangeVarVO> queryAllOwnerNoPage(OsrvArrangeVarVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeVarVO> list = null;
        try {
            OsrvArrangeVar osrvArrangeVar = new OsrvArrangeVar();
            beanCopy(inVo, osrvArrangeVar);
            list = beansCopy(osrvArrangeVarDao.selectList(new QueryWrapper<>(osrvArrangeVar).orderByAsc("table_row_no")),
                    OsrvArrangeVarVO.class);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }
}
