/*
 * Orchestration step of a service and section; rowOpTarget* copy the target's id, code and name,
 * refreshed by OsrvArrangeTableService.updateOpTargetName.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 指令编排表单行（tableRowNo 为行序，rowOpTargetId 为目标服务或表模型）（osrv_arrange_table）
 */
@Data
@TableName("osrv_arrange_table")
public class OsrvArrangeTable {

    @TableId(value = "table_row_id", type = IdType.INPUT)
    private String tableRowId;
    private String srvModelId;
    private String appId;
    private String sectionId;
    /**
     * Row position; inserting at 3 first moves rows 3 and 4 to 4 and 5.
     */
    private Integer tableRowNo;
    private String rowOpType;
    private String rowOpTargetId;
    private String rowOpTargetCode;
    private String rowOpTargetName;
    private String rowOpContent;
}
