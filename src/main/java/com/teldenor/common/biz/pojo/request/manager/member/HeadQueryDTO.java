/*
 * Filter bean for the head list. It covers store, region codes, a millisecond window for becoming
 * a head, status, many text fields and a noGroup switch. The paging fields have no defaults here.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 团长列表查询。状态、是否虚拟传 100 表示全部；门店与省市区传 0 表示不限；
 * currentPage 与 pageSize 都传才分页
 */
@Data
public class HeadQueryDTO {

    /**
     * Long wrapper: 0 lifts the store filter, and null is also possible.
     */
    private Long storeId;

    /**
     * 区县行政编码，传了则按它覆盖省市区
     */
    private Integer adcode;

    private Integer province;

    private Integer city;

    private Integer district;

    /**
     * 成为团长时间起（含，毫秒）
     */
    private Long auditTime1;

    /**
     * 成为团长时间止（不含，毫秒）
     */
    private Long auditTime2;

    /**
     * 100 selects every status; any other value filters by that status.
     */
    private Integer status;

    private String memberId;

    /**
     * 会员编号
     */
    private String memberNo;

    private String recommendHeadId;

    private String headNum;

    private String registerMobile;

    private String mobile;

    private String groupName;

    private String driverName;

    private String realName;

    private String community;

    private Integer isVirtual;

    private String nickName;

    /**
     * 只查未分组的团长
     */
    private boolean noGroup;

    /**
     * Null by default, unlike the queries that start at page 1. If both paging fields are left
     * unset, the list is not paged.
     */
    private Integer currentPage;

    private Integer pageSize;
}
