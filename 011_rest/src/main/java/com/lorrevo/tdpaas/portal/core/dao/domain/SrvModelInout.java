/*
 * In/out binding: each row ties service srvModelId, for one ioType, to a table model;
 * querySrvInoutsWithoutParamSet leaves paramSet out.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 服务模型出入参（srv_model_inout）
 */
@Data
@TableName("srv_model_inout")
public class SrvModelInout {

    /**
     * Key column is record_key_id, unlike record_keyid in the mapping tables; set it before
     * insert.
     */
    @TableId(value = "record_key_id", type = IdType.INPUT)
    private String recordKeyId;
    private String srvModelId;
    private String ioType;
    private String tableModelId;
    private String tableModelCode;
    private String tableModelName;
    private String listFlag;
    private String paramSet;
}
