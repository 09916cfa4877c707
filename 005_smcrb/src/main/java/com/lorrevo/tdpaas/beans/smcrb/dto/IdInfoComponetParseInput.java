/*
 * Input of IdInfoComponet.parse: the identity number in certId.
 */
package com.lorrevo.tdpaas.beans.smcrb.dto;

import lombok.Data;

@Data
public class IdInfoComponetParseInput {
    private String certId;
}
