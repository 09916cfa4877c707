/*
 * One parameter table read from an import sheet. table and fields start as empty objects, so a
 * reader can fill them without null checks. varType stays null until it is set.
 */
package com.lorrevo.tdpaas.portal.core.service.vo;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 导入的接口参数表：表模型、字段和出入参类型（IOType 编码）
 */
@Data
public class SrvModelInfoTableExcelVO {

    private ModelTableInfoVO table = new ModelTableInfoVO();
    private List<ModelTableFieldVO> fields = new ArrayList<>();
    private String varType;
}
