/*
 * Filter bean for head applications awaiting review. It filters by store, city code, head type, a
 * half-open application-time window, review status and text fields, and the paging fields start
 * null.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import java.util.Date;

import lombok.Data;

/**
 * 团长待审核列表查询。团长类型、审核状态传 100 表示全部；currentPage 与 pageSize 都传才分页
 */
@Data
public class HeadReviewQueryDTO {

    private Long storeId;

    private Integer cityCode;

    /**
     * 团长类型（是否虚拟团长）
     */
    private Integer headType;

    /**
     * 申请时间起（含）
     */
    private Date createDate1;

    /**
     * 申请时间止（不含）
     */
    private Date createDate2;

    /**
     * 100 means every status, alongside the pass code 1 and fail code 2 that HeadReviewDTO uses.
     */
    private Integer auditStatus;

    private String memberNo;

    private String mobile;

    private String nickName;

    private String realName;

    private Integer currentPage;

    private Integer pageSize;
}
