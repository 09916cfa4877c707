/*
 * Serializable request holding only a global serial number.
 */
package com.lorrevo.tdpaas.beans.idempotent.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppDeleteInput implements Serializable {

    /**
     * 全局流水
     */
    private String seqNo;
}
