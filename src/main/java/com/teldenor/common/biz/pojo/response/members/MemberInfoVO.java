/*
 * Gathers a member's profile, store, bound group-buying head, bound direct-mail head and the role
 * flags in roles. registerTime is a Long, unlike the text time in the export row. roles is a
 * nested object and stays null until it is set.
 */
package com.teldenor.common.biz.pojo.response.members;

import com.teldenor.common.biz.pojo.response.members.personalCenter.PcRoleVO;

import lombok.Data;

/**
 * 会员信息（会员、所在门店与绑定的团长）
 */
@Data
public class MemberInfoVO {

    /**
     * 会员编号
     */
    private Long id;

    private Long storeId;

    private String memberId;

    private String nickName;

    private String realName;

    private String registerMobile;

    private Long registerTime;

    private String mobile;

    private String province;

    private String city;

    private String district;

    private String address;

    private String community;

    private String headName;

    private String headMobile;

    /**
     * 绑定的直邮团长会员ID
     */
    private String fakeHeadId;

    private String fakeHeadNickName;

    private String fakeHeadRegisterMobile;

    private PcRoleVO roles;
}
