/*
 * Input bean for an upload request, holding one path string that stays null until set.
 */
package com.lorrevo.tdpaas.beans.ftp.dto;

public class FTPComponentUploadFileInput {
    private String fullFilePath;  //需要上传文件的完全限定存储路径+文件名

    public String getFullFilePath() {
        return fullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }
}
