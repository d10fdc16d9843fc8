package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import lombok.Data;

/**
 * 余额流水列表及统计查询条件
 */
@Data
public class BalanceFlowManagerDTO {

    /**
     * 当前页，从 1 开始
     */
    private Integer currentPage;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 门店ID，由登录信息填入
     */
    private Long storeId;

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * 交易类型
     */
    private Integer flowType;

    /**
     * 开始时间(毫秒)
     */
    private String bizBeginTime;

    /**
     * 结束时间(毫秒)
     */
    private String bizEndTime;

    /**
     * 钱包类型：1 优享，2 社区
     */
    private Integer accountType;
}
