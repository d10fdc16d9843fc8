/*
 * Declares a Feign client for user-tag endpoints on the user-center service. Each call is a POST
 * whose arguments, all optional request parameters, include appId and sign, and each reply is a
 * raw fastjson JSONObject read by key. Tags are created with save and removed with delete, and are
 * linked to users through bindUser and unbindUser, which both take a userId and tagId pair.
 */
package com.teldenor.common.biz.feginclient.third;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 统一登录：用户标签接口。应答为 {status, msg, data}。
 */
@FeignClient(value = "user-center")
public interface TagFeignClient {

    /**
     * 给用户绑定标签
     */
    @PostMapping("/usercenter/tag/bindUser")
    JSONObject bindUser(@RequestParam(value = "userId", required = false) String userId,
                        @RequestParam(value = "tagId", required = false) String tagId,
                        @RequestParam(value = "appId", required = false) String appId,
                        @RequestParam(value = "sign", required = false) String sign);

    /**
     * 解除用户与标签的绑定
     */
    @PostMapping("/usercenter/tag/unbindUser")
    JSONObject unbindUser(@RequestParam(value = "userId", required = false) String userId,
                          @RequestParam(value = "tagId", required = false) String tagId,
                          @RequestParam(value = "appId", required = false) String appId,
                          @RequestParam(value = "sign", required = false) String sign);

    /**
     * 绑定了标签的用户，data 为 [{userId}]
     */
    @PostMapping("/usercenter/tag/findByTagId")
    JSONObject findByTagId(@RequestParam(value = "userId", required = false) String userId,
                           @RequestParam(value = "tagId", required = false) String tagId,
                           @RequestParam(value = "appId", required = false) String appId,
                           @RequestParam(value = "sign", required = false) String sign);

    /**
     * 用户绑定的标签
     */
    @PostMapping("/usercenter/tag/findByUserId")
    JSONObject findByUserId(@RequestParam(value = "userId", required = false) String userId,
                            @RequestParam(value = "appId", required = false) String appId,
                            @RequestParam(value = "sign", required = false) String sign);

    @PostMapping("/usercenter/tag/save")
    JSONObject save(@RequestParam(value = "userId", required = false) String userId,
                    @RequestParam(value = "tagKey", required = false) String tagKey,
                    @RequestParam(value = "tagType", required = false) String tagType,
                    @RequestParam(value = "tagTitle", required = false) String tagTitle,
                    @RequestParam(value = "description", required = false) String description,
                    @RequestParam(value = "appId", required = false) String appId,
                    @RequestParam(value = "sign", required = false) String sign,
                    @RequestParam(value = "system", required = false) String system);

    /**
     * Deletes a tag by id and also sends userId. As with save, every argument is a String, so
     * mixing up userId and id at a call site would compile and target the wrong record.
     */
    @PostMapping("/usercenter/tag/delete")
    JSONObject delete(@RequestParam(value = "userId", required = false) String userId,
                      @RequestParam(value = "id", required = false) String id,
                      @RequestParam(value = "appId", required = false) String appId,
                      @RequestParam(value = "sign", required = false) String sign);

    /**
     * 应用的全部标签，data 为 [{id, tagKey, tagTitle}]
     */
    @PostMapping("/usercenter/tag/selectList")
    JSONObject selectList(@RequestParam(value = "userId", required = false) String userId,
                          @RequestParam(value = "appId", required = false) String appId,
                          @RequestParam(value = "sign", required = false) String sign);
}
