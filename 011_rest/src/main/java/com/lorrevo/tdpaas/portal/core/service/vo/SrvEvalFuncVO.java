/*
 * Bean binding one field of a function service (funcSrvModelId, funcFieldId, code, name) to the
 * service model srvModelId. evalWay and evalContent give its value, and fieldOrder orders the
 * bindings.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 函数服务赋值绑定
 */
@Data
public class SrvEvalFuncVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String targetRecordKeyid;
    private String funcFieldId;
    private String srvModelId;
    private String funcSrvModelId;
    private String funcFieldCode;
    private String funcFieldName;
    private String evalWay;
    private String evalContent;
    private Integer fieldOrder;
}
