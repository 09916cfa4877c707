/*
 * Serializable row of the s_dic table; its four columns match the insert statements returned by
 * the option script endpoint.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description s_dic 的一行: 字段的代码值
 */
@Data
public class SDicVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String enname;
    private String cnname;
    private String opttype;
    private String memo;
}
