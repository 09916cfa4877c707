/*
 * Lombok data class for a duty with code, name and orgCode as strings; equals and hashCode also
 * consult BaseInfo's state.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 岗位
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SDuty extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String dutyCode;
    private String dutyName;
    private String orgCode;
}
