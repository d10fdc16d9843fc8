/*
 * Lists the child applications under the configured appId and creates new child applications under
 * it, by calling the app-center service through AppCenterFeignClient. Each method first puts the
 * request fields into a string map and signs that map with SignUtil.aesSign and the configured AES
 * key. It then sends the fields together with the signature and wraps the remote JSON reply with
 * JsonResult.fromJSONObject.
 */
package com.teldenor.manager.biz.community.trird;

import com.alibaba.fastjson.JSONObject;
import com.hsrj.sign.util.SignUtil;
import com.teldenor.common.biz.feginclient.appcenter.AppCenterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 应用服务
 */
@Service
public class AppService {

    @Value("${manager.appId}")
    private String appId;
    @Value("${appcenter.aesKey}")
    private String aesKey;
    @Value("${manager.publicKey}")
    private String publicKey ;

    @Resource
    private AppCenterFeignClient appCenterFeignClient;

    /**
     * 查询商家子应用信息
     */
    public JsonResult getDirectChildren() {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        String sign = SignUtil.aesSign(signMap, aesKey);
        // Only appId is in the signed map, and the two null arguments are sent outside the
        // signature.
        JSONObject jsonObject = appCenterFeignClient.getDirectChildren(appId, null, null, sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * 添加子应用
     */
    public JsonResult addApp(String appName, String logo) {
        Map<String, String> signMap = new HashMap<>();
        // The creator is a fixed value, so every child application created here carries the same
        // creator.
        String creator = "hsxd";

        signMap.put("appName", appName);
        signMap.put("publicKey", publicKey);
        signMap.put("parentId", appId);
        signMap.put("creator", creator);
        //logo 不为空就添加到签名数据中
        if (logo != null && !logo.trim().equals("")) {
            signMap.put("logo", logo);
        }

        String sign = SignUtil.aesSign(signMap, aesKey);

        // logo is always passed to the remote call, even when blank, but it is part of the signed
        // map only when it has non-whitespace text.
        JSONObject jsonObject = appCenterFeignClient.addApp(appName, logo, publicKey, appId, creator, sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

}
