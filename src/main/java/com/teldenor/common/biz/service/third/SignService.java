/*
 * Holds the configured appId and AES key. sign copies the given map, adds appId and passes it to
 * SignUtil.aesSign.
 */
package com.teldenor.common.biz.service.third;

import com.hsrj.sign.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 调用平台服务（订单中台等）时的应用身份与签名
 */
@Service
public class SignService {

    @Value("${manager.appId}")
    private String appId;

    @Value("${appcenter.aesKey}")
    private String aesKey;

    /**
     * 本应用在应用中心的 appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 请求参数加上 appId 后，用应用中心的密钥签名；不改动传入的 map
     */
    public String sign(Map<String, String> params) {
        Map<String, String> signMap = new HashMap<>(params);
        // If the caller's map already contains appId, the copy's value is overwritten. The
        // caller's map keeps its own.
        signMap.put("appId", appId);
        return SignUtil.aesSign(signMap, aesKey);
    }
}
