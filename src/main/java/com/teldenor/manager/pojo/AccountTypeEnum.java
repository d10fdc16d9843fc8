/*
 * A fixed list of two wallet account types, each pairing an integer code with a display name, a
 * merchant number and a description. The static lookups map a code to the constant or to one of
 * its strings by scanning values() in declaration order.
 */
package com.teldenor.manager.pojo;

public enum  AccountTypeEnum {
	NEW_WALLET(1,"新钱包","<NEW_WALLET_MERCHANT_NO>","新钱包商户号"),
	OLD_WALLET(2,"旧钱包","<OLD_WALLET_MERCHANT_NO>","旧钱包商户号");

    private Integer code;
    private String msg;
    private String businessNo;
    private String desc;

    AccountTypeEnum(Integer tradeType, String msg, String businessNo, String desc) {
        this.code = tradeType;
        this.msg = msg;
        this.businessNo = businessNo;
        this.desc = desc;
    }

    /**
     * Returns null when no constant has the code, including a null tradeType, because
     * Integer.equals(null) is false; for example, 2 yields OLD_WALLET.
     */
    public static AccountTypeEnum getEnumByCode(Integer tradeType) {
        for (AccountTypeEnum p : AccountTypeEnum.values()) {
            if (p.getCode().equals(tradeType)) {
                return p;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Uses the same linear scan as getEnumByCode, so a code of 3 matches nothing and gives null.
     */
    public static String getMsgByCode(Integer code) {
        for (AccountTypeEnum p : AccountTypeEnum.values()) {
            if (p.getCode().equals(code)) {
                return p.getMsg();
            }
        }
        return null;
    }

    public static String getDescByCode(Integer code) {
        for (AccountTypeEnum p : AccountTypeEnum.values()) {
            if (p.getCode().equals(code)) {
                return p.getDesc();
            }
        }
        return null;
    }
}
