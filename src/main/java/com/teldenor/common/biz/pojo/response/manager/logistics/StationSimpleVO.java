/*
 * Minimal workstation bean with only id, code and staff name. It has none of the sort, status and
 * audit fields of StationVO.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 工位（简要）
 */
@ApiModel("工位（简要）")
@Data
public class StationSimpleVO {

    @ApiModelProperty(value = "工位ID")
    private Long stationId;

    @ApiModelProperty(value = "工位编码")
    private String stationNo;

    @ApiModelProperty(value = "工位人员")
    private String stationUserName;
}
