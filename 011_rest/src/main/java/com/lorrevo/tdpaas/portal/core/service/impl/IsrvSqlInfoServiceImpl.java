/*
 * CRUD service for interface data-operation definitions whose key is the pair sqlId and
 * srvModelId. For that reason it does not extend AbstractSrvCrudService, whose by-key methods use
 * a single key property. Every by-key method builds its WHERE clause through pkWrapper. Failures
 * are logged and turned into null, or -1 for writes, rather than thrown.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.portal.core.dao.IsrvSqlInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.IsrvSqlInfo;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlInfoVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 接口数据操作定义（主键 sqlId + srvModelId）服务实现
 */
@Service("isrvSqlInfoServiceImpl")
public class IsrvSqlInfoServiceImpl implements IsrvSqlInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(IsrvSqlInfoServiceImpl.class);

    @Autowired
    private IsrvSqlInfoDao isrvSqlInfoDao;

    @Override
    public List<IsrvSqlInfoVO> queryAllOwner(IsrvSqlInfoVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        // Stays null when the query throws, so callers get null rather than an empty list on
        // failure.
        List<IsrvSqlInfoVO> list = null;
        try {
            IsrvSqlInfo isrvSqlInfo = new IsrvSqlInfo();
            beanCopy(inVo, isrvSqlInfo);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            // PageHelper pages the next query run on this thread, so startPage must stay directly
            // before this selectList. The wrapper matches every non-null property copied from
            // inVo.
            List<IsrvSqlInfo> rows = isrvSqlInfoDao.selectList(new QueryWrapper<>(isrvSqlInfo));
            // pageSet records the page total on inVo; the next lines read it back and copy it onto
            // each returned row.
            pageSet(rows, inVo);
            list = beansCopy(rows, IsrvSqlInfoVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public IsrvSqlInfoVO queryByPk(IsrvSqlInfoVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            // The composite key is expected to match at most one row; selectOne returns null when
            // none matches.
            IsrvSqlInfo isrvSqlInfo = isrvSqlInfoDao.selectOne(pkWrapper(inVo));
            if (Objects.nonNull(isrvSqlInfo)) {
                // beanCopy returns the target, so the cast yields the new VO filled from the row.
                return (IsrvSqlInfoVO) beanCopy(isrvSqlInfo, new IsrvSqlInfoVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(IsrvSqlInfoVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            // Deletes by both key columns, so the same sqlId under another service model is not
            // affected.
            num = isrvSqlInfoDao.delete(pkWrapper(inVo));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(IsrvSqlInfoVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            IsrvSqlInfo isrvSqlInfo = new IsrvSqlInfo();
            beanCopy(inVo, isrvSqlInfo);
            // The entity supplies the new values and pkWrapper selects the row; the key columns
            // are copied too, but they equal the ones in the condition.
            num = isrvSqlInfoDao.update(isrvSqlInfo, pkWrapper(inVo));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertIsrvSqlInfo(IsrvSqlInfoVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            IsrvSqlInfo isrvSqlInfo = new IsrvSqlInfo();
            beanCopy(inVo, isrvSqlInfo);
            // No key is generated here, so inVo must already carry both sqlId and srvModelId.
            num = isrvSqlInfoDao.insert(isrvSqlInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * 复合主键 sqlId + srvModelId 的条件
     */
    private QueryWrapper<IsrvSqlInfo> pkWrapper(IsrvSqlInfoVO inVo) {
        // Both conditions are always added, with whatever values inVo holds.
        return new QueryWrapper<IsrvSqlInfo>().eq("sql_id", inVo.getSqlId()).eq("srv_model_id", inVo.getSrvModelId());
    }
}
