/*
 * Bundles two lists for bill generation: the drivers that still have orders waiting to be
 * generated, and the flow-line print groups.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 清单生成配置信息
 */
@ApiModel("清单生成配置信息")
@Data
public class GeneratConfigInfoVO {

    @ApiModelProperty(value = "有待生成订单的配送员")
    private List<DriverSimpleVO> driverList;

    @ApiModelProperty(value = "流水线打单分组")
    private List<FlowLineStationGroupVO> flowLineStationGroupList;
}
