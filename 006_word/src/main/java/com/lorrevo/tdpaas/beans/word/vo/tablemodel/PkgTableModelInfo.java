/*
 * Holds one package's table models. The package name becomes a group heading only when two or more
 * packages are rendered, and each table info yields one single-table document.
 */
package com.lorrevo.tdpaas.beans.word.vo.tablemodel;

import java.util.List;

public class PkgTableModelInfo {

    /**
     * 所属包名
     */
    private String pkgName;

    /**
     * 表信息列表
     */
    private List<TableModelInfo> tableInfos;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public List<TableModelInfo> getTableInfos() {
        return tableInfos;
    }

    public void setTableInfos(List<TableModelInfo> tableInfos) {
        this.tableInfos = tableInfos;
    }
}
