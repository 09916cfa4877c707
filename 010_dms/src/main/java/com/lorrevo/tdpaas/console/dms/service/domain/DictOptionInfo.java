/*
 * Dictionary header with code, name, source and type, grouped by subjectId; dictIsStd is held as
 * text, not as a boolean.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 公共代码(数据选项)表
 */
@Data
public class DictOptionInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String dictId;
    private String dictCode;
    private String dictName;
    private String subjectId;
    private String dictSrc;
    private String dictType;
    private String dictIsStd;
    private String createUser;
    private String createTime;
}
