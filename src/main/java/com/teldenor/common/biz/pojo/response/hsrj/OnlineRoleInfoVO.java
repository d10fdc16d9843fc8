/*
 * Carries a member's operator user ID and operations center ID as two Long values.
 */
package com.teldenor.common.biz.pojo.response.hsrj;

import lombok.Data;

/**
 * 会员在线上平台的角色：所属运营商的线上用户ID，以及所属运营中心
 */
@Data
public class OnlineRoleInfoVO {

    private Long operator;

    private Long companyId;
}
