/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.vo;

import java.io.Serializable;

/**
 * Base of the VOs and domain classes: the paging of the ...ByPage statements (page number from 1,
 * page size, total rows counted) and the signed-in user that AbstractController.setUserInfoToVO fills.
 */
public class BaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int page = 1;
    private int size = 10;
    private int total;
    private String loginUserId;
    private String loginUserOrgCode;

    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public String getLoginUserId() {
        return loginUserId;
    }
    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }
    public String getLoginUserOrgCode() {
        return loginUserOrgCode;
    }
    public void setLoginUserOrgCode(String loginUserOrgCode) {
        this.loginUserOrgCode = loginUserOrgCode;
    }
}
