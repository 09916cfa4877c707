/*
 * Saved test case of a service: srvCaseInput and srvCaseOutput hold input and output as text, with
 * srvTestFlag and srvTestTime as strings; PaasEcsInfoService.getTestEcsUrl gives the URL the input
 * is POSTed to.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 服务测试用例（srv_test_case）
 */
@Data
@TableName("srv_test_case")
public class SrvTestCase {

    @TableId(value = "srv_case_id", type = IdType.INPUT)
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
