/*
 * Groups a product's spec by attribute type: the type's ID and name, flags for image need and
 * editability, and the attribute values under it as GoodSpecValueVO items. GoodSpecPageVO holds a
 * list of these.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 商品规格（按属性类型分组）
 */
@ApiModel("商品规格")
@Data
public class GoodSpecExtendRuleVO {

    @ApiModelProperty("属性类型ID")
    private Long specTypeId;

    @ApiModelProperty("属性类型名称")
    private String ruleName;

    @ApiModelProperty("属性值是否需要图片：1是，0否")
    private Integer needImg;

    @ApiModelProperty("是否可编辑：1是，0否")
    private Integer isEditable;

    @ApiModelProperty("属性值")
    private List<GoodSpecValueVO> items;
}
