/*
 * Serializable Lombok data holder for a check request: a global serial number, an input object of
 * any type, an event number, and caller and trace identifiers.
 */
package com.lorrevo.tdpaas.beans.idempotent.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppCheckInput implements Serializable {

    /**
     * 全局流水
     */
    private String seqNo;
    /**
     * 输入参数
     */
    private Object inputPara;
    private String eventNo;
    /**
     * 外部系统标识
     */
    private String intfcAppNm;
    /**
     * 消费者系统号
     */
    private String consumerSysNo;
    /**
     * 全链路跟踪ID
     */
    private String traceId;
}
