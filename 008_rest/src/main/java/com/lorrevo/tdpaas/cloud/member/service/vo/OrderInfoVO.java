/*
 * Order of a tenant for one system; orderAmt is a BigDecimal so amounts keep exact decimal digits,
 * while orderDate stays plain text.
 */
package com.lorrevo.tdpaas.cloud.member.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 订单信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String orderId;
    private String tenantId;
    private String sysCode;
    private BigDecimal orderAmt;
    private String orderDate;
}
