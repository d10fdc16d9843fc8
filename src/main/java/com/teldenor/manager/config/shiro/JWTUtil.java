/*
 * Builds login tokens with hutool's JWT and reads single claims back from them. The claim-name
 * constants are shared with WebUtil, which reads userId, userAccount and userName.
 */
package com.teldenor.manager.config.shiro;

import java.nio.charset.StandardCharsets;

import cn.hutool.jwt.JWT;

/**
 * 登录 token：JWT，以登录密码签名，载荷为商户、用户、应用与签发时间
 */
public class JWTUtil {

    public static final String STORE_ID = "storeId";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String USER_ACCOUNT = "userAccount";
    public static final String APP_ID = "appId";

    public static String sign(String storeId, String userId, String userName, String userAccount, String appId,
                              String createTime, String source, String password) {
        // createTime and source are written under literal names that have no constant. The key is
        // the UTF-8 bytes of password.
        return JWT.create()
                .setPayload(STORE_ID, storeId)
                .setPayload(USER_ID, userId)
                .setPayload(USER_NAME, userName)
                .setPayload(USER_ACCOUNT, userAccount)
                .setPayload(APP_ID, appId)
                .setPayload("createTime", createTime)
                .setPayload("source", source)
                .setKey(password.getBytes(StandardCharsets.UTF_8))
                .sign();
    }

    /** 读取 token 载荷中的一项，token 无法解析时返回 null */
    public static String getClaim(String token, String name) {
        // Any RuntimeException from parsing, such as one from a malformed token, yields null, just
        // as a missing claim does. Non-string values come back through toString.
        try {
            Object value = JWT.of(token).getPayload(name);
            return value == null ? null : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
