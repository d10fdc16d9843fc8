/*
 * Describes one order line in an order center listing: the product, parent product, SKU and
 * supplier it refers to, quantity and prices, refund state, pickup time and commission entries. It
 * is the element type of FrameworkOrderListPageMainVO.detailsList. It mirrors
 * FrameworkOrderDetailPageChildVO field for field and shares the same commission entry type.
 */
package com.teldenor.common.biz.pojo.response.third.framework.order.list;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单中心订单列表明细
 */
@ApiModel("订单中心订单列表明细")
@Data
public class FrameworkOrderListPageChildVO {

    @ApiModelProperty(value = "订单明细ID")
    private String id;

    @ApiModelProperty(value = "业务类型，见 ThirdFrameworkOrderBusinessTypeEnum")
    private Integer businessType;

    @ApiModelProperty(value = "商品类型，见 GoodTypeEnum")
    private Integer skuType;

    @ApiModelProperty(value = "商品ID")
    private String commodityId;

    @ApiModelProperty(value = "团购父商品ID")
    private String parentCommodityId;

    @ApiModelProperty(value = "规格ID")
    private String skuId;

    @ApiModelProperty(value = "供应商ID")
    private String supplierId;

    @ApiModelProperty(value = "商品名称")
    private String title;

    @ApiModelProperty(value = "规格名称")
    private String skuTitle;

    @ApiModelProperty(value = "商品图片")
    private String picUrl;

    /**
     * An Integer wrapper, so an unset quantity is null rather than 0, and arithmetic with price
     * must check for that.
     */
    @ApiModelProperty(value = "购买数量")
    private Integer quantity;

    @ApiModelProperty(value = "售价")
    private BigDecimal price;

    @ApiModelProperty(value = "成本价")
    private BigDecimal costPrice;

    @ApiModelProperty(value = "团购父规格成本价")
    private BigDecimal corpOriginalPrice;

    @ApiModelProperty(value = "实付金额")
    private BigDecimal actualAmount;

    @ApiModelProperty(value = "优惠金额")
    private BigDecimal promotionFee;

    @ApiModelProperty(value = "退款状态")
    private Integer retiredStatus;

    @ApiModelProperty(value = "预计提货时间 yyyy-MM-dd HH:mm:ss")
    private String estimatePickupTime;

    /**
     * Each entry gives one role's commission for this line as string amount and rate; the list
     * itself can be null or empty.
     */
    @ApiModelProperty(value = "分佣")
    private List<FrameworkOrderListPageChildCommissionVO> commissionList;
}
