package com.teldenor.common.biz.feginclient.appcenter;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 应用中心接口。应答为 {status, msg, data}，参数均需按应用中心的 aesKey 签名。
 */
@FeignClient(value = "app-center")
public interface AppCenterFeignClient {

    /**
     * 创建子应用，data 为新应用的 appId
     */
    @PostMapping("/appcenter/app/addApp")
    JSONObject addApp(@RequestParam(value = "appName", required = false) String appName,
                      @RequestParam(value = "logo", required = false) String logo,
                      @RequestParam(value = "publicKey", required = false) String publicKey,
                      @RequestParam(value = "parentId", required = false) String parentId,
                      @RequestParam(value = "creator", required = false) String creator,
                      @RequestParam(value = "sign", required = false) String sign);

    /**
     * 应用的直接子应用列表
     */
    @PostMapping("/appcenter/app/getDirectChildren")
    JSONObject getDirectChildren(@RequestParam(value = "appId", required = false) String appId,
                                 @RequestParam(value = "pageNum", required = false) Integer pageNum,
                                 @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                 @RequestParam(value = "sign", required = false) String sign);
}
