/*
 * Names back-office account types, 1 for system accounts and 2 for merchant accounts, with getters
 * for code and label.
 */
package com.teldenor.common.biz.enumerate.manager;

/**
 * 后台账号类型
 */
public enum UserTypeEnums {

    SYSTEM(1, "系统账号"),
    STORE(2, "商户账号");

    private final Integer code;

    private final String msg;

    UserTypeEnums(Integer code, String msg) {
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
