/*
 * Serializable bundle for one table. The four lists and dbms stay null until set, and dicts holds
 * SDicVO rows shaped like the s_dic inserts the option script endpoint produces.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description 表模型结构: 表、字段、索引、代码(生成DDL)
 */
@Data
public class ModelTableStructVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dbms;
    private ModelTableInfoVO table;
    private List<ModelTableFieldVO> fields;
    private List<ModelTableIndexVO> indexs;
    private List<SDicVO> dicts;
}
