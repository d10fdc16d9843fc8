/*
 * Names order-center line-item business types, 1 for group-buy orders and 2 for store orders, with
 * getters for the boxed codes and labels.
 */
package com.teldenor.common.biz.enumerate.third;

/**
 * 订单中心订单明细业务类型
 */
public enum ThirdFrameworkOrderBusinessTypeEnum {

    GROUP_BUY(1, "团购单"),
    REPLACE_GOOD(2, "门店单");

    private final Integer code;

    private final String msg;

    ThirdFrameworkOrderBusinessTypeEnum(Integer code, String msg) {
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
