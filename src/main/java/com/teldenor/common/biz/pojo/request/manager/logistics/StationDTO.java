/*
 * One station of a flow line, with its code, staff, status and order. It can be saved alone or
 * nested in FlowLineDTO.stationList.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 工位
 */
@ApiModel("工位")
@Data
public class StationDTO {

    /**
     * By the stated rule, null or any value of 0 or below is not an edit.
     */
    @ApiModelProperty(value = "工位ID，大于0时为修改")
    private Long stationId;

    @ApiModelProperty(value = "流水线ID")
    private Long flowLineId;

    @ApiModelProperty(value = "工位编码")
    private String stationNo;

    @ApiModelProperty(value = "工位人员")
    private String stationUserName;

    @ApiModelProperty(value = "备注")
    private String stationRemark;

    /**
     * Integer status with two values; no default.
     */
    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer stationStatus;

    @ApiModelProperty(value = "排序")
    private Integer stationSort;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
