/*
 * Lists balance-flow trade types 1 to 4 and resolves a code to its label.
 */
package com.teldenor.common.biz.enumerate.financialmanagement;

/**
 * 余额流水交易类型
 */
public enum BalanceFlowTradeTypeEnum {

    RECOMMER_COMMISSION(1, "分佣收入"),
    ADJUST_INCREMENT_BALANCE(2, "余额调整增加"),
    ADJUST_DECREMENT_BALANCE(3, "余额调整扣除"),
    YX_ACTIVITY_AWARD(4, "优享活动奖励");

    private final Integer code;

    private final String msg;

    BalanceFlowTradeTypeEnum(Integer code, String msg) {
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
     * 未知类型返回 null
     */
    public static String getMsgByCode(Integer code) {
        for (BalanceFlowTradeTypeEnum e : values()) {
            // Calling equals on the constant's non-null code lets a null argument match nothing,
            // so null and unknown codes both return null; 2 gives the balance-increase label.
            if (e.code.equals(code)) {
                return e.msg;
            }
        }
        return null;
    }
}
