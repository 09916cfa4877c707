/*
 * Serializable id, code and name of a code option, without the subject and creator fields of
 * DictOptionInfoVO.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 工程下的公共代码
 */
@Data
public class DictOptionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dictId;
    private String dictCode;
    private String dictName;
}
