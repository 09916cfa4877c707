/*
 * Lombok data class for an organisation, with upOrgCode and legalOrgCode held as plain code
 * strings; equals and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 机构
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SOrg extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String orgCode;
    private String orgName;
    private String upOrgCode;
    private String legalOrgCode;
}
