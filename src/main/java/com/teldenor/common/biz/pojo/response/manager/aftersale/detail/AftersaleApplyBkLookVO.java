/*
 * Assembles the back-office detail view of one after-sales request. The outer class holds the main
 * record with its status, approval and customer service data. Nested AftersaleApplyBkLookChildVO
 * entries hold each order line under the request, AftersaleApplyBkLookExpressVO holds the return
 * shipment, and AftersaleHistoryVO entries hold the negotiation history. All times are millisecond
 * Long values and all codes are raw integers.
 */
package com.teldenor.common.biz.pojo.response.manager.aftersale.detail;

import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.history.AftersaleHistoryVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 后台售后详情：主单、子单、客服备注图片、退货物流与协商记录
 */
@ApiModel("后台售后详情")
@Data
public class AftersaleApplyBkLookVO {

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "售后单号")
    private String afterSaleCode;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "申请人")
    private String applyUserId;

    @ApiModelProperty(value = "团长ID")
    private String leaderId;

    @ApiModelProperty(value = "申请说明")
    private String applyDesc;

    @ApiModelProperty(value = "售后进度状态")
    private Integer status;

    @ApiModelProperty(value = "退款类型")
    private Integer refundType;

    @ApiModelProperty(value = "审批理由")
    private String refunedCase;

    @ApiModelProperty(value = "申请时间（毫秒）")
    private Long createTime;

    @ApiModelProperty(value = "审批时间（毫秒）")
    private Long approveTime;

    @ApiModelProperty(value = "审批人")
    private String approveName;

    @ApiModelProperty(value = "客服备注")
    private String customerRemark;

    @ApiModelProperty(value = "客服备注时间（毫秒）")
    private Long customerRemarkTime;

    /**
     * merchantGetGoodTime right below holds the receipt time that goes with this flag.
     */
    @ApiModelProperty(value = "商家是否已收货 0 否 1 是")
    private Integer hasGetGood;

    @ApiModelProperty(value = "商家收货时间（毫秒）")
    private Long merchantGetGoodTime;

    @ApiModelProperty(value = "客服介入理由")
    private String customerIntoAuditReason;

    /**
     * Each child entry carries the order, product, price and refund data of one order line. The
     * refund amounts of a request are therefore spread across this list and are not held on the
     * outer class.
     */
    @ApiModelProperty(value = "售后子单")
    private List<AftersaleApplyBkLookChildVO> childList;

    /**
     * imgList holds the customer service remark images as a list, while each child's supplierImgs
     * holds its supplier images as a single String.
     */
    @ApiModelProperty(value = "客服备注图片")
    private List<String> imgList;

    /**
     * returnExpress is a single object, not a list, so one return shipment is represented per
     * request.
     */
    @ApiModelProperty(value = "退货物流")
    private AftersaleApplyBkLookExpressVO returnExpress;

    @ApiModelProperty(value = "协商记录")
    private List<AftersaleHistoryVO> historyList;

    /**
     * 售后子单
     */
    @Data
    public static class AftersaleApplyBkLookChildVO {

        @ApiModelProperty(value = "订单ID")
        private String orderId;

        @ApiModelProperty(value = "子订单ID")
        private String orderChildId;

        @ApiModelProperty(value = "商品名称")
        private String title;

        @ApiModelProperty(value = "规格")
        private String skuTitle;

        @ApiModelProperty(value = "商品图片")
        private String picUrl;

        @ApiModelProperty(value = "单价")
        private String price;

        @ApiModelProperty(value = "购买数量")
        private String quantity;

        @ApiModelProperty(value = "退款数量")
        private Integer refundNum;

        @ApiModelProperty(value = "申请退款金额")
        private BigDecimal applyRefunedMoney;

        @ApiModelProperty(value = "实际退款金额")
        private BigDecimal refunedMoney;

        /**
         * Supplier ID and name sit on each line, so the lines of one request may name different
         * suppliers.
         */
        @ApiModelProperty(value = "供应商ID")
        private String supplierId;

        @ApiModelProperty(value = "供应商名称")
        private String supplierName;

        @ApiModelProperty(value = "供应商备注")
        private String supplierDesc;

        @ApiModelProperty(value = "供应商备注图片")
        private String supplierImgs;
    }

    /**
     * 退货物流
     */
    @Data
    public static class AftersaleApplyBkLookExpressVO {

        @ApiModelProperty(value = "物流公司")
        private String expressCompany;

        @ApiModelProperty(value = "物流单号")
        private String expressNo;

        @ApiModelProperty(value = "寄件人手机号")
        private String mobile;

        /**
         * This createTime is when the shipment details were entered, in milliseconds, and is
         * separate from the outer request's createTime.
         */
        @ApiModelProperty(value = "填写时间（毫秒）")
        private Long createTime;
    }
}
