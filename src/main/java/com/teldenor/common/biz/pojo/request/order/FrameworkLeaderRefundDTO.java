/*
 * Query for heads' total refunds by store, head ID list and register phone, paged from pageNum 1
 * with 10 rows.
 */
package com.teldenor.common.biz.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 团长累计退款查询
 */
@ApiModel("团长累计退款查询")
@Data
public class FrameworkLeaderRefundDTO {

    @ApiModelProperty("商户ID（取当前登录商户）")
    private String sellerId;

    /**
     * No initializer, so the list is null unless sent.
     */
    @ApiModelProperty("团长ID列表，为空查全部")
    private List<String> leaderIdList;

    @ApiModelProperty("团长注册手机号")
    private String registerMobile;

    @ApiModelProperty("页码")
    private Integer pageNum = 1;

    @ApiModelProperty("每页条数")
    private Integer pageSize = 10;
}
