/*
 * Pairs a workstation with the names of its goods. The names arrive joined into one
 * comma-separated string in goodList, not as a list.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 工位及其商品
 */
@ApiModel("工位及其商品")
@Data
public class StationGoodListVO {

    @ApiModelProperty(value = "工位ID")
    private Long stationId;

    @ApiModelProperty(value = "工位人员")
    private String stationName;

    @ApiModelProperty(value = "商品名称，逗号分隔")
    private String goodList;
}
