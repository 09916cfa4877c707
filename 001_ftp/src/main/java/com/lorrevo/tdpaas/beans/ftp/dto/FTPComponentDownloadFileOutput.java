/*
 * Carries the result of a download: an FTP response code and a success flag, both held as strings
 * and set without checks.
 */
package com.lorrevo.tdpaas.beans.ftp.dto;

public class FTPComponentDownloadFileOutput {
    private String ftpRspCode;
    private String success;
    public String getFtpRspCode() {
        return ftpRspCode;
    }

    public void setFtpRspCode(String ftpRspCode) {
        this.ftpRspCode = ftpRspCode;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
