/*
 * Signs outgoing request parameters with the configured aesKey via SignUtil.aesSign, adding either
 * the admin backend's own appId or one chosen by the caller. Objects are first flattened by
 * toSignMap into a string map of their non-null fields.
 */
package com.teldenor.manager.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hsrj.sign.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 管理后台调用统一登录等第三方接口的签名。
 * 签名参数为请求字段加上 appId，以应用中心的 aesKey 经 SignUtil.aesSign 计算。
 */
@Service
public class ManagerSignService {

    @Value("${manager.appId}")
    private String appId;

    @Value("${appcenter.aesKey}")
    private String aesKey;

    /**
     * 管理后台自己的 appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 以管理后台的 appId 签名：参数中加入 appId 后签名，不改动传入的 map
     */
    public String sign(Map<String, String> params) {
        // Copying into a new map leaves the caller's map untouched. The put then replaces any
        // appId already present.
        Map<String, String> signMap = new HashMap<>(params);
        signMap.put("appId", appId);
        return SignUtil.aesSign(signMap, aesKey);
    }

    /**
     * 以管理后台的 appId 签名对象：对象的非空字段作为签名参数
     */
    public String sign(Object dto) {
        return sign(toSignMap(dto));
    }

    /**
     * 以指定 appId 签名对象：对象的非空字段加上该 appId 作为签名参数
     */
    public String sign(Object dto, String appId) {
        Map<String, String> signMap = toSignMap(dto);
        // The given appId replaces any appId field the object carried.
        signMap.put("appId", appId);
        return SignUtil.aesSign(signMap, aesKey);
    }

    /**
     * 参数中已带 appId（调用方指定的应用）时签名，按传入参数原样签名
     */
    public String signWithAppId(Map<String, String> params) {
        // Nothing is added or copied here, so the map must already hold the appId to be signed.
        return SignUtil.aesSign(params, aesKey);
    }

    /**
     * 对象的非空字段转为签名参数
     */
    private Map<String, String> toSignMap(Object dto) {
        Map<String, String> signMap = new HashMap<>();
        if (dto == null) {
            return signMap;
        }
        // fastjson turns a bean into a JSONObject, and an argument that converts to something
        // else, such as a list, fails this cast. Null fields are dropped, and other values go
        // through String.valueOf.
        JSONObject json = (JSONObject) JSON.toJSON(dto);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() != null) {
                signMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return signMap;
    }
}
