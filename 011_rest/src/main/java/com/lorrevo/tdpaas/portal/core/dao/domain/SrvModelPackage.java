/*
 * Service packages of an app: packageAbvId holds a parent packageId, so packages form a tree, and
 * SrvModelInfo.packageId places services in them.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 服务分组（srv_model_package）
 */
@Data
@TableName("srv_model_package")
public class SrvModelPackage {

    /**
     * IdType.INPUT: packageId must be set before insert.
     */
    @TableId(value = "package_id", type = IdType.INPUT)
    private String packageId;
    private String appId;
    private String packageAbvId;
    private String packageCode;
    private String packageName;
    private String packageType;
    private String createUser;
    private String createTime;
}
