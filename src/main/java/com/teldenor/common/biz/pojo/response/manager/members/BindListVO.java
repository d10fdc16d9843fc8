/*
 * Row in a member's history of binding to group leaders, with the leader's name and mobile, the
 * binding route and the date.
 */
package com.teldenor.common.biz.pojo.response.manager.members;

import lombok.Data;

/**
 * 会员绑定团长历史
 */
@Data
public class BindListVO {

    private String headName;

    private String headMobile;

    /**
     * 绑定途径
     */
    private String link;

    private String createDate;
}
