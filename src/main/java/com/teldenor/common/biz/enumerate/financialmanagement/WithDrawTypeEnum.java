/*
 * Lists the three payee account types, 1 to 3, with a code-to-label lookup.
 */
package com.teldenor.common.biz.enumerate.financialmanagement;

/**
 * 提现方式(收款账户类型)
 */
public enum WithDrawTypeEnum {

    BANK_CARD(1, "银行卡"),
    WECHAT(2, "微信"),
    ALIPAY(3, "支付宝");

    private Integer code;
    private String msg;

    WithDrawTypeEnum(Integer code, String msg) {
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
        for (WithDrawTypeEnum e : WithDrawTypeEnum.values()) {
            // Null or out-of-range codes fail every equals check and return null; 3 gives the
            // ALIPAY label.
            if (e.getCode().equals(code)) {
                return e.getMsg();
            }
        }
        return null;
    }
}
