/*
 * Slim head entry inside a group. The generated constructor takes six Strings in declaration
 * order, so swapped arguments compile without warning.
 */
package com.teldenor.common.biz.pojo.response.members;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 分组里的团长
 */
@Data
@AllArgsConstructor
public class HeadSlimVO {

    /**
     * 团长ID（u_user_member_head.id）
     */
    private String id;

    private String memberId;

    private String headNum;

    private String realName;

    /**
     * 注册手机号
     */
    private String mobile;

    private String community;
}
