/*
 * Bean for one saved test case of a service model in an app. It holds the name, input and output
 * as strings, a test flag and time, and audit fields. SrvTestCaseServiceImpl lists these by appId
 * and srvModelId.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * 服务测试用例
 */
@Data
public class SrvTestCaseVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String srvCaseId;
    private String appId;
    private String srvModelId;
    private String srvCaseName;
    private String srvCaseInput;
    private String srvCaseOutput;
    private String srvTestFlag;
    private String srvTestTime;
    private String createUser;
    private String createTime;
    private String lastUpdateUser;
    private String lastUpdateTime;
}
