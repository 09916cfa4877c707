/*
 * Bean for one connecting line of an ER diagram, keyed by linkedId and tied to its diagram by
 * diagramId.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description ER图连线表
 */
@Data
public class DiagramLinkedInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String linkedId;
    private String diagramId;
    private String linkedDesc;
}
