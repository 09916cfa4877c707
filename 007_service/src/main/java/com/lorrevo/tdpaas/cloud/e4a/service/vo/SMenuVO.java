/*
 * Lombok data class for a menu whose menuOrder is a boxed Integer that stays null until set;
 * equals and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 菜单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SMenuVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String menuId;
    private String menuName;
    private String menuUrl;
    private String upMenuId;
    private Integer menuOrder;
}
