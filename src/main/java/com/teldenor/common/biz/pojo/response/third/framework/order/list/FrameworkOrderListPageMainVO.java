/*
 * Represents one order row in an order center listing page. It covers identity and type; order,
 * payment and refund status; the seller, leader and buyer; times as formatted strings; amounts and
 * payment data; express shipping data; the delivery address; and the order lines.
 * FrameworkOrderListPageVO holds a list of these. It reuses the detail package's address type and
 * has the same fields as FrameworkOrderDetailPageMainVO, except that its lines are
 * FrameworkOrderListPageChildVO.
 */
package com.teldenor.common.biz.pojo.response.third.framework.order.list;

import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailMainAddressVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单中心订单列表
 */
@ApiModel("订单中心订单列表")
@Data
public class FrameworkOrderListPageMainVO {

    @ApiModelProperty(value = "订单ID")
    private String id;

    @ApiModelProperty(value = "订单编号")
    private String orderNo;

    /**
     * Only the value 1 marks community group buying; any other value counts as direct mail.
     */
    @ApiModelProperty(value = "订单类型：1 社区团购，其它 直邮")
    private Integer orderType;

    @ApiModelProperty(value = "订单状态，见 ThirdFrameworkOrderStatusEnum")
    private Integer orderStatus;

    /**
     * Display text that accompanies orderStatus; the two are separate fields, and nothing here
     * keeps them in step.
     */
    @ApiModelProperty(value = "订单状态描述")
    private String orderStatusStr;

    @ApiModelProperty(value = "支付状态：0 待支付，1 已支付")
    private Integer payStatus;

    @ApiModelProperty(value = "退款状态：0 未退，1 全退，2 部分退")
    private Integer retiredStatus;

    @ApiModelProperty(value = "商户ID")
    private String sellerId;

    @ApiModelProperty(value = "团长ID")
    private String leaderId;

    @ApiModelProperty(value = "买家ID")
    private String buyerId;

    @ApiModelProperty(value = "买家昵称")
    private String nickname;

    @ApiModelProperty(value = "买家手机号")
    private String mobile;

    /**
     * Times arrive as already formatted text; the yyyy-MM-dd HH:mm:ss pattern is fixed width with
     * the largest unit first, so plain string comparison orders them correctly.
     */
    @ApiModelProperty(value = "下单时间 yyyy-MM-dd HH:mm:ss")
    private String orderTime;

    @ApiModelProperty(value = "支付时间 yyyy-MM-dd HH:mm:ss")
    private String payTime;

    @ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount;

    @ApiModelProperty(value = "支付流水号")
    private String payNo;

    @ApiModelProperty(value = "支付方式")
    private String payWay;

    @ApiModelProperty(value = "订单留言")
    private String remark;

    @ApiModelProperty(value = "订单来源")
    private String sourceStr;

    @ApiModelProperty(value = "快递公司")
    private String expressCompany;

    @ApiModelProperty(value = "快递单号")
    private String expressNumber;

    @ApiModelProperty(value = "快递备注")
    private String expressNote;

    @ApiModelProperty(value = "收货地址")
    private FrameworkOrderDetailMainAddressVO deliveryAddress;

    @ApiModelProperty(value = "订单明细")
    private List<FrameworkOrderListPageChildVO> detailsList;
}
