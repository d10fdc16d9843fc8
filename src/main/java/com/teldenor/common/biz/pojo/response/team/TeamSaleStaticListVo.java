package com.teldenor.common.biz.pojo.response.team;

import com.teldenor.common.currency.annotation.ExcelColumn;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 团长销售统计列表行，ExcelColumn 的 col 决定导出列的顺序
 */
@Data
public class TeamSaleStaticListVo {

    /**
     * 团长ID
     */
    @ExcelColumn(col = 1, value = "团长ID")
    private Long teamLongId;

    /**
     * 团长会员ID
     */
    private String teamId;

    /**
     * 团长编号
     */
    @ExcelColumn(col = 2, value = "团长编号")
    private String headNum;

    /**
     * 团长姓名
     */
    @ExcelColumn(col = 3, value = "团长姓名")
    private String realName;

    /**
     * 注册手机号
     */
    @ExcelColumn(col = 4, value = "注册手机号")
    private String registerMobile;

    /**
     * 联系手机号
     */
    @ExcelColumn(col = 5, value = "联系手机号")
    private String contactMobile;

    /**
     * 团长分组
     */
    @ExcelColumn(col = 6, value = "团长分组")
    private String headGroupName;

    /**
     * 线路
     */
    @ExcelColumn(col = 7, value = "线路")
    private String headDriverLine;

    /**
     * 团长地址
     */
    @ExcelColumn(col = 8, value = "团长地址")
    private String headAddress;

    /**
     * 统计日期
     */
    @ExcelColumn(col = 9, value = "日期")
    private String createDate;

    /**
     * 0 普通团购商品，1 邮寄商品
     */
    private Integer orderType;

    /**
     * 总订单数
     */
    @ExcelColumn(col = 10, value = "总订单数量")
    private Integer totalOrderCount;

    /**
     * 总商品数
     */
    @ExcelColumn(col = 11, value = "总商品数量")
    private Integer totalGoodCount;

    /**
     * 总销售金额
     */
    @ExcelColumn(col = 12, value = "总销售金额")
    private BigDecimal totalActualAmount;

    /**
     * 有效订单数
     */
    @ExcelColumn(col = 13, value = "有效订单数量")
    private Integer effectiveOrderCount;

    /**
     * 有效商品数
     */
    @ExcelColumn(col = 14, value = "有效商品数量")
    private Integer effectiveGoodCount;

    /**
     * 有效销售金额
     */
    @ExcelColumn(col = 15, value = "有效销售金额")
    private BigDecimal effectiveActualAmount;

    /**
     * 首次开团时间
     */
    @ExcelColumn(col = 16, value = "首次开团时间")
    private String startTime;

    /**
     * 退款状态
     */
    private Integer refundStatus;

    /**
     * 退款状态说明
     */
    @ExcelColumn(col = 17, value = "退款状态")
    private String refundStatusDetail;
}
