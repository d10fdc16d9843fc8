/*
 * Records which goods sit at which station of a flow line within a storeroom. The first ten fields
 * export as columns 1 to 10 in declaration order. The last four (flowLineNo, flowLineId,
 * stationId, goodSkuId) have no ExcelColumn and appear only in the API.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 流水线工位商品
 */
@ApiModel("流水线工位商品")
@Data
public class FlowLineStationVO {

    /**
     * The record ID is a String, while the linked flow line, station and SKU IDs further down are
     * Long.
     */
    @ExcelColumn(value = "记录ID", col = 1)
    @ApiModelProperty(value = "记录ID")
    private String flowLineStationId;

    @ExcelColumn(value = "仓库ID", col = 2)
    @ApiModelProperty(value = "仓库ID")
    private String storeRoomId;

    @ExcelColumn(value = "商品编码", col = 3)
    @ApiModelProperty(value = "商品编码")
    private String goodNo;

    @ExcelColumn(value = "商品名称", col = 4)
    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ExcelColumn(value = "供应商", col = 5)
    @ApiModelProperty(value = "供应商")
    private String supplierName;

    /**
     * The goods quantity at this station is an Integer count, exported as column 6.
     */
    @ExcelColumn(value = "商品数量", col = 6)
    @ApiModelProperty(value = "商品数量")
    private Integer goodTotal;

    @ExcelColumn(value = "流水线名称", col = 7)
    @ApiModelProperty(value = "流水线名称")
    private String flowLineName;

    @ExcelColumn(value = "工位编码", col = 8)
    @ApiModelProperty(value = "工位编码")
    private String stationNo;

    @ExcelColumn(value = "工位人员", col = 9)
    @ApiModelProperty(value = "工位人员")
    private String stationUserName;

    /**
     * The sort order is Integer here but Long in FlowLineGoodVO.
     */
    @ExcelColumn(value = "商品排序", col = 10)
    @ApiModelProperty(value = "商品排序")
    private Integer goodSort;

    /**
     * From here on the fields identify the line, station and SKU for API callers and never reach
     * the sheet.
     */
    @ApiModelProperty(value = "流水线编码")
    private String flowLineNo;

    @ApiModelProperty(value = "流水线ID")
    private Long flowLineId;

    @ApiModelProperty(value = "工位ID")
    private Long stationId;

    @ApiModelProperty(value = "商品SKU ID")
    private Long goodSkuId;
}
