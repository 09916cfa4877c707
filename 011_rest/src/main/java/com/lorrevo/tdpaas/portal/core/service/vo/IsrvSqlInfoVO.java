/*
 * Bean for one data-operation definition. IsrvJobsTest reads one back through the path
 * sqlId/srvModelId, since the key alone does not identify it.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 接口数据操作定义（主键 sqlId + srvModelId）
 */
@Data
public class IsrvSqlInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String sqlId;
    private String srvModelId;
    private String tableModelId;
    private String sqlType;
    private String sqlContent;
}
