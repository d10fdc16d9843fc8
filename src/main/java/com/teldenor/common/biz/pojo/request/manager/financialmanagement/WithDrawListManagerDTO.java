package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import lombok.Data;

/**
 * 提现申请列表、统计及导出查询条件
 */
@Data
public class WithDrawListManagerDTO {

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
     * 提现单号
     */
    private String withDrawNumber;

    /**
     * 申请开始时间(毫秒)，含
     */
    private String applyBeginTime;

    /**
     * 申请结束时间(毫秒)，不含
     */
    private String applyEndTime;

    /**
     * 查询范围：1 团长，2 供应商，其他不限
     */
    private Integer queryScope;

    /**
     * 提现状态，见 WithDrawStatusEnum
     */
    private Integer status;

    /**
     * 钱包类型：1 优享，2 社区
     */
    private Integer accountType;
}
