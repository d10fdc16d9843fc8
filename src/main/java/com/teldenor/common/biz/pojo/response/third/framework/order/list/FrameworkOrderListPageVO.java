/*
 * One page of order center orders: the rows of the current page plus the overall total count.
 */
package com.teldenor.common.biz.pojo.response.third.framework.order.list;

import java.util.List;

import lombok.Data;

/**
 * 订单中台订单列表一页：当前页数据与总条数
 */
@Data
public class FrameworkOrderListPageVO {

    private List<FrameworkOrderListPageMainVO> list;

    private Integer total;
}
