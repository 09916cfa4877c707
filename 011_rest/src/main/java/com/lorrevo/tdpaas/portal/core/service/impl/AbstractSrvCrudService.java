package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;

/**
 * The CRUD that the service-model services share, in the way of the dms services: VO and domain
 * class copied with FrameworkService, lists filtered on the non-null properties and paged by page
 * and size, -1 or null on a caught exception.
 */
abstract class AbstractSrvCrudService<D, V extends BaseInfo> implements FrameworkService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    protected final BaseMapper<D> dao;
    private final Class<D> domainClass;
    private final Class<V> voClass;

    AbstractSrvCrudService(BaseMapper<D> dao, Class<D> domainClass, Class<V> voClass) {
        this.dao = dao;
        this.domainClass = domainClass;
        this.voClass = voClass;
    }

    protected D toDomain(Object vo) {
        return domainClass.cast(beanCopy(vo, BeanUtils.instantiateClass(domainClass)));
    }

    protected V toVo(Object domain) {
        return domain == null ? null : voClass.cast(beanCopy(domain, BeanUtils.instantiateClass(voClass)));
    }

    /** where every non-null property of vo equals its column */
    protected QueryWrapper<D> query(Object vo) {
        return new QueryWrapper<>(toDomain(vo));
    }

    private Object pk(Object vo) {
        return new BeanWrapperImpl(vo).getPropertyValue(TableInfoHelper.getTableInfo(domainClass).getKeyProperty());
    }

    public List<V> queryAllOwner(V vo) {
        return queryPage(vo, query(vo));
    }

    /** one page (vo.page, vo.size) of the rows; the total goes on vo and on each row */
    protected List<V> queryPage(V vo, Wrapper<D> query) {
        logger.debug("当前查询参数信息为:" + vo);
        try {
            PageHelper.startPage(vo.getPage(), vo.getSize());
            return pageOf(dao.selectList(query), vo);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            return null;
        }
    }

    /** the VOs of one page of rows, the total on vo and on each */
    protected List<V> pageOf(List<D> rows, V vo) {
        pageSet(rows, vo);
        List<V> list = beansCopy(rows, voClass);
        list.forEach(row -> row.setTotal(vo.getTotal()));
        return list;
    }

    /** all the rows; an empty list when the query fails */
    protected List<V> queryList(Wrapper<D> query) {
        try {
            return beansCopy(dao.selectList(query), voClass);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            return new ArrayList<>();
        }
    }

    public V queryByPk(V vo) {
        logger.debug("当前查询参数信息为:" + vo);
        try {
            return toVo(dao.selectById((java.io.Serializable) pk(vo)));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            return null;
        }
    }

    public int deleteByPk(V vo) {
        logger.debug("当前删除数据条件为:" + vo);
        try {
            return dao.deleteById((java.io.Serializable) pk(vo));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            return -1;
        }
    }

    /** writes only the non-null properties */
    public int updateByPk(V vo) {
        logger.debug("当前修改数据为:" + vo);
        try {
            return dao.updateById(toDomain(vo));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            return -1;
        }
    }

    protected int insert(V vo) {
        logger.debug("当前新增数据为:" + vo);
        try {
            return dao.insert(toDomain(vo));
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            return -1;
        }
    }
}
