/*
 * Lombok @Data generates the accessors, and each field stays null until a caller sets it.
 */
package com.teldenor.manager.common;

import java.util.List;

import lombok.Data;

/**
 * 分页结果：当前页、每页条数、总条数、总页数与当前页数据
 */
@Data
public class PageModel<T> {

    private Integer currentPage;

    private Integer pageSize;

    private Integer totalCount;

    private Integer totalPage;

    private List<T> list;
}
