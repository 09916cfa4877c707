package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.portal.core.dao.IsrvEvalOutDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalOut;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalOutService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalOutVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 输出映射（表字段到领域字段）服务实现
 */
@Service("isrvEvalOutServiceImpl")
public class IsrvEvalOutServiceImpl implements IsrvEvalOutService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(IsrvEvalOutServiceImpl.class);

    @Autowired
    private IsrvEvalOutDao isrvEvalOutDao;

    @Override
    public List<IsrvEvalOutVO> queryAllOwner(IsrvEvalOutVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<IsrvEvalOutVO> list = null;
        try {
            IsrvEvalOut isrvEvalOut = new IsrvEvalOut();
            beanCopy(inVo, isrvEvalOut);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<IsrvEvalOut> rows = isrvEvalOutDao.selectList(new QueryWrapper<>(isrvEvalOut));
            pageSet(rows, inVo);
            list = beansCopy(rows, IsrvEvalOutVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public IsrvEvalOutVO queryByPk(IsrvEvalOutVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            IsrvEvalOut rsl = isrvEvalOutDao.selectById(inVo.getRecordKeyid());
            if (Objects.nonNull(rsl)) {
                return (IsrvEvalOutVO) beanCopy(rsl, new IsrvEvalOutVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(IsrvEvalOutVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = isrvEvalOutDao.deleteById(inVo.getRecordKeyid());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(IsrvEvalOutVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            IsrvEvalOut isrvEvalOut = new IsrvEvalOut();
            beanCopy(inVo, isrvEvalOut);
            num = isrvEvalOutDao.updateById(isrvEvalOut);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertIsrvEvalOut(IsrvEvalOutVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            IsrvEvalOut isrvEvalOut = new IsrvEvalOut();
            beanCopy(inVo, isrvEvalOut);
            num = isrvEvalOutDao.insert(isrvEvalOut);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }
}
