package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import java.util.Map;

import lombok.Data;

/**
 * 余额流水交易类型
 */
@Data
public class BalanceFlowTradeTypeVO {

    /**
     * 交易类型编码到名称
     */
    private Map<Integer, String> tradeTypes;
}
