/*
 * Lists the six withdrawal states, from awaiting audit (1) through the transfer outcomes to
 * offline transfer (6), with a code-to-label lookup.
 */
package com.teldenor.common.biz.enumerate.financialmanagement;

/**
 * 提现状态
 */
public enum WithDrawStatusEnum {

    WATTING_AUDIT(1, "待审核"),
    AUDIT_REJECT(2, "审核拒绝"),
    WATTING_TRANSFER(3, "待转账"),
    TRANSFER_SUCCESS(4, "转账成功"),
    TRANSFER_FAIL(5, "转账失败"),
    TRANSFER_OFFLINE(6, "线下转账");

    private Integer code;
    private String msg;

    WithDrawStatusEnum(Integer code, String msg) {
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
        for (WithDrawStatusEnum e : WithDrawStatusEnum.values()) {
            // A null argument fails every equals check and falls through to null, as does any code
            // outside 1 to 6.
            if (e.getCode().equals(code)) {
                return e.getMsg();
            }
        }
        return null;
    }
}
