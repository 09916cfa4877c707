/*
 * Works out the client address of a request.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 请求相关工具
 */
public final class WebUtil {

    /**
     * 客户端IP: 先取代理头 X-Forwarded-For 的第一个地址、X-Real-IP, 否则取连接的远端地址
     */
    public static String getClientIp(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        // A blank value or the placeholder "unknown", in any case, falls through to the next
        // source.
        if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
            // For a header that lists two addresses separated by a comma, only the first is
            // returned, trimmed.
            return ip.split(",")[0].trim();
        }
        ip = request.getHeader("X-Real-IP");
        if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
            return ip;
        }
        return request.getRemoteAddr();
    }
}
