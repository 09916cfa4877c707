/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.vo;

import java.io.Serializable;

/**
 * The JSON envelope of every endpoint: success flag, message, the result in rows and, for lists,
 * the total row count.
 */
public class ResponseData<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success = true;
    private String message;
    private int total;
    private T rows;

    public ResponseData() {
    }

    public ResponseData(T rows) {
        this.rows = rows;
    }

    /**
     * Marks the response as failed with the message.
     */
    public void fail(String message) {
        this.success = false;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public T getRows() {
        return rows;
    }
    public void setRows(T rows) {
        this.rows = rows;
    }
}
