/*
 * Head group list filter by id, name, store and a half-open grouping-time window.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import java.util.Date;

import lombok.Data;

/**
 * 团长分组列表查询，currentPage 与 pageSize 都传才分页
 */
@Data
public class HeadGroupQueryDTO {

    /**
     * A String here, although HeadGroupEditDTO uses a Long id.
     */
    private String id;

    private String name;

    /**
     * 分组时间起（含）
     */
    private Date updateDate1;

    /**
     * 分组时间止（不含）
     */
    private Date updateDate2;

    private Long storeId;

    private Integer currentPage;

    private Integer pageSize;
}
