/*
 * Serializable Lombok @Data bean for one tree node, linked to its parent through the parentid
 * string; state and checked are kept as strings too.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import java.io.Serializable;

import lombok.Data;

/**
 * 树节点: 工程的目录与表模型; attributes 为 JSON 成员文本 (不含花括号)
 */
@Data
public class TreeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String parentid;
    private String text;
    private String state;
    private String checked;
    private String attributes;
}
