/*
 * Serializes any object to a JSON string with fastjson's default settings.
 */
package com.teldenor.common.currency.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 工具
 */
public class JsonUtils {

    public static String objectToJson(Object data) {
        return JSON.toJSONString(data);
    }
}
