/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A node of an EasyUI tree: id, text, parent id, child nodes and free attributes.
 */
public class EasyUITreeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String text;
    private String pId;
    private List<EasyUITreeData> children;
    private Map<String, Object> attributes;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getpId() {
        return pId;
    }
    public void setpId(String pId) {
        this.pId = pId;
    }
    public List<EasyUITreeData> getChildren() {
        return children;
    }
    public void setChildren(List<EasyUITreeData> children) {
        this.children = children;
    }
    public Map<String, Object> getAttributes() {
        return attributes;
    }
    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
