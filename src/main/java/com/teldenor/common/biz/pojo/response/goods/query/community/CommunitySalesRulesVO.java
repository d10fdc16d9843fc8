/*
 * Gathers a product's sales rules: sales areas, leader groups and excluded areas as ID-label
 * pairs, and a flag telling whether the leader groups form an allow list. The product ID is
 * carried as a String here.
 */
package com.teldenor.common.biz.pojo.response.goods.query.community;

import com.teldenor.common.biz.pojo.request.IdLabelDTO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 商品售卖规则
 */
@ApiModel("商品售卖规则")
@Data
public class CommunitySalesRulesVO {

    @ApiModelProperty("商品ID")
    private String goodId;

    @ApiModelProperty("商品编码")
    private String goodCode;

    @ApiModelProperty("售卖区域（快递到家商品为配送区域）")
    private List<IdLabelDTO> cityValues;

    @ApiModelProperty("团长分组")
    private List<IdLabelDTO> memberValue;

    @ApiModelProperty("团长分组是否白名单：1是，0否")
    private Integer isWhite;

    @ApiModelProperty("排除区域")
    private List<IdLabelDTO> excludedAreas;
}
