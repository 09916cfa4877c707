/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.threadpool;

import java.io.Serializable;

/**
 * The result of a task run by ApplicationThreadPool2.
 */
public class ExecuteRtnInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ExecuteRtn {
        SUCCESS, FAILURE
    }

    private ExecuteRtn rtn;
    private boolean successFlag;
    private String failCode;
    private String failReason;
    private Exception ex;

    public void setRtn(ExecuteRtn rtn) {
        this.rtn = rtn;
    }
    public void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }
    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }
    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
    public void setEx(Exception ex) {
        this.ex = ex;
    }
}
