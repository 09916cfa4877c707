package com.lorrevo.tdpaas.beans.idempotent.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Result of check, update and delete: a StateEnum code and message; on a replay (state 1)
 * outputPara holds the stored output as the caller's return type.
 */
@Data
@AllArgsConstructor
public class AppOutput implements Serializable {

    /**
     * 状态码
     */
    private Integer state;
    /**
     * 状态信息
     */
    private String msg;
    /**
     * 输出参数
     */
    private Object outputPara;
}
