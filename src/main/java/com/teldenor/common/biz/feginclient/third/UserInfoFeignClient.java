/*
 * Declares a Spring Cloud Feign client for the "user-center" service. Each method is an HTTP POST
 * that sends its arguments as request parameters and returns the raw JSON body. Every call carries
 * appId and sign alongside its own fields. The body has the {status, msg, data} shape that
 * JsonResult.fromJSONObject in this code base turns into a JsonResult.
 */
package com.teldenor.common.biz.feginclient.third;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 统一登录：用户接口。应答为 {status, msg, data}。
 */
@FeignClient(value = "user-center")
public interface UserInfoFeignClient {

    /**
     * Looks up a single user by userId, sending the same appId and sign pair as every other call
     * here.
     */
    @PostMapping("/usercenter/user/getUserInfo")
    JSONObject getUserInfo(@RequestParam(value = "userId", required = false) String userId,
                           @RequestParam(value = "appId", required = false) String appId,
                           @RequestParam(value = "sign", required = false) String sign);

    /**
     * Registers a back-office account from username, password, realname and mobile. Success or
     * failure comes back in status and msg.
     */
    @PostMapping("/usercenter/user/bgSignUp")
    JSONObject bgSignUp(@RequestParam(value = "appId", required = false) String appId,
                        @RequestParam(value = "sign", required = false) String sign,
                        @RequestParam(value = "password", required = false) String password,
                        @RequestParam(value = "username", required = false) String username,
                        @RequestParam(value = "realname", required = false) String realname,
                        @RequestParam(value = "mobile", required = false) String mobile);

    /**
     * 后台用户登录，data 为 {userId, appId, realname}
     */
    @PostMapping("/usercenter/user/bgSignIn")
    JSONObject bgSignIn(@RequestParam(value = "appId", required = false) String appId,
                        @RequestParam(value = "sign", required = false) String sign,
                        @RequestParam(value = "password", required = false) String password,
                        @RequestParam(value = "username", required = false) String username);

    /**
     * Pages through back-office users, filtered by username, realname and userStatus. pageNum and
     * pageSize go out as integers, and the page layout inside data is whatever the service sends
     * back.
     */
    @PostMapping("/usercenter/user/bgGetUserList")
    JSONObject bgGetUserList(@RequestParam(value = "username", required = false) String username,
                             @RequestParam(value = "realname", required = false) String realname,
                             @RequestParam(value = "userStatus", required = false) String userStatus,
                             @RequestParam(value = "pageNum", required = false) Integer pageNum,
                             @RequestParam(value = "pageSize", required = false) Integer pageSize,
                             @RequestParam(value = "appId", required = false) String appId,
                             @RequestParam(value = "sign", required = false) String sign);

    /**
     * Replaces the password of the user identified by userId with newPassword.
     */
    @PostMapping("/usercenter/user/bgResetPassword")
    JSONObject bgResetPassword(@RequestParam(value = "userId", required = false) String userId,
                               @RequestParam(value = "newPassword", required = false) String newPassword,
                               @RequestParam(value = "appId", required = false) String appId,
                               @RequestParam(value = "sign", required = false) String sign);

    /**
     * Changes realname and mobile for the user identified by userId.
     */
    @PostMapping("/usercenter/user/bgUpdateUser")
    JSONObject bgUpdateUser(@RequestParam(value = "appId", required = false) String appId,
                            @RequestParam(value = "sign", required = false) String sign,
                            @RequestParam(value = "userId", required = false) String userId,
                            @RequestParam(value = "realname", required = false) String realname,
                            @RequestParam(value = "mobile", required = false) String mobile);

    /**
     * 修改用户状态 0:正常 2:已删除
     */
    @PostMapping("/usercenter/user/bgUpdateStatus")
    JSONObject bgUpdateStatus(@RequestParam(value = "userId", required = false) String userId,
                              @RequestParam(value = "status", required = false) Integer status,
                              @RequestParam(value = "appId", required = false) String appId,
                              @RequestParam(value = "sign", required = false) String sign);
}
