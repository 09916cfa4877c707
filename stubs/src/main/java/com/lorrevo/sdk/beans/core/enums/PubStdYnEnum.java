/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.enums;

/**
 * The yes/no flag stored as Y or N.
 */
public enum PubStdYnEnum {
    Y("Y"), N("N");

    private final String code;

    PubStdYnEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
