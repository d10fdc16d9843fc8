/*
 * Create-or-update input for a goods category: a null categoryId means create, and a pid of 0
 * places the category at the top level. Validation requires pid, product line and a non-blank
 * name. Operator and store fields are documented as taken from the logged-in user and store.
 */
package com.teldenor.common.biz.pojo.request.goods.category;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

import javax.validation.constraints.NotNull;

/**
 * 保存商品分类
 */
@ApiModel("保存商品分类")
@Data
public class SaveCategoryDTO {

    @ApiModelProperty("分类ID，为空时新增")
    private Long categoryId;

    @ApiModelProperty("父分类ID，0为一级分类")
    @NotNull(message = "父分类ID不能为空")
    private Long pid;

    @ApiModelProperty("产品线")
    @NotNull(message = "产品线不能为空")
    private Integer goodGroup;

    @ApiModelProperty("分类名称")
    @NotBlank(message = "分类名称不能为空")
    private String name;

    /**
     * 1 enables the category and 0 disables it. No default is applied here.
     */
    @ApiModelProperty("是否启用：1启用，0停用")
    private Integer isEnable;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
