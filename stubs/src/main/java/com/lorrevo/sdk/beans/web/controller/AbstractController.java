/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.web.controller;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.core.vo.UserInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Base of the REST controllers. Sign-in is not rebuilt: the signed-in user comes from the request
 * headers userId, userName and orgCode (an absent header leaves its field null).
 */
public abstract class AbstractController {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Wraps a result in the response envelope; a list carries the total its rows were paged from.
     */
    protected <T> ResponseData<T> getResponseData(T data) {
        ResponseData<T> responseData = new ResponseData<>(data);
        if (data instanceof List) {
            List<?> rows = (List<?>) data;
            int total = rows.size();
            if (!rows.isEmpty() && rows.get(0) instanceof BaseInfo) {
                total = Math.max(total, ((BaseInfo) rows.get(0)).getTotal());
            }
            responseData.setTotal(total);
        }
        return responseData;
    }

    protected UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            userInfo.setUserId(request.getHeader("userId"));
            userInfo.setUserName(request.getHeader("userName"));
            userInfo.setOrgCode(request.getHeader("orgCode"));
        }
        return userInfo;
    }

    protected void setUserInfoToVO(BaseInfo vo) {
        UserInfo userInfo = getUserInfo();
        vo.setLoginUserId(userInfo.getUserId());
        vo.setLoginUserOrgCode(userInfo.getOrgCode());
    }
}
