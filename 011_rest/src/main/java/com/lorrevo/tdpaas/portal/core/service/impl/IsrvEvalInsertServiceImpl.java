package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.portal.core.dao.IsrvEvalInsertDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalInsert;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalInsertService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalInsertVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新增模型赋值（字段取值）服务实现
 */
@Service("isrvEvalInsertServiceImpl")
public class IsrvEvalInsertServiceImpl implements IsrvEvalInsertService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(IsrvEvalInsertServiceImpl.class);

    @Autowired
    private IsrvEvalInsertDao isrvEvalInsertDao;

    @Override
    public List<IsrvEvalInsertVO> queryAllOwner(IsrvEvalInsertVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<IsrvEvalInsertVO> list = null;
        try {
            IsrvEvalInsert isrvEvalInsert = new IsrvEvalInsert();
            beanCopy(inVo, isrvEvalInsert);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<IsrvEvalInsert> rows = isrvEvalInsertDao.selectList(new QueryWrapper<>(isrvEvalInsert));
            pageSet(rows, inVo);
            list = beansCopy(rows, IsrvEvalInsertVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public IsrvEvalInsertVO queryByPk(IsrvEvalInsertVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            IsrvEvalInsert rsl = isrvEvalInsertDao.selectById(inVo.getRecordKeyid());
            if (Objects.nonNull(rsl)) {
                return (IsrvEvalInsertVO) beanCopy(rsl, new IsrvEvalInsertVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(IsrvEvalInsertVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = isrvEvalInsertDao.deleteById(inVo.getRecordKeyid());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(IsrvEvalInsertVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            IsrvEvalInsert isrvEvalInsert = new IsrvEvalInsert();
            beanCopy(inVo, isrvEvalInsert);
            num = isrvEvalInsertDao.updateById(isrvEvalInsert);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertIsrvEvalInsert(IsrvEvalInsertVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            IsrvEvalInsert isrvEvalInsert = new IsrvEvalInsert();
            beanCopy(inVo, isrvEvalInsert);
            num = isrvEvalInsertDao.insert(isrvEvalInsert);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }
}
