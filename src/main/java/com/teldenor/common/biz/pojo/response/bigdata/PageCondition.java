/*
 * Generic page wrapper whose total is a Long; unlike Pager, it has no derived page count.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import java.util.List;

import lombok.Data;

/**
 * 统计分页结果：records 为当前页数据，total 为总条数
 */
@Data
public class PageCondition<T> {

    private Integer currentPage;

    private Integer pageSize;

    private Long total;

    private List<T> records;
}
