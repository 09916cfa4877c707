/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.freemarker.bo;

import java.io.Serializable;

/**
 * Named only in facade signatures of 010_dms that nothing calls; no member of it is used.
 */
public class ModelTableInfoBo implements Serializable {

    private static final long serialVersionUID = 1L;
}
