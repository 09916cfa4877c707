/*
 * Serializable request carrying a global serial number, an output object of any type and a
 * business-handling flag.
 */
package com.lorrevo.tdpaas.beans.idempotent.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppUpdateInput implements Serializable {

    /**
     * 全局流水
     */
    private String seqNo;
    /**
     * 输出参数
     */
    private Object outputPara;
    /**
     * 业务处理标识
     */
    private String bizHandleFlag;
}
