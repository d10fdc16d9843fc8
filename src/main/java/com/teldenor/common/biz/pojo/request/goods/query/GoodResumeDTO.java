/*
 * Reopens sales for a goods item with a new sales window and an optional display window.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 重新开团
 */
@ApiModel("重新开团")
@Data
public class GoodResumeDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    /**
     * Two epoch-millisecond values, start first and end second.
     */
    @ApiModelProperty("新的销售时间[开始, 结束]（毫秒）")
    private List<Long> goodsSalesTimes;

    @ApiModelProperty("新的展示时间[开始, 结束]（毫秒），可为空")
    private List<Long> goodsShowTimes;
}
