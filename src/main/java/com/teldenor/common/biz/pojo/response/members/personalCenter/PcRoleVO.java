/*
 * Two role flags for a member, each boxed and null until set.
 */
package com.teldenor.common.biz.pojo.response.members.personalCenter;

import lombok.Data;

/**
 * 会员的团长角色：是否团购团长、是否直邮团长（1是 0否）
 */
@Data
public class PcRoleVO {

    private Integer isHead;

    private Integer isZhiyouHead;
}
