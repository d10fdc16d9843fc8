/*
 * Declares a Feign client for role endpoints on the user-center service. Every call is a POST
 * whose arguments are only optional request parameters, always including appId and sign. Each
 * reply arrives as an untyped fastjson JSONObject that the caller must inspect. Creating, updating
 * and deleting roles sits beside saveRoleUser, which replaces a user's roles, and getRoleUserList,
 * which reads them back.
 */
package com.teldenor.common.biz.feginclient.third;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 统一登录：角色接口。应答为 {status, msg, data}。
 */
@FeignClient(value = "user-center")
public interface RoleFeignClient {

    /**
     * 以 roleIds（逗号分隔，可为空）替换用户的角色
     */
    @PostMapping("/usercenter/role/saveRoleUser")
    JSONObject saveRoleUser(@RequestParam(value = "userId", required = false) String userId,
                            @RequestParam(value = "roleIds", required = false) String roleIds,
                            @RequestParam(value = "appId", required = false) String appId,
                            @RequestParam(value = "sign", required = false) String sign);

    /**
     * Creates a role from name and description, and unlike update it sends no roleId.
     */
    @PostMapping("/usercenter/role/save")
    JSONObject save(@RequestParam(value = "name", required = false) String name,
                    @RequestParam(value = "description", required = false) String description,
                    @RequestParam(value = "appId", required = false) String appId,
                    @RequestParam(value = "sign", required = false) String sign);

    /**
     * Sends the same fields as save, plus a leading roleId that picks the role to change. All
     * parameters are Strings, so positional order at the call site must be kept exactly.
     */
    @PostMapping("/usercenter/role/update")
    JSONObject update(@RequestParam(value = "roleId", required = false) String roleId,
                      @RequestParam(value = "name", required = false) String name,
                      @RequestParam(value = "description", required = false) String description,
                      @RequestParam(value = "appId", required = false) String appId,
                      @RequestParam(value = "sign", required = false) String sign);

    /**
     * Only roleId identifies the role, and nothing in this interface checks the returned
     * JSONObject, so a failure reported in the reply passes silently unless the caller reads it.
     */
    @PostMapping("/usercenter/role/delete")
    JSONObject delete(@RequestParam(value = "roleId", required = false) String roleId,
                      @RequestParam(value = "appId", required = false) String appId,
                      @RequestParam(value = "sign", required = false) String sign);

    /**
     * 应用的角色分页列表，data 为 {total, pages, pageNum, pageSize, list}
     */
    @PostMapping("/usercenter/role/queryList")
    JSONObject queryList(@RequestParam(value = "pageNum", required = false) Integer pageNum,
                         @RequestParam(value = "pageSize", required = false) Integer pageSize,
                         @RequestParam(value = "appId", required = false) String appId,
                         @RequestParam(value = "sign", required = false) String sign);

    /**
     * 用户的角色ID列表
     */
    @PostMapping("/usercenter/role/getRoleUserList")
    JSONObject getRoleUserList(@RequestParam(value = "userId", required = false) String userId,
                               @RequestParam(value = "appId", required = false) String appId,
                               @RequestParam(value = "sign", required = false) String sign);
}
