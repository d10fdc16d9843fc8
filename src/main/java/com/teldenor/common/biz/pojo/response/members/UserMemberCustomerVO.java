/*
 * Links a member to its two kinds of bound head. headId and fakeHeadId are independent fields.
 */
package com.teldenor.common.biz.pojo.response.members;

import lombok.Data;

/**
 * 会员绑定的团长
 */
@Data
public class UserMemberCustomerVO {

    private Long id;

    private String memberId;

    /**
     * 团购团长会员ID
     */
    private String headId;

    /**
     * 直邮团长会员ID
     */
    private String fakeHeadId;
}
