/*
 * Defines the two back-office refund sources: whole-order refund with code 2 and partial refund
 * with code 3.
 */
package com.teldenor.common.biz.enumerate.aftersale;

/**
 * 售后申请来源
 */
public enum AfterSaleApplyMainRecordSourceTypeEnum {

    BACK_CUSTOMER(2, "后台客服整单退款"),
    BACK_PART_CUSTOMER(3, "后台客服部分退款");

    /**
     * Codes start at 2; no constant has code 1.
     */
    private final Integer code;

    private final String msg;

    AfterSaleApplyMainRecordSourceTypeEnum(Integer code, String msg) {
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
