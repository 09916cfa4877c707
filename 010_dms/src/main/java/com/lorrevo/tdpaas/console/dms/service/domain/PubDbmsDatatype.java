/*
 * Holds one mapping row between a database, by dbmsId, and a data type, by datatypeId, with that
 * database's type code, two String markers and the database name. It extends BaseInfo and adds no
 * logic: every field is private with a plain getter and setter that never checks its input, so a
 * field left unset stays null.
 */
package com.lorrevo.tdpaas.console.dms.service.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * @Description 数据库数据类型对照
 */
public class PubDbmsDatatype extends BaseInfo {

    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding a field does not by itself change it.
     */
    private static final long serialVersionUID = 1L;

    //数据库编号
    private Integer dbmsId;
    //数据类型编号
    private Integer datatypeId;
    //属性DBMS类型编码
    private String dbmsDatatypeCode;
    //是否需要长度
    private String isNeedLength;
    //是否保留类型
    private String reserveFlag;
    //数据库名称
    private String dbmsName;

    public Integer getDbmsId() {
        return dbmsId;
    }
    public void setDbmsId(Integer dbmsId) {
        this.dbmsId = dbmsId;
    }

    public Integer getDatatypeId() {
        return datatypeId;
    }
    public void setDatatypeId(Integer datatypeId) {
        this.datatypeId = datatypeId;
    }

    public String getDbmsDatatypeCode() {
        return dbmsDatatypeCode;
    }
    public void setDbmsDatatypeCode(String dbmsDatatypeCode) {
        this.dbmsDatatypeCode = dbmsDatatypeCode;
    }

    public String getIsNeedLength() {
        return isNeedLength;
    }
    public void setIsNeedLength(String isNeedLength) {
        this.isNeedLength = isNeedLength;
    }

    public String getReserveFlag() {
        return reserveFlag;
    }
    public void setReserveFlag(String reserveFlag) {
        this.reserveFlag = reserveFlag;
    }

    public String getDbmsName() {
        return dbmsName;
    }
    public void setDbmsName(String dbmsName) {
        this.dbmsName = dbmsName;
    }
}
