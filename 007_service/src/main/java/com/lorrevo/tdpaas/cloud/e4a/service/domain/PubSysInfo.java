/*
 * Lombok data class for system records with code, name and openDay held as strings; equals and
 * hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PubSysInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String sysCode;
    private String sysName;
    private String openDay;
}
