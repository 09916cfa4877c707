/*
 * Adds the app's code and name and the package's name to SrvModelInfoVO. callSuper = true keeps
 * the inherited fields in equals and hashCode.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 服务模型信息，带所属应用与分组的名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SrvModelInfo2VO extends SrvModelInfoVO {

    private static final long serialVersionUID = 1L;

    private String appCode;
    private String appName;
    private String packageName;
}
