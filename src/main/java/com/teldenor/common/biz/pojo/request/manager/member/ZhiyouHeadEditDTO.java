/*
 * Edit input for a Zhiyou head, keyed by memberId, with name, phone, head number, weixin, and the
 * operator's ID and name.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 直邮团长编辑，按 memberId 修改
 */
@Data
public class ZhiyouHeadEditDTO {

    private String memberId;

    private String realName;

    private String mobile;

    private String headNum;

    private String weixin;

    /**
     * 操作人
     */
    private String userId;

    private String userName;
}
