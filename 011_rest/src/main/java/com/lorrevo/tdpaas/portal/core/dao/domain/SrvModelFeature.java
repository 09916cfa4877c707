/*
 * Settings of one service model, keyed by srvModelId itself so there is at most one row per
 * service; transFlag, logFlag and cacheFlag are string flags.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 服务模型特性（srv_model_feature）
 */
@Data
@TableName("srv_model_feature")
public class SrvModelFeature {

    @TableId(value = "srv_model_id", type = IdType.INPUT)
    private String srvModelId;
    private String transFlag;
    private String logFlag;
    private String cacheFlag;
    private String featureDesc;
}
