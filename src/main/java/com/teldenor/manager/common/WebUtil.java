/*
 * Resolves the user behind a request from its token header and the login-status cache, and
 * classifies a user id as system or store account. getCurrentUser builds a TokenInfo from the
 * claims of a token that getToken has accepted. Static methods reach Spring beans through static
 * fields set by @Autowired setters, so they work only after Spring has created this component.
 */
package com.teldenor.manager.common;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.manager.UserTypeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.manager.biz.community.stores.UserLoginStatusService;
import com.teldenor.manager.config.shiro.JWTUtil;
import com.teldenor.manager.config.shiro.TokenInfo;
import com.teldenor.manager.persistence.stores.dao.ManagerAdminDao;
import com.teldenor.manager.persistence.stores.dao.StoreInfoDao;

/**
 * 当前请求的登录用户：请求头 token 须与该用户登录时保存的 token 一致
 */
@Component
public class WebUtil {

    public static final String TOKEN_HEADER = "token";

    private static UserLoginStatusService userLoginStatusService;

    private static ManagerAdminDao managerAdminDao;

    private static StoreInfoDao storeInfoDao;

    @Autowired
    public void setUserLoginStatusService(UserLoginStatusService service) {
        WebUtil.userLoginStatusService = service;
    }

    @Autowired
    public void setManagerAdminDao(ManagerAdminDao dao) {
        WebUtil.managerAdminDao = dao;
    }

    @Autowired
    public void setStoreInfoDao(StoreInfoDao dao) {
        WebUtil.storeInfoDao = dao;
    }

    /**
     * 账号类型：集团管理员为系统账号，商户的主账号为商户账号，其他账号返回 null
     */
    public static UserTypeEnums getUserAccountTypeByUserId(String userId) {
        // Admins are checked first, so a user id found both in the admin table and as a live
        // store's uid is reported as SYSTEM.
        if (managerAdminDao.count((root, query, cb) -> cb.equal(root.get("userId"), userId)) > 0) {
            return UserTypeEnums.SYSTEM;
        }
        // Only stores with isDelete = 0 count.
        if (storeInfoDao.count((root, query, cb) -> cb.and(cb.equal(root.get("uid"), userId), cb.equal(root.get("isDelete"), 0))) > 0) {
            return UserTypeEnums.STORE;
        }
        return null;
    }

    /** 已登录的 token；没有 token 或 token 已失效时抛出 ApiException */
    public static String getToken(HttpServletRequest request) {
        String token = request.getHeader(TOKEN_HEADER);
        // A missing header or an unparseable token gives a null userId, and so the same
        // login-expired error.
        String userId = token == null ? null : JWTUtil.getClaim(token, JWTUtil.USER_ID);
        // After a later login saves a new token for the user, an older token no longer matches and
        // is rejected.
        if (userId == null || !token.equals(userLoginStatusService.getLoginStatus(userId))) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "登录已失效，请重新登录");
        }
        return token;
    }

    /** 用户的当前商户 ID（登录或切换商户时保存） */
    public static String getCurrentStoreId(String userId) {
        return userLoginStatusService.getCurrentStoreId(userId);
    }

    public static TokenInfo getCurrentUser(HttpServletRequest request) {
        String token = getToken(request);
        TokenInfo tokenInfo = new TokenInfo();
        // A claim absent from the token leaves that field null.
        tokenInfo.setUserId(JWTUtil.getClaim(token, JWTUtil.USER_ID));
        tokenInfo.setUserAccount(JWTUtil.getClaim(token, JWTUtil.USER_ACCOUNT));
        tokenInfo.setUserName(JWTUtil.getClaim(token, JWTUtil.USER_NAME));
        return tokenInfo;
    }
}
