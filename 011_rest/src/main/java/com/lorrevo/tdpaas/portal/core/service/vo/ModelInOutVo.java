/*
 * Extends the in/out parameter bean with the field list of its table model. callSuper = true makes
 * equals and hashCode include the inherited fields.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 服务模型出入参，带其表的字段
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ModelInOutVo extends SrvModelInoutVO {

    private static final long serialVersionUID = 1L;

    private List<ModelTableFieldVO> fields;
}
