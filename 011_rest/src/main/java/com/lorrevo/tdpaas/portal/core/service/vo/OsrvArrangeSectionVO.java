/*
 * Bean for one message section, scoped by both srvModelId and appId. Arrangement rows and
 * validation rules refer back to a section through their sectionId.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 接口参数报文分区（sectionAbvId 为上级分区）
 */
@Data
public class OsrvArrangeSectionVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String sectionId;
    private String sectionAbvId;
    private String srvModelId;
    private String appId;
    private String sectionCode;
    private String sectionName;
    private String sectionType;
    private Integer sectionOrder;
}
