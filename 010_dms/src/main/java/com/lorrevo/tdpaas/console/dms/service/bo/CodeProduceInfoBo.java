/*
 * Carries one code-generation record between service layers as a serializable bean. It holds the
 * ids and display names of the code template and the model table the record drew on, plus a
 * description and type, a numeric state, the creator, two timestamps and a download location.
 * Every property is a plain getter/setter pair with no validation or derived values, so whatever a
 * caller sets is exactly what is read back or serialized.
 */
package com.lorrevo.tdpaas.console.dms.service.bo;

import java.io.Serializable;

public class CodeProduceInfoBo  implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class is recompiled; changing it
     * makes deserializing earlier bytes fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2027350205902758394L;

    private String produceId; 
    private String produceDesc; 
    private String produceType; 
    private String codeTemplateId; 
    private String codeTemplateName; 
    private String modelTableId; 
    private String modelTableCode; 
    private String modelTableName; 
    /**
     * The only primitive property: it reads as 0 until set and can never be null, so callers
     * cannot tell an unset state from a stored state of 0.
     */
    private int produceState; 
    private String createUser; 
    /**
     * Both times are kept as free text with no format parsed or checked here, so sorting or
     * comparing them depends on the producer's string format.
     */
    private String createTime; 
    private String produceTime; 
    private String downloadUrl;
    
    
    public void setProduceId(String produceId) {
        this.produceId = produceId;
    }

    public String getProduceId() {
        return produceId;
    }
    
    public void setProduceDesc(String produceDesc) {
        this.produceDesc = produceDesc;
    }

    public String getProduceDesc() {
        return produceDesc;
    }
    
    public void setProduceType(String produceType) {
        this.produceType = produceType;
    }

    public String getProduceType() {
        return produceType;
    }
    
    public void setCodeTemplateId(String codeTemplateId) {
        this.codeTemplateId = codeTemplateId;
    }

    public String getCodeTemplateId() {
        return codeTemplateId;
    }
    
    public void setCodeTemplateName(String codeTemplateName) {
        this.codeTemplateName = codeTemplateName;
    }

    public String getCodeTemplateName() {
        return codeTemplateName;
    }
    
    public void setModelTableId(String modelTableId) {
        this.modelTableId = modelTableId;
    }

    public String getModelTableId() {
        return modelTableId;
    }
    
    public void setModelTableCode(String modelTableCode) {
        this.modelTableCode = modelTableCode;
    }

    public String getModelTableCode() {
        return modelTableCode;
    }
    
    public void setModelTableName(String modelTableName) {
        this.modelTableName = modelTableName;
    }

    public String getModelTableName() {
        return modelTableName;
    }
    
    public void setProduceState(int produceState) {
        this.produceState = produceState;
    }

    public int getProduceState() {
        return produceState;
    }
    
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }
    
    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
    }

    public String getProduceTime() {
        return produceTime;
    }
    
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
    
}
