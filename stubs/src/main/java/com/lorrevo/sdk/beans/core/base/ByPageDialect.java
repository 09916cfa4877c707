/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.base;

import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.RowBounds;

/**
 * Pages every statement whose id ends in ByPage by the page and size of its BaseInfo parameter,
 * counting the total; PageHelper does the work.
 */
public class ByPageDialect extends PageHelper {

    @Override
    public boolean skip(MappedStatement ms, Object parameterObject, RowBounds rowBounds) {
        if (ms.getId().endsWith("ByPage") && parameterObject instanceof BaseInfo) {
            BaseInfo vo = (BaseInfo) parameterObject;
            PageHelper.startPage(vo.getPage(), vo.getSize());
        }
        return super.skip(ms, parameterObject, rowBounds);
    }
}
