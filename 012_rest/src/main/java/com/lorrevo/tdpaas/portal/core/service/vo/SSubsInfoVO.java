/*
 * Subsystem data for SSubsInfoService; queryAllByCondition matches code and name in part and the
 * other non-null properties exactly.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 子系统信息
 */
@Data
public class SSubsInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String subsCode;
    private String subsName;
    /** yyyy-MM-dd */
    private String subsDataDate;
}
