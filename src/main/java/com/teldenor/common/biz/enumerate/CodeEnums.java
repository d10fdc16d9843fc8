/*
 * Lists response status codes with their messages.
 */
package com.teldenor.common.biz.enumerate;

/**
 * 接口返回状态码
 */
public enum CodeEnums {

    SUCCESS(200, "操作成功"),
    ERROR(500, "操作失败"),
    PARA_ERR(400, "参数错误"),
    PARAM_VALIDATE_REFUSE(401, "参数校验不通过"),
    VALIDATE_CODE_NOT(402, "校验不通过"),
    USER_PWD_FAIL(403, "用户名或密码错误"),
    SYSTEM_ERR(501, "系统异常"),
    SYS_BIZ_ERR(502, "业务处理失败"),
    SERVICE_DOWN(503, "服务暂不可用，请稍后再试"),
    PLATFORM_SERVICE_DOWN(504, "商品平台服务暂不可用，请稍后再试"),
    /**
     * Success has two codes, 200 for SUCCESS and 0 for OK_FRAMEWORK, so a check against one will
     * not match the other.
     */
    OK_FRAMEWORK(0, "成功"),
    ERR_FRAMEWORK(505, "订单中心处理失败");

    private final Integer code;

    private final String msg;

    CodeEnums(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
