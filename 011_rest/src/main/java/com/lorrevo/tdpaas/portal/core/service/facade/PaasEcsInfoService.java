package com.lorrevo.tdpaas.portal.core.service.facade;

/**
 * 运行服务器信息表(PAAS_ECS_INFO)服务接口
 */
public interface PaasEcsInfoService {

    /** the URL that a test case's input is POSTed to, for the server chosen by ecsCode */
    String getTestEcsUrl(String ecsCode);
}
