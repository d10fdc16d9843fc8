/*
 * Defines one tag type, MANAGER with code 1, for back-office tags, with getters for code and
 * label.
 */
package com.teldenor.common.biz.enumerate.third;

/**
 * 标签类型
 */
public enum TagTypeEnum {

    MANAGER(1, "管理后台标签");

    private Integer code;
    private String msg;

    TagTypeEnum(Integer code, String msg) {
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
