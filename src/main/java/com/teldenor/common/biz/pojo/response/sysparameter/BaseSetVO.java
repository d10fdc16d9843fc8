/*
 * Basic settings response giving the default product area twice: as the raw comma-separated code
 * string and as a list of ID-label pairs.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import com.teldenor.common.biz.pojo.request.IdLabelDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 基础设置
 */
@Data
@ApiModel(value = "基础设置")
public class BaseSetVO {

    @ApiModelProperty(value = "商品默认省份城市编码，逗号分隔")
    private String productDefaultArea;

    @ApiModelProperty(value = "商品默认省份城市")
    private List<IdLabelDTO> productDefaultAreaList;
}
