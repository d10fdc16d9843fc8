/*
 * Filter bean for the back-office order list. It covers store, order number and status, head,
 * windows for ordering, paying and finishing, and delivery mode and style, paged from pageNum 1
 * with 10 rows.
 */
package com.teldenor.common.biz.pojo.request.manager.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 后台订单列表查询。时间均为毫秒时间戳字符串。
 */
@ApiModel("订单列表查询")
@Data
public class ManagerOrderListQueryDTO {

    @ApiModelProperty("商户ID（取当前登录商户）")
    private String sellerId;

    @ApiModelProperty("订单号")
    private String orderNo;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    @ApiModelProperty("团长ID")
    private String leaderId;

    @ApiModelProperty("下单开始时间")
    private String beginTime;

    @ApiModelProperty("下单结束时间")
    private String endTime;

    @ApiModelProperty("支付开始时间")
    private String payBeginTime;

    @ApiModelProperty("支付结束时间")
    private String payEndTime;

    @ApiModelProperty("完成开始时间")
    private String finishedBeginTime;

    @ApiModelProperty("完成结束时间")
    private String finishedEndTime;

    /**
     * The mode is a text label, while distributionStyle is its 1/2 code. The bean does not tie the
     * two together, so they can disagree.
     */
    @ApiModelProperty("配送方式：自提 / 邮寄")
    private String distributionMode;

    @ApiModelProperty("配送类型：1 自提，2 邮寄")
    private Integer distributionStyle;

    /**
     * Named pageNum, not currentPage.
     */
    @ApiModelProperty("页码")
    private Integer pageNum = 1;

    @ApiModelProperty("每页条数")
    private Integer pageSize = 10;
}
