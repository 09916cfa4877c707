/*
 * Lombok data class for a user whose userPwd is held as a string like the other fields; equals and
 * hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SUser extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String userCode;
    private String userName;
    private String userPwd;
    private String orgCode;
}
