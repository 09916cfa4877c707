/*
 * Serializable holder for a block of text, its separator string and field1 to field3, aimed at the
 * table model named by objectId.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 字段批量导入的文本
 */
@Data
public class FieldBatchImportVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String objectId;
    private String content;
    private String split;
    private String field1;
    private String field2;
    private String field3;
}
