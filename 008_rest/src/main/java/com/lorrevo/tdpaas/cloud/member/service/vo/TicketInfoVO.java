/*
 * Coupon held by a tenant; ticketAmt is a BigDecimal so amounts stay exact, and endDate is kept as
 * text.
 */
package com.lorrevo.tdpaas.cloud.member.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 优惠券信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TicketInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String ticketId;
    private String ticketName;
    private BigDecimal ticketAmt;
    private String tenantId;
    private String endDate;
}
