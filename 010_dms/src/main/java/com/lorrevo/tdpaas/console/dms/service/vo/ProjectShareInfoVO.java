/*
 * Bean recording that a project is shared with a user, by shareId, projectId and shareUserId, with
 * its creator and creation time.
 */
package com.lorrevo.tdpaas.console.dms.service.vo;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import lombok.Data;

/**
 * @Description 表模型项目共享表
 */
@Data
public class ProjectShareInfoVO extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String shareId;
    private String projectId;
    private String shareUserId;
    private String createUser;
    private String createTime;
}
