/*
 * Names the two order types, community group-buy (1) and mailing (2), with getters for the boxed
 * code and the label.
 */
package com.teldenor.common.biz.enumerate.order;

/**
 * 订单类型
 */
public enum OrderTypeEnums {

    COMMUNITYORDER(1, "社区团购订单"),
    MAILINGORDER(2, "邮寄订单");

    private final Integer code;

    private final String msg;

    OrderTypeEnums(Integer code, String msg) {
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
