/*
 * Serves two uses: querying heads' total sales, and driving a batch refund for heads. The filters
 * cover store, heads, SKU types, order type, payment window, expected pickup day, phone and
 * drivers. refundDesc carries the refund note, and paging starts at pageNum 1 with 10 rows.
 */
package com.teldenor.common.biz.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 团长累计销售查询 / 团长批量退款
 */
@ApiModel("团长累计销售查询")
@Data
public class FrameworkLeaderTotalDTO {

    @ApiModelProperty("商户ID（取当前登录商户）")
    private String sellerId;

    @ApiModelProperty("团长ID列表，为空查全部")
    private List<String> leaderIdList;

    @ApiModelProperty("商品SKU类型列表")
    private List<Integer> skuTypeList;

    /**
     * A String code, so the all value arrives as the text "-1", not a number.
     */
    @ApiModelProperty("订单类型：-1 全部，0 普通，1 类型5，2 类型6")
    private String orderType;

    @ApiModelProperty("支付开始时间 yyyy-MM-dd HH:mm:ss")
    private String payTimeBegin;

    @ApiModelProperty("支付结束时间 yyyy-MM-dd HH:mm:ss")
    private String payTimeEnd;

    /**
     * A day only, with no time part, unlike the payment window.
     */
    @ApiModelProperty("预计提货日期 yyyy-MM-dd")
    private String estimatePickupTime;

    @ApiModelProperty("团长注册手机号")
    private String registerMobile;

    @ApiModelProperty("司机ID列表")
    private List<Long> driverIds;

    @ApiModelProperty("退款说明")
    private String refundDesc;

    @ApiModelProperty("页码")
    private Integer pageNum = 1;

    @ApiModelProperty("每页条数")
    private Integer pageSize = 10;
}
