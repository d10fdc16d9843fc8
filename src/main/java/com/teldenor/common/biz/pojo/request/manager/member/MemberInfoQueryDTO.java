/*
 * Member list filter by store, member number, names, phones and a half-open millisecond
 * registration window. The paging fields start null.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 会员列表查询，门店传 0 表示不限；currentPage 与 pageSize 都传才分页
 */
@Data
public class MemberInfoQueryDTO {

    private Long storeId;

    /**
     * 会员编号
     */
    private String id;

    private String realName;

    private String registerMobile;

    /**
     * 注册时间起（含，毫秒）
     */
    private Long registerTime1;

    /**
     * 注册时间止（不含，毫秒）
     */
    private Long registerTime2;

    private String nickName;

    private String mobile;

    /**
     * No default page here, unlike the Swagger-annotated queries.
     */
    private Integer currentPage;

    private Integer pageSize;
}
