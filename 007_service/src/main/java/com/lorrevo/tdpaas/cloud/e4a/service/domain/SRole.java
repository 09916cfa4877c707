/*
 * Lombok data class holding a role's code and name as strings; equals and hashCode also consult
 * BaseInfo's state.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SRole extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String roleCode;
    private String roleName;
}
