package com.lorrevo.tdpaas.portal.core.service.vo;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import java.util.List;

import lombok.Data;

/**
 * 服务定义导入模板目录页的一行（接口编码、名称、说明），及其明细页读出的参数表
 */
@Data
public class SrvModelInfoExcelVO {

    @ExcelProperty(index = 0)
    private String srvModelCode;
    @ExcelProperty(index = 1)
    private String srvModelName;
    @ExcelProperty(index = 2)
    private String srvModelDesc;

    @ExcelIgnore
    private List<SrvModelInfoTableExcelVO> tableList;
    @ExcelIgnore
    private int currentIdx = -1;
    /** input, output or end: the part of the detail sheet being read */
    @ExcelIgnore
    public String readFlag;

    /** the table opened last, null before the first */
    public SrvModelInfoTableExcelVO getCurrentTable() {
        return currentIdx < 0 ? null : tableList.get(currentIdx);
    }
}
