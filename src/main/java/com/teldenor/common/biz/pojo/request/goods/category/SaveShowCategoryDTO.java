/*
 * Create-or-update input for the categories a store shows on one product line, where a null id
 * creates a new record. categoryList packs several category ids into one comma-separated string,
 * which consumers must split. Operator and store come from the login.
 */
package com.teldenor.common.biz.pojo.request.goods.category;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 保存商户的展示分类
 */
@ApiModel("保存展示分类")
@Data
public class SaveShowCategoryDTO {

    @ApiModelProperty("展示分类ID，为空时新增")
    private Long id;

    @ApiModelProperty("产品线")
    @NotNull(message = "产品线不能为空")
    private Integer goodGroup;

    @ApiModelProperty("展示的分类ID，逗号分隔，如 3,5")
    private String categoryList;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
