/*
 * Serializable parameter naming the project to import table models into and the database URL to
 * read them from.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 从数据库导入表模型的参数
 */
@Data
public class ProjectTmInfoImportVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String projectId;
    private String dbUrl;
}
