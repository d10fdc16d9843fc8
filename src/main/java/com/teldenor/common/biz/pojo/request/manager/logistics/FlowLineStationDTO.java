/*
 * Places one goods SKU on a station of a flow line in a warehouse, with its display order and the
 * operator making the change.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 流水线工位商品
 */
@ApiModel("流水线工位商品")
@Data
public class FlowLineStationDTO {

    /**
     * The record ID is the SKU ID here. By the stated rule, null or a value of 0 or below is not
     * an edit.
     */
    @ApiModelProperty(value = "记录ID（商品SKU ID），大于0时为修改")
    private Long flowLineStationId;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "流水线ID")
    private Long flowLineId;

    @ApiModelProperty(value = "工位ID")
    private Long stationId;

    @ApiModelProperty(value = "商品SKU ID")
    private Long goodSkuId;

    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ApiModelProperty(value = "商品编码")
    private String goodNo;

    /**
     * Integer with no default or bound.
     */
    @ApiModelProperty(value = "商品排序")
    private Integer goodSort;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
