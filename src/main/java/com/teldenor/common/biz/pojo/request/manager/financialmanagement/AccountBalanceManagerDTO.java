package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import lombok.Data;

/**
 * 账户余额列表及统计查询条件
 */
@Data
public class AccountBalanceManagerDTO {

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
     * 注册开始时间(毫秒)
     */
    private String registerBeginTime;

    /**
     * 注册结束时间(毫秒)
     */
    private String registerEndTime;

    /**
     * 查询范围：1 团长，2 供应商，其他不限
     */
    private Integer queryScope;

    /**
     * 钱包类型：1 优享，2 社区
     */
    private Integer accountType;
}
