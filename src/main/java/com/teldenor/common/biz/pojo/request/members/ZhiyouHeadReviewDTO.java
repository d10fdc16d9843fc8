/*
 * Review input for a Zhiyou head application, with the same shape as HeadReviewDTO: the edited
 * application, the 1/2 result code and the opinion.
 */
package com.teldenor.common.biz.pojo.request.members;

import com.teldenor.common.biz.pojo.response.members.UserMemberHeadReviewVO;

import lombok.Data;

/**
 * 直邮团长审核：审核结果、意见，以及审核时修改后的申请信息
 */
@Data
public class ZhiyouHeadReviewDTO {

    private UserMemberHeadReviewVO head;

    /**
     * 审核状态 1通过 2不通过
     */
    private Integer auditStatus;

    private String auditView;
}
