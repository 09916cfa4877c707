/*
 * Maps rows of paas_template_info; the Lombok-generated accessors let MyBatis-Plus read and write
 * the key, name and type columns.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 应用模板（paas_template_info）
 */
@Data
@TableName("paas_template_info")
public class PaasTemplateInfo {

    /**
     * IdType.INPUT means the caller must set appTemplateId before an insert, because nothing
     * generates it.
     */
    @TableId(value = "app_template_id", type = IdType.INPUT)
    private String appTemplateId;
    private String appTemplateName;
    private String appType;
}
