/*
 * Bean for one index of a table model: its name, the indexed fields held in one string, and string
 * flags marking the index as primary or unique.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型索引表
 */
@Data
public class ModelTableIndexVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String objectId;
    private String indexName;
    private String indexFields;
    private String indexTypePrimary;
    private String indexTypeUnique;
    private String createUser;
    private String createTime;
    private String lastModifyUser;
    private String lastModifyTime;
}
