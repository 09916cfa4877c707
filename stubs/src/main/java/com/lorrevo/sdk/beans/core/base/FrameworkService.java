/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.base;

import com.github.pagehelper.Page;
import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * The helpers every service implementation mixes in: copying beans between VO and domain classes,
 * and handing the paging total of a ...ByPage statement on to the VO and its rows.
 */
public interface FrameworkService {

    /**
     * Copies the same-named properties of src onto target and returns target.
     */
    default Object beanCopy(Object src, Object target) {
        BeanUtils.copyProperties(src, target);
        return target;
    }

    default <T> List<T> beansCopy(List<?> src, Class<T> type) {
        List<T> list = new ArrayList<>(src.size());
        for (Object one : src) {
            list.add(type.cast(beanCopy(one, BeanUtils.instantiateClass(type))));
        }
        return list;
    }

    /**
     * Puts the total of the rows (counted by the paging of a ...ByPage statement, else the row
     * count) on the VO and on each row.
     */
    default void pageSet(List<?> rows, BaseInfo vo) {
        int total = rows instanceof Page ? (int) ((Page<?>) rows).getTotal() : rows.size();
        vo.setTotal(total);
        for (Object row : rows) {
            if (row instanceof BaseInfo) {
                ((BaseInfo) row).setTotal(total);
            }
        }
    }
}
