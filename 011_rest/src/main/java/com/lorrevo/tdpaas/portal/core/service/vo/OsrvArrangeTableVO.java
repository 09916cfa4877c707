/*
 * Bean for one arrangement row inside a section. rowOpTargetCode and rowOpTargetName sit beside
 * rowOpTargetId. Variables and eval beans point back to the row through tableRowId.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 指令编排表单行（tableRowNo 为行序，rowOpTargetId 为目标服务或表模型）
 */
@Data
public class OsrvArrangeTableVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String tableRowId;
    private String srvModelId;
    private String appId;
    private String sectionId;
    private Integer tableRowNo;
    private String rowOpType;
    private String rowOpTargetId;
    private String rowOpTargetCode;
    private String rowOpTargetName;
    private String rowOpContent;
}
