/*
 * Repeats the system fields of MarketSystemInfoVO and adds tenantId with the opening and end
 * dates, both held as text; equality also covers BaseInfo's fields.
 */
package com.lorrevo.tdpaas.cloud.member.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 会员订阅的系统 (one row per member and system)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MemberSystemInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String tenantId;
    private String sysCode;
    private String sysName;
    private String domainCode;
    private String domainName;
    private String sysType;
    private String sysVersion;
    private String sysDesc;
    private String openDate;
    private String endDate;
}
