package com.teldenor.common.biz.pojo.response.members;

import lombok.Data;

/**
 * 团长通知设置，每个门店一条
 */
@Data
public class HeadNoticeVO {

    private Long storeId;

    /**
     * 新订单通知 1开 0关
     */
    private Integer orderNotice;

    /**
     * 到货通知 1开 0关
     */
    private Integer arriveNotice;
}
