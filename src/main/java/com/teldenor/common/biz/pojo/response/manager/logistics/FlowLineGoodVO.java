/*
 * Represents one goods entry on a flow line, exported as seven columns in field order.
 * @Accessors(chain = true) makes Lombok setters return this, so a row can be built as new
 * FlowLineGoodVO().setGoodNo(a).setGoodName(b) and so on.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 流水线商品
 */
@ApiModel("流水线商品")
@Data
@Accessors(chain = true)
public class FlowLineGoodVO {

    @ExcelColumn(value = "商品ID", col = 1)
    @ApiModelProperty(value = "商品ID")
    private String goodNo;

    @ExcelColumn(value = "商品名称", col = 2)
    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ExcelColumn(value = "流水线名称", col = 3)
    @ApiModelProperty(value = "流水线名称")
    private String flowLineName;

    @ExcelColumn(value = "工位编码", col = 4)
    @ApiModelProperty(value = "工位编码")
    private String stationNo;

    /**
     * The sort order is Long here, whereas FlowLineStationVO holds goodSort as an Integer.
     */
    @ExcelColumn(value = "商品排序", col = 5)
    @ApiModelProperty(value = "商品排序")
    private Long goodSort;

    @ExcelColumn(value = "商品数量", col = 6)
    @ApiModelProperty(value = "商品数量")
    private Integer goodBuyNum;

    @ExcelColumn(value = "仓库ID", col = 7)
    @ApiModelProperty(value = "仓库ID")
    private String storeRoomId;
}
