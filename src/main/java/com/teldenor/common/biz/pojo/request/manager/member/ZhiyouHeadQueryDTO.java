/*
 * Filter bean for the Zhiyou head list. It covers IDs, company, phones, member type, status, a
 * half-open millisecond upgrade window and names.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 直邮团长列表查询。会员类型 1运营商 0超级会员，类型与状态传 100 表示全部；
 * currentPage 与 pageSize 都传才分页
 */
@Data
public class ZhiyouHeadQueryDTO {

    /**
     * Distinct from headNum further down, which holds the head's number.
     */
    private String headId;

    private String memberNo;

    private String companyName;

    private String operatorTel;

    private String registerMobile;

    /**
     * Takes 1, 0 or 100 as listed above; as an Integer wrapper it can also be null.
     */
    private Integer memberType;

    private Integer status;

    /**
     * 升级时间起（含，毫秒）
     */
    private Long updateGradeBeginTime;

    /**
     * 升级时间止（不含，毫秒）
     */
    private Long updateGradeEndTime;

    private String nickName;

    private String realName;

    private String headNum;

    /**
     * 联系电话
     */
    private String contact;

    private Integer currentPage;

    private Integer pageSize;
}
