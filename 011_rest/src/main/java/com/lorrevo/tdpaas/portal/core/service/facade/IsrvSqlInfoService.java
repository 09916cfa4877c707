/*
 * CRUD facade for isrv_sql_info rows; as the entity has no single key field, the by-key calls need
 * both sqlId and srvModelId in the VO.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlInfoVO;

import java.util.List;

/**
 * 接口数据操作定义（isrv_sql_info，主键 sqlId + srvModelId）服务
 */
public interface IsrvSqlInfoService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<IsrvSqlInfoVO> queryAllOwner(IsrvSqlInfoVO vo);

    IsrvSqlInfoVO queryByPk(IsrvSqlInfoVO vo);

    int deleteByPk(IsrvSqlInfoVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(IsrvSqlInfoVO vo);

    int insertIsrvSqlInfo(IsrvSqlInfoVO vo);
}
