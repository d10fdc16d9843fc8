/*
 * Builds a readable change description from two JSON snapshots. getMapping reads the LogField
 * descriptions off the given class. diffDesc then walks the keys of the new snapshot and reports
 * only mapped keys whose string values differ.
 */
package com.teldenor.common.biz.utils;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.log.annotation.LogField;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 修改日志的可读描述：比较前后两份 JSON，只描述类中带 LogField 的字段
 */
public class DiffLogUtil {

    /**
     * 每个变化的字段写成 desc【由旧值改为新值】，空值写作“无”，以逗号分隔、句号结尾；
     * 只比较修改后 JSON 里有的键，没有变化时返回空串。修改前为空时按全部新增处理
     */
    public static String diffDesc(String preJson, String currJson, Class<?> clazz) {
        Map<String, String> mapping = getMapping(clazz);
        // Blank text becomes an empty object. With no previous snapshot, every non-empty mapped
        // value reads as a change from 无.
        JSONObject pre = StringUtils.isBlank(preJson) ? new JSONObject() : JSONObject.parseObject(preJson);
        JSONObject curr = StringUtils.isBlank(currJson) ? new JSONObject() : JSONObject.parseObject(currJson);
        StringBuilder desc = new StringBuilder();
        // Keys present only in the old JSON are never visited, so removed fields produce no text.
        for (String key : curr.keySet()) {
            if (!mapping.containsKey(key)) {
                continue;
            }
            // Values are compared as strings, with null mapped to empty, so null and an empty
            // string count as equal.
            String oldValue = StringUtils.defaultString(pre.getString(key), "");
            String newValue = StringUtils.defaultString(curr.getString(key), "");
            if (!oldValue.equals(newValue)) {
                desc.append(mapping.get(key)).append("【由").append(StringUtils.isNotBlank(oldValue) ? oldValue : "无")
                        .append("改为").append(StringUtils.isNotBlank(newValue) ? newValue : "无").append("】").append(",");
            }
        }
        String result = desc.toString();
        // Only the last comma is replaced. For example, a price change from 10 to 12 with desc 价格
        // gives 价格【由10改为12】。
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1) + "。";
        }
        return result;
    }

    /**
     * 字段名到 LogField 描述的映射（只取本类声明的字段）
     */
    private static Map<String, String> getMapping(Class<?> clazz) {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields skips inherited fields, so LogField on a superclass field is ignored.
        for (Field field : clazz.getDeclaredFields()) {
            LogField logField = field.getAnnotation(LogField.class);
            if (logField != null) {
                map.put(field.getName(), logField.desc());
            }
        }
        return map;
    }
}
