/*
 * Member basics. registerTime is a Long rather than a date, and id is separate from the string
 * memberId.
 */
package com.teldenor.common.biz.pojo.response.members;

import lombok.Data;

/**
 * 会员基础信息，id 为会员编号
 */
@Data
public class UserMemberBaseVO {

    private Long id;

    private String memberId;

    private String nickName;

    private String mobile;

    private String avatarUrl;

    private Long registerTime;
}
