package com.teldenor.common.biz.pojo.response.team;

import lombok.Data;

/**
 * 团长实时销售合计
 */
@Data
public class TeamSummationVo {

    /**
     * 商品销售数量
     */
    private Integer summationGoodCount;

    /**
     * 销售金额
     */
    private String summationActualAmount;

    /**
     * 有订单团长数量
     */
    private Integer hasOrderTeamCount;

    /**
     * 平均客单价
     */
    private String averagePrice;
}
