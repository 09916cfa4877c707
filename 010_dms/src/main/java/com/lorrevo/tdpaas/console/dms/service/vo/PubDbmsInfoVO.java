/*
 * Bean for one supported database: its numeric id, code, name, a flag and a description, addressed
 * by dbmsId alone.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 数据库信息表
 */
@Data
public class PubDbmsInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private Integer dbmsId;
    private String dbmsCode;
    private String dbmsName;
    private String dbmsFlag;
    private String dbmsDesc;
}
