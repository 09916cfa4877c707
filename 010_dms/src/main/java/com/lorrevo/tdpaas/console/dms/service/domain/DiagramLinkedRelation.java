/*
 * Shares the linkedId and diagramId fields of DiagramLinkedInfo and adds erRelationType; equality
 * ignores BaseInfo's fields.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description ER图连线关系表
 */
@Data
public class DiagramLinkedRelation extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String linkedId;
    private String diagramId;
    private String erRelationType;
}
