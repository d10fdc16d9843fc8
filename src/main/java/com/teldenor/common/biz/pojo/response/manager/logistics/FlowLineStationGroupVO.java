/*
 * Groups print-order data per flow line: one FlowLineSimpleVO header plus the line's stations and
 * their goods as StationGoodListVO entries.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 流水线打单分组
 */
@ApiModel("流水线打单分组")
@Data
public class FlowLineStationGroupVO {

    @ApiModelProperty(value = "流水线")
    private FlowLineSimpleVO flowLineSimpleVO;

    @ApiModelProperty(value = "工位及其商品")
    private List<StationGoodListVO> stationGoodList;
}
