/*
 * Message sections of a service: sectionAbvId holds another row's sectionId, so sections form a
 * tree per srvModelId, and OsrvArrangeSectionService.saveSectionList replaces a service's whole
 * set at once.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 接口参数报文分区（sectionAbvId 为上级分区）（osrv_arrange_section）
 */
@Data
@TableName("osrv_arrange_section")
public class OsrvArrangeSection {

    @TableId(value = "section_id", type = IdType.INPUT)
    private String sectionId;
    private String sectionAbvId;
    private String srvModelId;
    private String appId;
    private String sectionCode;
    private String sectionName;
    private String sectionType;
    private Integer sectionOrder;
}
