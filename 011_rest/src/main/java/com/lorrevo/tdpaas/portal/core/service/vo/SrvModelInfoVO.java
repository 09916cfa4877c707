/*
 * Bean for one service model record. It holds the app and package, the code, name and description,
 * the numeric type and result type, the catalog and open setting, the table model worked on, an
 * order value and audit fields stored as strings. The last two fields only filter queries. The
 * tests check type 2 against update conditions and type 3 against delete conditions.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.util.List;

import lombok.Data;

/**
 * 服务模型信息
 */
@Data
public class SrvModelInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String srvModelId;
    private String appId;
    private String packageId;
    private String srvModelCode;
    private String srvModelName;
    private String srvModelDesc;
    private Integer srvModelType;
    private String srvModelCatalog;
    private String srvModelOpen;
    private String tableModelId;
    private String tableModelCode;
    private String tableModelName;
    private Integer funcResultType;
    private Integer orderValue;
    private String createUser;
    private String createTime;
    private String lastUpdateUser;
    private String lastUpdateTime;
    /** query filter: srvModelCatalog in this list */
    private List<String> srvModelCatalogs;
    /** query filter: services of the apps of this subsystem */
    private String sysCode;
}
