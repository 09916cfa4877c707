/*
 * Catalogue entry for one system, addressed by sysCode in the REST paths; callSuper=true makes
 * equals and hashCode cover BaseInfo's fields as well as these seven.
 */
package com.lorrevo.tdpaas.cloud.member.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 市场系统信息 (the SaaS system catalogue)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MarketSystemInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String sysCode;
    private String sysName;
    private String domainCode;
    private String domainName;
    private String sysType;
    private String sysVersion;
    private String sysDesc;
}
