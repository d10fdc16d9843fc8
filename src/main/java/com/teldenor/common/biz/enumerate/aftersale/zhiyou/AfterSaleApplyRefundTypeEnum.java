/*
 * Defines the two refund methods: refund only before shipping (1) and return plus refund after
 * shipping (2).
 */
package com.teldenor.common.biz.enumerate.aftersale.zhiyou;

/**
 * 售后退款方式
 */
public enum AfterSaleApplyRefundTypeEnum {

    NOT_DELIVER_REFUND_MONEY(1, "未发货仅退款"),
    HAS_DELIVER_REFUND_MONEY_GOOD(2, "已发货退货退款");

    /**
     * Codes are boxed Integers, so compare them with equals.
     */
    private final Integer code;

    private final String msg;

    AfterSaleApplyRefundTypeEnum(Integer code, String msg) {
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
