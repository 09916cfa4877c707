/*
 * Row type for isrv_sql_info with no field marked @TableId, so a row is identified only by sqlId
 * together with srvModelId.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 接口数据操作定义（主键 sqlId + srvModelId）（isrv_sql_info）
 */
@Data
@TableName("isrv_sql_info")
public class IsrvSqlInfo {

    private String sqlId;
    private String srvModelId;
    private String tableModelId;
    private String sqlType;
    private String sqlContent;
}
