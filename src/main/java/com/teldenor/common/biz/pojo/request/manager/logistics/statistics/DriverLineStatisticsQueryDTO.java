/*
 * Query input for per-line delivery-point statistics, filtered by store room, bill creation window
 * and driver name. Paging runs from pageIndex 1 with 10 rows.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics.statistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 线路配送点数统计查询
 */
@ApiModel("线路配送点数统计查询")
@Data
public class DriverLineStatisticsQueryDTO {

    /**
     * Named pageIndex, not currentPage as in the other paged queries.
     */
    @ApiModelProperty(value = "当前页，从1开始")
    private Integer pageIndex = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    /**
     * A millisecond value held as text, so it must be parsed to a number before use.
     */
    @ApiModelProperty(value = "清单创建开始时间（毫秒）")
    private String billStartCreateTime;

    @ApiModelProperty(value = "清单创建结束时间（毫秒）")
    private String billEndCreateTime;

    @ApiModelProperty(value = "配送员姓名")
    private String driverName;
}
