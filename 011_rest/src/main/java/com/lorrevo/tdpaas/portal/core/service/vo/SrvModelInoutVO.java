/*
 * Bean linking a service model to one table model used as a parameter. ioType is 'I' for inputs in
 * the tests. The key is spelled recordKeyId (capital I), unlike recordKeyid in the eval beans, so
 * JSON must use that spelling.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 服务模型出入参
 */
@Data
public class SrvModelInoutVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String recordKeyId;
    private String srvModelId;
    private String ioType;
    private String tableModelId;
    private String tableModelCode;
    private String tableModelName;
    private String listFlag;
    private String paramSet;
}
