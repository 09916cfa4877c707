/*
 * Maps rows of s_subs_info, keyed by the subsystem code, with the name and data date.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 子系统信息（s_subs_info）
 */
@Data
@TableName("s_subs_info")
public class SSubsInfo {

    /**
     * IdType.INPUT means subsCode must be set before an insert; it is also the key that selectById
     * looks up.
     */
    @TableId(value = "subs_code", type = IdType.INPUT)
    private String subsCode;
    private String subsName;
    private String subsDataDate;
}
