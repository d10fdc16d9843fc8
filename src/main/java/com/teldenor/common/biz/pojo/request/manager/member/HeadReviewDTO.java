/*
 * Review input for a head application: the edited application as a UserMemberHeadReviewVO, the 1/2
 * result code and the reviewer's opinion.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import com.teldenor.common.biz.pojo.response.members.UserMemberHeadReviewVO;

import lombok.Data;

/**
 * 团长审核：审核结果、意见，以及审核时修改后的申请信息
 */
@Data
public class HeadReviewDTO {

    private UserMemberHeadReviewVO head;

    /**
     * 审核状态 1通过 2不通过
     */
    private Integer auditStatus;

    private String auditView;
}
