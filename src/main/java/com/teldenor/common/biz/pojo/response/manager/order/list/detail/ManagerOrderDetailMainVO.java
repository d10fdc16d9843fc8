/*
 * Full admin view of one order. It holds the header, status codes with their display text, the
 * buyer, seller and leader ids, the total, times as text, express data, the nested receiving
 * address and goods lines, leader address fields and the recommending leader's name. It repeats
 * every field of ManagerOrderListPageMainVO and adds only recommendLeaderRealName, with no shared
 * parent, so a change to either must be copied to the other by hand.
 */
package com.teldenor.common.biz.pojo.response.manager.order.list.detail;

import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerOrderDetailMainAddressVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情
 */
@ApiModel("订单详情")
@Data
public class ManagerOrderDetailMainVO {

    @ApiModelProperty("订单ID")
    private String id;

    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("订单类型：1 社区团购，2 邮寄")
    private Integer orderType;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    @ApiModelProperty("订单状态描述")
    private String orderStatusStr;

    @ApiModelProperty("支付状态")
    private Integer payStatus;

    @ApiModelProperty("退款状态：0 未退款，1 全部退款，2 部分退款")
    private Integer retiredStatus;

    @ApiModelProperty("买家ID")
    private String buyerId;

    @ApiModelProperty("买家昵称")
    private String nickname;

    @ApiModelProperty("商户ID")
    private String sellerId;

    @ApiModelProperty("团长ID")
    private String leaderId;

    /**
     * BigDecimal total, so compare it with compareTo, because equals also checks scale.
     */
    @ApiModelProperty("订单金额")
    private BigDecimal orderAmount;

    @ApiModelProperty("下单时间")
    private String orderTime;

    @ApiModelProperty("支付时间")
    private String payTime;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("订单来源")
    private String sourceStr;

    @ApiModelProperty("快递公司")
    private String expressCompany;

    @ApiModelProperty("快递单号")
    private String expressNumber;

    @ApiModelProperty("快递备注")
    private String expressNote;

    @ApiModelProperty("收货地址")
    private ManagerOrderDetailMainAddressVO deliveryAddress;

    /**
     * Goods lines, each with its own refund status and a commission list that initCommission fills
     * in by role.
     */
    @ApiModelProperty("订单明细")
    private List<ManagerOrderDetailChildVO> detailsList;

    @ApiModelProperty("团长姓名")
    private String leaderRealName;

    @ApiModelProperty("团长电话")
    private String leaderMobile;

    @ApiModelProperty("团长省")
    private String leaderProvinceName;

    @ApiModelProperty("团长市")
    private String leaderCityName;

    @ApiModelProperty("团长区")
    private String leaderAreaName;

    @ApiModelProperty("团长地址")
    private String leaderAddress;

    @ApiModelProperty("团长小区")
    private String leaderHouseName;

    /**
     * The one field the list bean lacks, so list views cannot show the recommender.
     */
    @ApiModelProperty("推荐团长姓名")
    private String recommendLeaderRealName;
}
