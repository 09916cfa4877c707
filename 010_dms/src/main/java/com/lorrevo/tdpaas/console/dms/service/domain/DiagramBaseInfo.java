/*
 * ER diagram header belonging to a project; @Data without callSuper makes equals and hashCode
 * ignore the fields inherited from BaseInfo.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description ER图表
 */
@Data
public class DiagramBaseInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String diagramId;
    private String diagramName;
    private String projectId;
    private String createUser;
    private String createTime;
}
