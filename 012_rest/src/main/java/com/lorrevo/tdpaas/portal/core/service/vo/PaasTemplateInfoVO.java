/*
 * Template data passed to and returned by PaasTemplateInfoService; its non-null properties act as
 * query filters.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 应用模板
 */
@Data
public class PaasTemplateInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String appTemplateId;
    private String appTemplateName;
    private String appType;
}
