/*
 * Groups a leader's head profile, the member's base data and the count of bound members into one
 * response.
 */
package com.teldenor.common.biz.pojo.response.manager.members;

import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;

import lombok.Data;

/**
 * 团长信息：团长资料、会员基础信息与绑定的会员数
 */
@Data
public class HeadInfoVO {

    private UserMemberHeadVO head;

    private UserMemberBaseVO base;

    private Integer memberCount;
}
