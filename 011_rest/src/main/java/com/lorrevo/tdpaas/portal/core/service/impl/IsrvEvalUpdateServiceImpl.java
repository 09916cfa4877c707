package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorrevo.tdpaas.portal.core.dao.IsrvEvalUpdateDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvEvalUpdate;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvEvalUpdateService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvEvalUpdateVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 修改模型赋值（字段取值）服务实现
 */
@Service("isrvEvalUpdateServiceImpl")
public class IsrvEvalUpdateServiceImpl implements IsrvEvalUpdateService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(IsrvEvalUpdateServiceImpl.class);

    @Autowired
    private IsrvEvalUpdateDao isrvEvalUpdateDao;

    @Override
    public List<IsrvEvalUpdateVO> queryAllOwner(IsrvEvalUpdateVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<IsrvEvalUpdateVO> list = null;
        try {
            IsrvEvalUpdate isrvEvalUpdate = new IsrvEvalUpdate();
            beanCopy(inVo, isrvEvalUpdate);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<IsrvEvalUpdate> rows = isrvEvalUpdateDao.selectList(new QueryWrapper<>(isrvEvalUpdate));
            pageSet(rows, inVo);
            list = beansCopy(rows, IsrvEvalUpdateVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public IsrvEvalUpdateVO queryByPk(IsrvEvalUpdateVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            IsrvEvalUpdate rsl = isrvEvalUpdateDao.selectById(inVo.getRecordKeyid());
            if (Objects.nonNull(rsl)) {
                return (IsrvEvalUpdateVO) beanCopy(rsl, new IsrvEvalUpdateVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(IsrvEvalUpdateVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = isrvEvalUpdateDao.deleteById(inVo.getRecordKeyid());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(IsrvEvalUpdateVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            IsrvEvalUpdate isrvEvalUpdate = new IsrvEvalUpdate();
            beanCopy(inVo, isrvEvalUpdate);
            num = isrvEvalUpdateDao.updateById(isrvEvalUpdate);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertIsrvEvalUpdate(IsrvEvalUpdateVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            IsrvEvalUpdate isrvEvalUpdate = new IsrvEvalUpdate();
            beanCopy(inVo, isrvEvalUpdate);
            num = isrvEvalUpdateDao.insert(isrvEvalUpdate);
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
            num = isrvEvalUpdateDao.update(null, new UpdateWrapper<IsrvEvalUpdate>().set("io_type", ioType).set("io_flag", ioFlag)
                    .eq("srv_model_id", srvModelId).eq("table_field_id", fieldId));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("修改的数据条数为" + num);
        return num;
    }
}
