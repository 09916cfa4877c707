/*
 * MyBatis-Plus implementation of the idempotency record queries, keyed on sequence number,
 * interface name and method.
 */
package com.lorrevo.tdpaas.beans.idempotent.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.conditions.query.LambdaQueryChainWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.lorrevo.tdpaas.beans.idempotent.mapper.SIdempotentMapper;
import com.lorrevo.tdpaas.beans.idempotent.po.SIdempotentPO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SIdempotentServiceImpl extends ServiceImpl<SIdempotentMapper, SIdempotentPO> implements SIdempotentService {

    @Autowired
    private SIdempotentMapper sIdempotentMapper;

    @Override
    public SIdempotentPO selectOne(String seqNo, String intfcNm, String intfcMethod) {
        // Builds an AND of three equality conditions; one() gives null when nothing matches and
        // throws when more than one row matches, so the three columns are treated as a unique key.
        return new LambdaQueryChainWrapper<>(sIdempotentMapper)
                .eq(SIdempotentPO::getSeqNo, seqNo)
                .eq(SIdempotentPO::getIntfcNm, intfcNm)
                .eq(SIdempotentPO::getIntfcMethd, intfcMethod)
                .one();
    }

    @Override
    public Integer removeOne(String seqNo, String intfcNm, String intfcMethod) {
        // Uses the same three conditions as selectOne, so delete clears exactly the record that
        // check and update work on.
        LambdaQueryWrapper<SIdempotentPO> removeWrapper = new LambdaQueryWrapper<SIdempotentPO>()
                .eq(SIdempotentPO::getSeqNo, seqNo)
                .eq(SIdempotentPO::getIntfcNm, intfcNm)
                .eq(SIdempotentPO::getIntfcMethd, intfcMethod);
        // Returns the mapper's deleted-row count, which AppServiceImpl only logs when it is below
        // one.
        return sIdempotentMapper.delete(removeWrapper);
    }
}
