/*
 * Names group-leader states, 0 normal and 1 disabled, with getters; the codes are boxed Integers.
 */
package com.teldenor.common.biz.enumerate.members;

/**
 * 团长状态
 */
public enum HeadStatusEnums {

    NORMAL(0, "正常"),
    STOP(1, "停用");

    private final Integer code;

    private final String msg;

    HeadStatusEnums(Integer code, String msg) {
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
