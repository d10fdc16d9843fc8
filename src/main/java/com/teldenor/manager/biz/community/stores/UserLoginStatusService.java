/*
 * Keeps each user's current store id, current app id and login token as strings in one remote
 * JetCache cache named manager:login:. The key prefixes store:, app: and token: keep the three
 * values of one user apart. WebUtil.getToken compares a request's token with the value set here.
 */
package com.teldenor.manager.biz.community.stores;

import org.springframework.stereotype.Service;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;

/**
 * 用户登录状态（Redis）：每个用户的当前商户、当前应用与登录 token
 */
@Service
public class UserLoginStatusService {

    @CreateCache(name = "manager:login:", cacheType = CacheType.REMOTE)
    private Cache<String, String> loginCache;

    public void setCurrentStoreId(String userId, String storeId) {
        loginCache.put("store:" + userId, storeId);
    }

    public String getCurrentStoreId(String userId) {
        return loginCache.get("store:" + userId);
    }

    public void setCurrentAppId(String userId, String appId) {
        loginCache.put("app:" + userId, appId);
    }

    public String getCurrentAppId(String userId) {
        return loginCache.get("app:" + userId);
    }

    /**
     * This overwrites any earlier token, so only the last one saved passes the WebUtil.getToken
     * check.
     */
    public void setLoginStatus(String userId, String token) {
        loginCache.put("token:" + userId, token);
    }

    public String getLoginStatus(String userId) {
        return loginCache.get("token:" + userId);
    }
}
