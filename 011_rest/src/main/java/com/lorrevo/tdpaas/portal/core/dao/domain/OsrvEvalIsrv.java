/*
 * Value bindings for one orchestration row: for row tableRowId, each record gives one field of the
 * called service or table isrvModelId and how its value is given; the code and name columns are
 * copies that OsrvEvalIsrvService.refreshIsrvList updates.
 */
package com.lorrevo.tdpaas.portal.core.dao.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 编排行所调用服务（表）字段的赋值（osrv_eval_isrv）
 */
@Data
@TableName("osrv_eval_isrv")
public class OsrvEvalIsrv {

    @TableId(value = "record_keyid", type = IdType.INPUT)
    private String recordKeyid;
    private String srvModelId;
    private String tableRowId;
    private String isrvModelId;
    private String isrvModelCode;
    private String isrvModelName;
    private String isrvFieldId;
    private String isrvFieldCode;
    private String isrvFieldName;
    private Integer fieldOrder;
    private String isrvEvalWay;
    private String evalContent;
}
