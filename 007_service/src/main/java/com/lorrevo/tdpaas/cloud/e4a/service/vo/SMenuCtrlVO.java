/*
 * Lombok data class for a menu operation that refers to its menu through menuId, a string; equals
 * and hashCode also call BaseInfo's.
 */
package com.lorrevo.tdpaas.cloud.e4a.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 菜单操作
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SMenuCtrlVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String ctrlId;
    private String menuId;
    private String ctrlCode;
    private String ctrlName;
}
