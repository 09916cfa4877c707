/*
 * MyBatis-Plus mapper giving generic CRUD on the s_idempotent table through SIdempotentPO.
 */
package com.lorrevo.tdpaas.beans.idempotent.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.beans.idempotent.po.SIdempotentPO;

public interface SIdempotentMapper extends BaseMapper<SIdempotentPO> {
}
