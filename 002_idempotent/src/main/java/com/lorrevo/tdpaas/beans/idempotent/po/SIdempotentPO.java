/*
 * Maps one row of the s_idempotent table for MyBatis-Plus, with getters, setters, equals and
 * hashCode generated by Lombok.
 */
package com.lorrevo.tdpaas.beans.idempotent.po;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@TableName("s_idempotent")
public class SIdempotentPO implements Serializable {

    /**
     * The key is a primitive long, so an id that is never set reads as 0 rather than null.
     */
    @TableId(value = "id")
    private long id;

    @TableField(value = "seq_no")
    private String seqNo;

    @TableField(value = "event_no")
    private String eventNo;

    @TableField(value = "tx_st_cd")
    private String txStCd;

    @TableField(value = "proc_tp_cd")
    private String procTpCd;

    @TableField(value = "intfc_nm")
    private String intfcNm;

    @TableField(value = "intfc_methd")
    private String intfcMethd;

    /**
     * Start, end and invoke times are primitive long columns, so a field never assigned is written
     * as 0 rather than null.
     */
    @TableField(value = "start_tm")
    private long startTm;

    @TableField(value = "end_tm")
    private long endTm;

    @TableField(value = "invoke_tm")
    private long invokeTm;

    @TableField(value = "input_tp_cl")
    private String inputTpCl;

    /**
     * Input and output parameters are strings, unlike the Object fields on the request objects, so
     * those values must be turned into text before being set here.
     */
    @TableField(value = "input_para")
    private String inputPara;

    @TableField(value = "output_tp_cl")
    private String outputTpCl;

    @TableField(value = "output_para")
    private String outputPara;

    @TableField(value = "intfc_app_nm")
    private String intfcAppNm;

    @TableField(value = "consumer_sys_no")
    private String consumerSysNo;

    @TableField(value = "trace_id")
    private String traceId;

    @TableField(value = "create_time")
    private Date createTime;

    @TableField(value = "update_time")
    private Date updateTime;
}
