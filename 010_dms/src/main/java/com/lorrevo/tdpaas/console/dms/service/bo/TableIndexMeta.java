/*
 * Lombok bean for one index of a model; the boolean unique gets isUnique and setUnique accessors.
 */
package com.lorrevo.tdpaas.console.dms.service.bo;

import lombok.Data;

/**
 * 表索引元数据
 */
@Data
public class TableIndexMeta {

    private String indexName;
    private String indexFields;
    private String indexDesc;
    private boolean unique;
}
