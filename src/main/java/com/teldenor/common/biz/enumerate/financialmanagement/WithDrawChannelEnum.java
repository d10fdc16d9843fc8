/*
 * Lists withdrawal channels 1 and 2 with a code-to-label lookup.
 */
package com.teldenor.common.biz.enumerate.financialmanagement;

/**
 * 提现渠道，未填渠道的提现按渠道 1 显示
 */
public enum WithDrawChannelEnum {

    JOINPAY(1, "汇聚支付"),
    WECHAT_PAY(2, "微信支付");

    private Integer code;
    private String msg;

    WithDrawChannelEnum(Integer code, String msg) {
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
     * 未知或为 null 的 code 返回 null
     */
    public static String getMsgByCode(Integer code) {
        for (WithDrawChannelEnum e : WithDrawChannelEnum.values()) {
            // Each constant's code is non-null, so a null argument fails every equals and yields
            // null; 2 yields the label of WECHAT_PAY.
            if (e.getCode().equals(code)) {
                return e.getMsg();
            }
        }
        return null;
    }
}
