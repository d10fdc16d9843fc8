/*
 * Defines one after-sale progress status, APPLY, with code 0 and its label.
 */
package com.teldenor.common.biz.enumerate.aftersale;

/**
 * 售后进度状态
 */
public enum AfterSaleApplyChildRecordStatusEnum {

    APPLY(0, "已申请");

    /**
     * The code is a boxed Integer, so compare it with equals.
     */
    private final Integer code;

    private final String msg;

    AfterSaleApplyChildRecordStatusEnum(Integer code, String msg) {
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
