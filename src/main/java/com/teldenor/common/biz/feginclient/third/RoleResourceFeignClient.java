package com.teldenor.common.biz.feginclient.third;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 统一登录：角色资源关系接口。应答为 {status, msg, data}。
 */
@FeignClient(value = "user-center")
public interface RoleResourceFeignClient {

    /**
     * 角色的资源ID列表
     */
    @PostMapping("/usercenter/roleResource/getRoleResourceList")
    JSONObject getRoleResourceList(@RequestParam(value = "roleId", required = false) String roleId,
                                   @RequestParam(value = "appId", required = false) String appId,
                                   @RequestParam(value = "sign", required = false) String sign);

    /**
     * 以 resourceIds（逗号分隔）替换角色的资源
     */
    @PostMapping("/usercenter/roleResource/saveRoleResourceList")
    JSONObject saveRoleResourceList(@RequestParam(value = "roleId", required = false) String roleId,
                                    @RequestParam(value = "resourceIds", required = false) String resourceIds,
                                    @RequestParam(value = "appId", required = false) String appId,
                                    @RequestParam(value = "sign", required = false) String sign);
}
