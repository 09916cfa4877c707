/*
 * Diagram node holding only its id and diagramId; Lombok equality compares just these two fields.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description ER图节点表
 */
@Data
public class DiagramNodeInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String nodeId;
    private String diagramId;
}
