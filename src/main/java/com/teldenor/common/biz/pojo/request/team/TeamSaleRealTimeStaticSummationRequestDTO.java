package com.teldenor.common.biz.pojo.request.team;

import lombok.Data;

/**
 * 团长实时销售合计查询条件
 */
@Data
public class TeamSaleRealTimeStaticSummationRequestDTO {

    /**
     * 门店ID，由登录信息填入
     */
    private String storeId;

    /**
     * 团长编号
     */
    private String headNum;

    /**
     * 团长姓名
     */
    private String teamName;

    /**
     * 注册手机号
     */
    private String registerMobile;

    /**
     * 线路
     */
    private String headDriverLine;

    /**
     * 开始时间(毫秒)，按整天
     */
    private Long startDateTime;

    /**
     * 结束时间(毫秒)，按整天
     */
    private Long endDateTime;
}
