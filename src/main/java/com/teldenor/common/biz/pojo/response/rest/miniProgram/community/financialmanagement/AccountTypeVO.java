package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import lombok.Data;

/**
 * 钱包类型
 */
@Data
public class AccountTypeVO {

    /**
     * 钱包类型编码
     */
    private Integer key;

    /**
     * 钱包类型名称
     */
    private String value;
}
