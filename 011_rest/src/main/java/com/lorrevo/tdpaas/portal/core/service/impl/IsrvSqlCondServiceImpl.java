package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorrevo.tdpaas.portal.core.dao.IsrvSqlCondDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvSqlCond;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlCondService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlCondVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 接口SQL操作条件服务实现
 */
@Service("isrvSqlCondServiceImpl")
public class IsrvSqlCondServiceImpl implements IsrvSqlCondService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(IsrvSqlCondServiceImpl.class);

    @Autowired
    private IsrvSqlCondDao isrvSqlCondDao;

    @Override
    public List<IsrvSqlCondVO> queryAllOwner(IsrvSqlCondVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<IsrvSqlCondVO> list = null;
        try {
            IsrvSqlCond isrvSqlCond = new IsrvSqlCond();
            beanCopy(inVo, isrvSqlCond);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<IsrvSqlCond> rows = isrvSqlCondDao.selectList(new QueryWrapper<>(isrvSqlCond));
            pageSet(rows, inVo);
            list = beansCopy(rows, IsrvSqlCondVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public IsrvSqlCondVO queryByPk(IsrvSqlCondVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            IsrvSqlCond rsl = isrvSqlCondDao.selectById(inVo.getCondId());
            if (Objects.nonNull(rsl)) {
                return (IsrvSqlCondVO) beanCopy(rsl, new IsrvSqlCondVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(IsrvSqlCondVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = isrvSqlCondDao.deleteById(inVo.getCondId());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(IsrvSqlCondVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            IsrvSqlCond isrvSqlCond = new IsrvSqlCond();
            beanCopy(inVo, isrvSqlCond);
            num = isrvSqlCondDao.updateById(isrvSqlCond);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertIsrvSqlCond(IsrvSqlCondVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            IsrvSqlCond isrvSqlCond = new IsrvSqlCond();
            beanCopy(inVo, isrvSqlCond);
            num = isrvSqlCondDao.insert(isrvSqlCond);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int updateByFieldIoFlag(String fieldId, String srvModelId, String ioType, String ioFlag) {
        logger.debug("修改服务" + srvModelId + "字段" + fieldId + "的ioType、ioFlag为:" + ioType + "," + ioFlag);
        int num = 0;
        try {
            num = isrvSqlCondDao.update(null, new UpdateWrapper<IsrvSqlCond>().set("io_type", ioType).set("io_flag", ioFlag)
                    .eq("srv_model_id", srvModelId).eq("table_field_id", fieldId));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("修改的数据条数为" + num);
        return num;
    }
}
