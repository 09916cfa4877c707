/*
 * Bean for one word root: its Chinese and English descriptions, a short code, and creation and
 * modification records; the test's search matches either the description or the short code.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 数据词根表
 */
@Data
public class DictWordInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String wordId;
    private String wordCnDesc;
    private String wordEnDesc;
    private String wordShortCode;
    private String createUser;
    private String createTime;
    private String lastModifyUser;
    private String lastModifyTime;
}
