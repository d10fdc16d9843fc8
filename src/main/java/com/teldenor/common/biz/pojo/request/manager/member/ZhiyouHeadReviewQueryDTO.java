/*
 * Filter bean for Zhiyou head applications awaiting review. It covers a half-open application
 * window as Date, review status, names, phones, company and member type.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import java.util.Date;

import lombok.Data;

/**
 * 直邮团长待审核列表查询。会员类型 1运营商 0超级会员，类型与审核状态传 100 表示全部；
 * currentPage 与 pageSize 都传才分页
 */
@Data
public class ZhiyouHeadReviewQueryDTO {

    /**
     * 申请时间起（含）
     */
    private Date createDate1;

    /**
     * 申请时间止（不含）
     */
    private Date createDate2;

    private Integer auditStatus;

    private String realName;

    private String memberNo;

    /**
     * 联系电话
     */
    private String contact;

    private Integer memberType;

    private String operatorTel;

    private String companyName;

    /**
     * Null unless sent; paging happens only when pageSize is also set.
     */
    private Integer currentPage;

    private Integer pageSize;
}
