/*
 * Lombok data class for a data permission with id, code, name and creator fields, all strings;
 * equals and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 数据权限
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SDataPers extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String dataPersId;
    private String dataPersCode;
    private String dataPersName;
    private String createUser;
    private String createOrg;
}
