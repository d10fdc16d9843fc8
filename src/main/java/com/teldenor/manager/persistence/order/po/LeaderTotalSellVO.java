/*
 * Holds one group leader's sales statistics for a period: identity and contact fields, then total
 * and valid order counts and amounts, then counts of orders by refund state. Each
 * @ApiModelProperty describes a field for the Swagger API model, and @ExcelColumn gives eleven of
 * the fields fixed spreadsheet column numbers 1 to 14, each number used once.
 */
package com.teldenor.manager.persistence.order.po;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("团长销售统计列表-新")
@Data
public class LeaderTotalSellVO {


    //团长ID（长整型）
    @ExcelColumn(col = 1, value = "团长ID")
    @ApiModelProperty(value = "团长ID")
    private Long teamLongId;


    @ApiModelProperty(value = "团长字符串id 退款传这个参数")
    private String teamId;

    //团长编号
    @ExcelColumn(col = 2, value = "团长编号")
    @ApiModelProperty(value = "团长编号")
    private String headNum;

    //注册手机号
    @ExcelColumn(col = 3, value = "注册手机号")
    @ApiModelProperty(value = "注册手机号")
    private String registerMobile;


    /**
     * Unlike registerMobile in column 3, this number has no spreadsheet column.
     */
    @ApiModelProperty(value = "联系电话")
    private String contactMobile;


    //团长姓名
    @ExcelColumn(col = 4, value = "团长姓名")
    @ApiModelProperty(value = "团长姓名")
    private String realName;
    // 支付时间范围
    @ExcelColumn(col = 5, value = "支付时间范围")
    @ApiModelProperty(value = "支付时间范围")
    private String payTimeRange;

    //预计提货时间
    @ExcelColumn(col = 6, value = "提货时间")
    @ApiModelProperty(value = "预计提货时间")
    private String estimatePickupTime;


    /**
     * Held as a Long, not a preformatted String like payTimeRange, and has no column, so column 6
     * is followed by column 7 below.
     */
    @ApiModelProperty(value = "首次开团日期")
    private Long startTime;

    //总订单数量
    @ExcelColumn(col = 7, value = "总订单数量")
    @ApiModelProperty(value = "总订单数量")
    private Integer totalOrderCount;


    //总销售金额
    @ExcelColumn(col = 8, value = "总销售金额")
    @ApiModelProperty(value = "总销售金额")
    private BigDecimal totalSellAmount;


    //有效总订单数量
    @ExcelColumn(col = 9, value = "总有效订单数量")
    @ApiModelProperty(value = "总有效订单数量")
    private Integer validOrderCount;


    //总有效销售金额
    @ExcelColumn(col = 10, value = "总有效销售金额")
    @ApiModelProperty(value = "总有效销售金额")
    private BigDecimal validSellAmount;




    //整单退款成功的订单数量
    @ExcelColumn(col = 11, value = "整单已退款")
    @ApiModelProperty(value = "全退-退款成功订单数量")
    private Integer fullRefundSucceedCount;

    //部分退款成功的订单数量
    @ExcelColumn(col = 12, value = "部分已退款")
    @ApiModelProperty(value = "部分退-退款成功订单数量")
    private Integer partRefundSucceedCount;


    //退款中的订单数量
    @ExcelColumn(col = 13, value = "退款中")
    @ApiModelProperty(value = "退款中订单数量")
    private Integer refundingCount;


    //退款失败的订单数量
    @ExcelColumn(col = 14, value = "退款失败")
    @ApiModelProperty(value = "退款失败订单数量")
    private Integer refundFailCount;

}
