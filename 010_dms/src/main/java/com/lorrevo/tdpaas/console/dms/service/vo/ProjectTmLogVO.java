/*
 * Bean for one project log entry, keyed by recordKeyid: the operating user, client IP, record time
 * and log text, all held as strings.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型项目日志表
 */
@Data
public class ProjectTmLogVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String recordKeyid;
    private String projectId;
    private String operUserid;
    private String clientIp;
    private String logRecordTime;
    private String logContent;
}
