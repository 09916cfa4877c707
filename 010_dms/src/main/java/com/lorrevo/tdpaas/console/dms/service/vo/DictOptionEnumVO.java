/*
 * Bean for one value of a code option, tied to the option by dictId; optionEnum holds the value
 * the format job fills in, such as N_ or N_2 in the test.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 公共代码的代码值表
 */
@Data
public class DictOptionEnumVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String optionId;
    private String dictId;
    private String optionCode;
    private String optionName;
    private String optionEnum;
    private String optionRemarks;
    private String lastModifyUser;
    private String lastModifyTime;
}
