/*
 * Subject whose subjectId also appears in DictOptionInfo and ModelTableInfo; Lombok equality
 * ignores BaseInfo's fields.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 数据主题表
 */
@Data
public class DictSubjectInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String subjectId;
    private String subjectName;
    private String createUser;
    private String createTime;
}
