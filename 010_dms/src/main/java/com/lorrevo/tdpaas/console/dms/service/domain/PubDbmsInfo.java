/*
 * Describes one database entry: a numeric dbmsId with a code, name, flag and description held as
 * Strings. It extends BaseInfo and only stores values through plain getters and setters that never
 * validate, so unset fields are null. dbmsId and dbmsName match the names and types of the same
 * fields in PubDbmsDatatype.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * @Description 数据库信息表
 */
public class PubDbmsInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    //数据库编号
    private Integer dbmsId;
    //数据库代码
    private String dbmsCode;
    //数据库名称
    private String dbmsName;
    //标志
    private String dbmsFlag;
    //描述
    private String dbmsDesc;

    public Integer getDbmsId() {
        return dbmsId;
    }
    public void setDbmsId(Integer dbmsId) {
        this.dbmsId = dbmsId;
    }

    public void setDbmsCode(String dbmsCode) {
        this.dbmsCode = dbmsCode;
    }
    public String getDbmsCode() {
        return dbmsCode;
    }

    public void setDbmsName(String dbmsName) {
        this.dbmsName = dbmsName;
    }
    public String getDbmsName() {
        return dbmsName;
    }

    public void setDbmsFlag(String dbmsFlag) {
        this.dbmsFlag = dbmsFlag;
    }
    public String getDbmsFlag() {
        return dbmsFlag;
    }

    public void setDbmsDesc(String dbmsDesc) {
        this.dbmsDesc = dbmsDesc;
    }
    public String getDbmsDesc() {
        return dbmsDesc;
    }
}
