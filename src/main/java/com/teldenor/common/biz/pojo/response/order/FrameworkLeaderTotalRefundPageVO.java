/*
 * One page of per-leader refund totals, shaped like the sales page but listing
 * FrameworkLeaderRefundVO rows.
 */
package com.teldenor.common.biz.pojo.response.order;

import lombok.Data;

import java.util.List;

/**
 * 团长累计退款分页
 */
@Data
public class FrameworkLeaderTotalRefundPageVO {

    private List<FrameworkLeaderRefundVO> list;

    private Integer pageSize;

    private Integer total;

    private Integer pages;
}
