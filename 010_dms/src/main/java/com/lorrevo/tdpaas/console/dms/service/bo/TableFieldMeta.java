package com.lorrevo.tdpaas.console.dms.service.bo;

/**
 * 表字段元数据 (只作为类型使用, 未用到成员)
 */
public class TableFieldMeta {
}
