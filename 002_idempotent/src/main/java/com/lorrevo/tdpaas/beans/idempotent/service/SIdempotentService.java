/*
 * Idempotency record storage, adding lookup and delete by sequence number, interface name and
 * method to the generic MyBatis-Plus service.
 */
package com.lorrevo.tdpaas.beans.idempotent.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.lorrevo.tdpaas.beans.idempotent.po.SIdempotentPO;

public interface SIdempotentService extends IService<SIdempotentPO> {
    SIdempotentPO selectOne(String seqNo, String intfcNm, String intfcMethod);

    Integer removeOne(String seqNo, String intfcNm, String intfcMethod);
}
