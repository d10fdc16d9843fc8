/*
 * Maps refund states 0 to 2 to labels.
 */
package com.teldenor.common.biz.enumerate.third;

/**
 * 订单中台退款状态
 */
public enum ThirdFrameworkOrderRetiredStatusEnum {

    NOT_RETIRED(0, "未退款"),
    ALL_RETIRED(1, "全部退款"),
    PART_RETIRED(2, "部分退款");

    private final Integer code;

    private final String msg;

    ThirdFrameworkOrderRetiredStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 未知状态返回 null
     */
    public static String getMsgByCode(Integer code) {
        for (ThirdFrameworkOrderRetiredStatusEnum e : values()) {
            // Calling equals on the constant's code tolerates a null argument, which returns null
            // like any unknown code; 2 gives the partial-refund label.
            if (e.code.equals(code)) {
                return e.msg;
            }
        }
        return null;
    }
}
