/*
 * Names the commission roles with string codes equal to the constant names, so HEAD_ has code
 * HEAD_, and adds labels for display.
 */
package com.teldenor.common.biz.enumerate.order;

/**
 * 订单分佣角色类型（分佣记录的 roleType）
 */
public enum CommissionTypeEnums {

    HEAD_("HEAD_", "团长"),
    RECOMMEND_("RECOMMEND_", "推荐团长"),
    OPERATORID_("OPERATORID_", "运营商");

    private final String code;

    private final String msg;

    CommissionTypeEnums(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
