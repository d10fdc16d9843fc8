/*
 * Saves where and to whom a goods item may be sold: included regions, leader groups and excluded
 * regions, each a list of IdLabelDTO, plus the logged-in operator.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import com.teldenor.common.biz.pojo.request.IdLabelDTO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 保存商品售卖规则
 */
@ApiModel("保存商品售卖规则")
@Data
public class CommunitySalesRulesDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("售卖区域（快递到家商品为配送区域）")
    private List<IdLabelDTO> cityValues;

    @ApiModelProperty("团长分组")
    private List<IdLabelDTO> memberValue;

    /**
     * 1 marks memberValue as a whitelist; 0 means it is not one.
     */
    @ApiModelProperty("团长分组是否白名单：1是，0否")
    private Integer isWhite;

    @ApiModelProperty("排除区域")
    private List<IdLabelDTO> excludedAreas;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
