package com.teldenor.common.biz.pojo.request.team;

import lombok.Data;

/**
 * 批量退款的一个团长及其统计日期
 */
@Data
public class RefundMessage {

    /**
     * 团长会员ID
     */
    private String teamId;

    /**
     * 统计日期 yyyy-MM-dd
     */
    private String createDate;
}
