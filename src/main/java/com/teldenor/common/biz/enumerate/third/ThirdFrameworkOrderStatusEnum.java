/*
 * Lists order-center order states, from awaiting payment (0) to cancelled (5), with getters; there
 * is no code-to-label lookup.
 */
package com.teldenor.common.biz.enumerate.third;

/**
 * 订单中心订单状态
 */
public enum ThirdFrameworkOrderStatusEnum {

    WAIT_PAY(0, "待支付"),
    WAIT_OUT(1, "待发货"),
    WAIT_GET(2, "待提货"),
    PICKING(3, "拣货中"),
    OVER(4, "已完成"),
    CANCEL(5, "已取消");

    private final Integer code;

    private final String msg;

    ThirdFrameworkOrderStatusEnum(Integer code, String msg) {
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
