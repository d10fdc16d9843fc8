/*
 * Page of results whose four-argument constructor also fills totalPages; the no-args constructor
 * leaves all fields null.
 */
package com.teldenor.common.biz.pojo.response;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果：content 为当前页数据，totalElements 为总条数
 */
@Data
@NoArgsConstructor
public class Pager<T> {

    private List<T> content;

    private Long totalElements;

    private Integer currentPage;

    private Integer pageSize;

    private Integer totalPages;

    public Pager(List<T> content, Long totalElements, Integer currentPage, Integer pageSize) {
        this.content = content;
        this.totalElements = totalElements;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        // totalPages is left null when the total is null, the size is null or the size is not
        // positive, which avoids division by zero.
        if (totalElements != null && pageSize != null && pageSize > 0) {
            // Rounds up: 23 items at 10 per page gives (23+9)/10 = 3, and 0 items gives 0.
            this.totalPages = (int) ((totalElements + pageSize - 1) / pageSize);
        }
    }
}
