/*
 * Plain Serializable holder, not a BaseInfo, for one appId and srvModelId. It sets no defaults, so
 * any of its three lists may be null.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一次提交或查询的服务参数分区、编排行及校验规则
 */
@Data
public class OsrvArrangeSubmitVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appId;
    private String srvModelId;
    private List<OsrvArrangeSectionVO> sectionList;
    private List<OsrvArrangeTableVO> tableList;
    private List<SrvModelValidateVO> validateList;
}
