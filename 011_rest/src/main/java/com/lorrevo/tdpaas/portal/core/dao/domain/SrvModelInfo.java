/*
 * Service model record: a service belongs to app appId and package packageId, may be bound to
 * table model tableModelId with its code and name copied alongside, and keeps audit columns as
 * strings.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 服务模型信息（srv_model_info）
 */
@Data
@TableName("srv_model_info")
public class SrvModelInfo {

    /**
     * IdType.INPUT: srvModelId is set by the caller, and SrvModelFeature rows reuse it as their
     * own key.
     */
    @TableId(value = "srv_model_id", type = IdType.INPUT)
    private String srvModelId;
    private String appId;
    private String packageId;
    private String srvModelCode;
    private String srvModelName;
    private String srvModelDesc;
    private Integer srvModelType;
    private String srvModelCatalog;
    private String srvModelOpen;
    private String tableModelId;
    private String tableModelCode;
    private String tableModelName;
    private Integer funcResultType;
    private Integer orderValue;
    private String createUser;
    private String createTime;
    private String lastUpdateUser;
    private String lastUpdateTime;
}
