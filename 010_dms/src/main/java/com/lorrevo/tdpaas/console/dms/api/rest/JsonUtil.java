/*
 * Re-indents JSON text with fastjson.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * JSON 文本工具
 */
public final class JsonUtil {

    /**
     * 将 JSON 文本缩进排版, 成员顺序不变
     */
    public static String formatJson(String json) {
        // OrderedField keeps members in their input order while parsing, so PrettyFormat changes
        // only line breaks and indentation.
        return JSON.toJSONString(JSON.parse(json, Feature.OrderedField), SerializerFeature.PrettyFormat);
    }
}
