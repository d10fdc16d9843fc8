/*
 * Gives controllers helpers for the current user, store and app, for day bounds and for validation
 * errors. Each user getter calls WebUtil.getCurrentUser, which checks the token header and throws
 * ApiException when the login is no longer valid. Store and app ids are then read from
 * UserLoginStatusService under that user id.
 */
package com.teldenor.manager.controller.community;

import java.util.Date;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.manager.biz.community.stores.UserLoginStatusService;
import com.teldenor.manager.common.WebUtil;

import cn.hutool.core.date.DateUtil;

/**
 * 控制器基类：当前用户取自请求的登录 token，当前商户与应用取自登录与切换商户时保存的状态
 */
public class BaseController {

    /** 只含英文字母与数字 */
    protected static final Pattern letterAndNumberPattern = Pattern.compile("[A-Za-z0-9]+");

    /** 只含数字 */
    protected static final Pattern numberPattern = Pattern.compile("[0-9]+");

    @Autowired
    private UserLoginStatusService userLoginStatusService;

    public String getUserId(HttpServletRequest request) {
        // Each call reads and checks the token again, so calling getUserId and getUserName in one
        // request parses it twice.
        return WebUtil.getCurrentUser(request).getUserId();
    }

    public String getUserName(HttpServletRequest request) {
        return WebUtil.getCurrentUser(request).getUserName();
    }

    public String getUserAccount(HttpServletRequest request) {
        return WebUtil.getCurrentUser(request).getUserAccount();
    }

    /** 当前商户 ID，集团为 0 */
    public Long getStoreId(HttpServletRequest request) {
        // Long.valueOf throws NumberFormatException when no store id has been saved for the user,
        // because the cache then returns null.
        return Long.valueOf(userLoginStatusService.getCurrentStoreId(getUserId(request)));
    }

    public String getAppId(HttpServletRequest request) {
        return userLoginStatusService.getCurrentAppId(getUserId(request));
    }

    /** 该毫秒时间所在日的开始（00:00:00.000） */
    public Long getDayMinTime(Long time) {
        // This uses hutool DateUtil in the JVM's default time zone. For example, a time at 15:30
        // returns that same day's 00:00:00.000 in milliseconds.
        return DateUtil.beginOfDay(new Date(time)).getTime();
    }

    /** 该毫秒时间所在日的结束（23:59:59.999） */
    public Long getDayMaxTime(Long time) {
        return DateUtil.endOfDay(new Date(time)).getTime();
    }

    /** 参数校验不通过时返回第一条错误信息，否则返回 null */
    public JsonResult getJsonResult(BindingResult result) {
        if (result != null && result.hasErrors()) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), result.getAllErrors().get(0).getDefaultMessage());
        }
        return null;
    }
}
