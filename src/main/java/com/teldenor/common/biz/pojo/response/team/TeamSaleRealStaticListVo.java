package com.teldenor.common.biz.pojo.response.team;

import com.teldenor.common.currency.annotation.ExcelColumn;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 团长实时销量列表行，ExcelColumn 的 col 决定导出列的顺序
 */
@Data
public class TeamSaleRealStaticListVo {

    /**
     * 日期
     */
    @ExcelColumn(col = 1, value = "日期")
    private String createDate;

    /**
     * 团长姓名
     */
    @ExcelColumn(col = 2, value = "团长姓名")
    private String realName;

    /**
     * 团长分组
     */
    @ExcelColumn(col = 3, value = "团长分组")
    private String headGroupName;

    /**
     * 线路
     */
    @ExcelColumn(col = 4, value = "线路")
    private String headDriverLine;

    /**
     * 团长地址
     */
    @ExcelColumn(col = 5, value = "团长地址")
    private String headAddress;

    /**
     * 有效商品数
     */
    @ExcelColumn(col = 6, value = "商品销售数量")
    private Integer totalGoodCount;

    /**
     * 有效销售金额
     */
    @ExcelColumn(col = 7, value = "销售金额")
    private BigDecimal totalActualAmount;
}
