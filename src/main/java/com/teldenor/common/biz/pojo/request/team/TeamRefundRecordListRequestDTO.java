package com.teldenor.common.biz.pojo.request.team;

import lombok.Data;

/**
 * 团长退款记录查询条件
 */
@Data
public class TeamRefundRecordListRequestDTO {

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
    private String storeId;

    /**
     * 退款开始时间(毫秒)，含
     */
    private Long refundStartTime;

    /**
     * 退款结束时间(毫秒)，含
     */
    private Long refundEndTime;

    /**
     * 团长ID，0 或负数表示不限
     */
    private Long teamLongId = 0L;

    /**
     * 团长联系手机号
     */
    private String teamMobile;

    /**
     * 团长姓名，模糊匹配
     */
    private String teamName;

    /**
     * 退款状态，0 表示不限
     */
    private Integer refundStatus = 0;
}
