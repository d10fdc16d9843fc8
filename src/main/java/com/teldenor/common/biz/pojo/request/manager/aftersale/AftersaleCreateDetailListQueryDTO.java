/*
 * Paged query for syncing after-sale details within a creation window and an approval window.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 售后明细同步查询
 */
@ApiModel("售后明细同步查询")
@Data
public class AftersaleCreateDetailListQueryDTO {

    /**
     * Each window is half-open: a record created exactly at startCreateTime is included, and one
     * created exactly at endCreateTime is excluded.
     */
    @ApiModelProperty(value = "售后创建开始时间（毫秒，含）")
    private Long startCreateTime;

    @ApiModelProperty(value = "售后创建结束时间（毫秒，不含）")
    private Long endCreateTime;

    @ApiModelProperty(value = "售后审批开始时间（毫秒，含）")
    private Long startApproveTime;

    @ApiModelProperty(value = "售后审批结束时间（毫秒，不含）")
    private Long endApproveTime;

    @ApiModelProperty(value = "当前页，从1开始")
    private Integer pageIndex;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
