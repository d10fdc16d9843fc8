/*
 * Pairs a region's Long ID with its display name for logistics screens, using Lombok-generated
 * accessors.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 区域
 */
@ApiModel("区域")
@Data
public class AreaVO {

    @ApiModelProperty(value = "区域ID")
    private Long areaId;

    @ApiModelProperty(value = "区域名称")
    private String areaName;
}
