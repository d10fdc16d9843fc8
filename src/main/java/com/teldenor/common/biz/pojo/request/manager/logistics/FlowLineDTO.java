/*
 * Holds a flow line and its stations so that both can be saved in one request. The nested
 * StationDTO list carries each station's own fields.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 流水线
 */
@ApiModel("流水线")
@Data
public class FlowLineDTO {

    /**
     * Under the stated rule, null or any value of 0 or below is not an edit.
     */
    @ApiModelProperty(value = "流水线ID，大于0时为修改")
    private Long flowLineId;

    @ApiModelProperty(value = "流水线编码")
    private String flowLineNo;

    @ApiModelProperty(value = "流水线名称")
    private String flowLineName;

    @ApiModelProperty(value = "备注")
    private String flowLineRemark;

    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer flowLineStatus;

    @ApiModelProperty(value = "排序")
    private Integer flowLineSort;

    /**
     * Integer category with the two values listed. No default is assigned.
     */
    @ApiModelProperty(value = "类别：1 常规，2 直拣")
    private Integer flowCategory;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;

    /**
     * May be null or empty. Each entry is a StationDTO with its own stationId and flowLineId.
     */
    @ApiModelProperty(value = "工位列表")
    private List<StationDTO> stationList;
}
