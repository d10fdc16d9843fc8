/*
 * Id and display name of a region or leader group. parentId links a node to its parent so a tree
 * can be built, and provinces use 0.
 */
package com.teldenor.common.biz.pojo.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ID与名称（省市区域、团长分组）
 */
@ApiModel("ID与名称")
@Data
public class IdLabelDTO {

    @ApiModelProperty("区域/分组ID")
    private Integer id;

    @ApiModelProperty("名称")
    private String label;

    @ApiModelProperty("父级ID，省份为0")
    private Integer parentId;
}
