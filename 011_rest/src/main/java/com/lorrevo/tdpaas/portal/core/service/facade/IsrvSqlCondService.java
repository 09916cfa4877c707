/*
 * CRUD facade for SQL condition rows, plus updateByFieldIoFlag, the same by-field call that
 * IsrvEvalUpdateService offers for update mappings, so one field's ioType and ioFlag can be set in
 * both places.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlCondVO;

import java.util.List;

/**
 * 接口SQL操作条件（isrv_sql_cond）服务
 */
public interface IsrvSqlCondService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<IsrvSqlCondVO> queryAllOwner(IsrvSqlCondVO vo);

    IsrvSqlCondVO queryByPk(IsrvSqlCondVO vo);

    int deleteByPk(IsrvSqlCondVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(IsrvSqlCondVO vo);

    int insertIsrvSqlCond(IsrvSqlCondVO vo);

    /**
     * 设置服务 srvModelId 中绑定字段 fieldId 的条件的 ioType 与 ioFlag，返回修改条数
     */
    int updateByFieldIoFlag(String fieldId, String srvModelId, String ioType, String ioFlag);
}
