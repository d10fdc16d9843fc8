/*
 * One page of per-leader sales totals, with page size, total and page count, all as boxed
 * Integers.
 */
package com.teldenor.common.biz.pojo.response.order;

import lombok.Data;

import java.util.List;

/**
 * 团长累计销售分页
 */
@Data
public class FrameworkLeaderTotalListPageVO {

    private List<FrameworkLeaderTotalVO> list;

    private Integer pageSize;

    private Integer total;

    private Integer pages;
}
