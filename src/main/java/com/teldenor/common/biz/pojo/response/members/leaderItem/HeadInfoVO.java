/*
 * Subordinate head built by a query through the generated constructor, whose argument order
 * follows field order.
 */
package com.teldenor.common.biz.pojo.response.members.leaderItem;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 下级团长，由 HQL 构造
 */
@Data
@AllArgsConstructor
public class HeadInfoVO {

    private String memberId;

    private String avatarUrl;

    private String nickName;

    private String mobile;

    private Long registerTime;
}
