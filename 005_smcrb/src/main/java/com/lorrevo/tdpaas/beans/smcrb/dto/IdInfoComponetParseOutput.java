/*
 * Parse result: birthday as yyyy-MM-dd, age in years, and sex.
 */
package com.lorrevo.tdpaas.beans.smcrb.dto;

import lombok.Data;

@Data
public class IdInfoComponetParseOutput {
    private String birthDay;
    private Integer age;
    private String sex;
}
