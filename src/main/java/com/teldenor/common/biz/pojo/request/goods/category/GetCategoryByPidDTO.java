/*
 * Asks for the child categories of one parent. A pid of 0 selects the top level, and bean
 * validation rejects a missing pid.
 */
package com.teldenor.common.biz.pojo.request.goods.category;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 按父分类查询子分类
 */
@ApiModel("按父分类查询子分类")
@Data
public class GetCategoryByPidDTO {

    @ApiModelProperty("父分类ID，0为一级分类")
    @NotNull(message = "父分类ID不能为空")
    private Long pid;
}
