/*
 * Declares a Feign client for permission-resource endpoints on the user-center service. Every call
 * is a POST whose inputs go only as request parameters, each declared optional, so no body is
 * sent. Every call carries appId and sign alongside its own arguments. Replies are not mapped to a
 * typed result: they arrive as fastjson JSONObject, so callers read the fields by key and must
 * judge success themselves, since nothing here inspects the reply. The save and update signatures
 * share the same resource fields, with update adding a leading id.
 */
package com.teldenor.common.biz.feginclient.resource;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 统一登录：权限资源接口。应答为 {status, msg, data}。
 */
@FeignClient(value = "user-center")
public interface ResourceFeignClient {

    /**
     * Only id identifies the resource, and the JSONObject comes back without any check on its
     * contents, so the caller decides from it whether the delete took effect.
     */
    @PostMapping("/usercenter/resource/delete")
    JSONObject delete(@RequestParam(value = "id", required = false) String id,
                      @RequestParam(value = "appId", required = false) String appId,
                      @RequestParam(value = "sign", required = false) String sign);

    @PostMapping("/usercenter/resource/save")
    JSONObject save(@RequestParam(value = "resourceCode", required = false) String resourceCode,
                    @RequestParam(value = "resourceName", required = false) String resourceName,
                    @RequestParam(value = "description", required = false) String description,
                    @RequestParam(value = "resourceType", required = false) String resourceType,
                    @RequestParam(value = "isCascade", required = false) Boolean isCascade,
                    @RequestParam(value = "parentId", required = false) String parentId,
                    @RequestParam(value = "parameterRestriction", required = false) String parameterRestriction,
                    @RequestParam(value = "orderNum", required = false) Integer orderNum,
                    @RequestParam(value = "appId", required = false) String appId,
                    @RequestParam(value = "sign", required = false) String sign);

    /**
     * 只修改传了值的字段
     */
    @PostMapping("/usercenter/resource/update")
    JSONObject update(@RequestParam(value = "id", required = false) String id,
                      @RequestParam(value = "resourceCode", required = false) String resourceCode,
                      @RequestParam(value = "resourceName", required = false) String resourceName,
                      @RequestParam(value = "description", required = false) String description,
                      @RequestParam(value = "resourceType", required = false) String resourceType,
                      @RequestParam(value = "isCascade", required = false) Boolean isCascade,
                      @RequestParam(value = "parentId", required = false) String parentId,
                      @RequestParam(value = "parameterRestriction", required = false) String parameterRestriction,
                      @RequestParam(value = "orderNum", required = false) Integer orderNum,
                      @RequestParam(value = "appId", required = false) String appId,
                      @RequestParam(value = "sign", required = false) String sign);

    /**
     * Reads one resource by id, and the data comes back nested inside the JSONObject, not as a
     * typed object.
     */
    @PostMapping("/usercenter/resource/selectById")
    JSONObject selectById(@RequestParam(value = "id", required = false) String id,
                          @RequestParam(value = "appId", required = false) String appId,
                          @RequestParam(value = "sign", required = false) String sign);

    /**
     * 分页资源列表，data 为 {total, pages, pageNum, pageSize, list}
     */
    @PostMapping("/usercenter/resource/resourceList")
    JSONObject resourceList(@RequestParam(value = "pageNum", required = false) Integer pageNum,
                            @RequestParam(value = "pageSize", required = false) Integer pageSize,
                            @RequestParam(value = "resourceType", required = false) String resourceType,
                            @RequestParam(value = "appId", required = false) String appId,
                            @RequestParam(value = "sign", required = false) String sign);

    /**
     * 角色的资源分配树
     */
    @PostMapping("/usercenter/resource/getResourceAuthList")
    JSONObject getResourceAuthList(@RequestParam(value = "roleId", required = false) String roleId,
                                   @RequestParam(value = "appId", required = false) String appId,
                                   @RequestParam(value = "sign", required = false) String sign);

    /**
     * 用户经角色拥有的资源
     */
    @PostMapping("/usercenter/resource/getUserResources")
    JSONObject getUserResources(@RequestParam(value = "userId", required = false) String userId,
                                @RequestParam(value = "appId", required = false) String appId,
                                @RequestParam(value = "sign", required = false) String sign);

    /**
     * 用户经角色拥有的某类资源
     */
    @PostMapping("/usercenter/resource/getUserResourcesByResourceType")
    JSONObject getUserResourcesByResourceType(@RequestParam(value = "userId", required = false) String userId,
                                              @RequestParam(value = "resourceType", required = false) String resourceType,
                                              @RequestParam(value = "appId", required = false) String appId,
                                              @RequestParam(value = "sign", required = false) String sign);
}
