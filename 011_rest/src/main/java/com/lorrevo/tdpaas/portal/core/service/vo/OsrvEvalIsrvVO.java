/*
 * Bean for one field assignment made by an arrangement row (tableRowId) towards the called model
 * isrvModelId. OsrvIsrvFieldJobsTest copies such rows from the target's needed inputs and reads
 * back isrvFieldId and isrvModelCode.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 编排行所调用服务（表）字段的赋值
 */
@Data
public class OsrvEvalIsrvVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String recordKeyid;
    private String srvModelId;
    private String tableRowId;
    private String isrvModelId;
    private String isrvModelCode;
    private String isrvModelName;
    private String isrvFieldId;
    private String isrvFieldCode;
    private String isrvFieldName;
    private Integer fieldOrder;
    private String isrvEvalWay;
    private String evalContent;
}
