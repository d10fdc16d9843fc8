/*
 * Models one spreadsheet row of the goods export. It has 22 fields, each annotated with
 * ExcelColumn col 1 to 22 in declaration order and a matching Swagger description. Almost every
 * value is a String, so prices, flags and times arrive already formatted. Only sales (Integer) and
 * stock (Long) stay numeric.
 */
package com.teldenor.common.biz.pojo.response.manager.goods;

import com.teldenor.common.currency.annotation.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 导出的商品列表（Excel一行）
 */
@ApiModel("导出的商品列表")
@Data
public class MgrGoodsExportVO {

    @ApiModelProperty("商品ID")
    @ExcelColumn(col = 1, value = "商品ID")
    private String goodId;

    @ApiModelProperty("商品标题")
    @ExcelColumn(col = 2, value = "商品标题")
    private String title;

    @ApiModelProperty("商品短标题")
    @ExcelColumn(col = 3, value = "商品短标题")
    private String shortTitle;

    @ApiModelProperty("商品编码")
    @ExcelColumn(col = 4, value = "商品编码")
    private String goodCode;

    @ApiModelProperty("分类")
    @ExcelColumn(col = 5, value = "分类")
    private String categoryName;

    @ApiModelProperty("供应商ID")
    @ExcelColumn(col = 6, value = "供应商ID")
    private String supplierId;

    @ApiModelProperty("状态")
    @ExcelColumn(col = 7, value = "状态")
    private String statusName;

    /**
     * The header reads plain sale price, but for the head back office this column carries the
     * group price, as its description states.
     */
    @ApiModelProperty("售价（总后台为集团价）")
    @ExcelColumn(col = 8, value = "售价")
    private String price;

    /**
     * Shipping price applies to head back-office goods only, according to its description.
     */
    @ApiModelProperty("出货价（总后台商品）")
    @ExcelColumn(col = 9, value = "出货价")
    private String outPrice;

    @ApiModelProperty("成本价")
    @ExcelColumn(col = 10, value = "成本价")
    private String costPrice;

    @ApiModelProperty("原价")
    @ExcelColumn(col = 11, value = "原价")
    private String originalPrice;

    @ApiModelProperty("销量")
    @ExcelColumn(col = 12, value = "销量")
    private Integer sales;

    @ApiModelProperty("库存")
    @ExcelColumn(col = 13, value = "库存")
    private Long stock;

    @ApiModelProperty("集客佣金")
    @ExcelColumn(col = 14, value = "集客佣金")
    private String justCommission;

    @ApiModelProperty("推客佣金")
    @ExcelColumn(col = 15, value = "推客佣金")
    private String recommandCommission;

    /**
     * The group-goods flag is a String, so the sheet shows a text label rather than a numeric
     * code.
     */
    @ApiModelProperty("是否集团商品")
    @ExcelColumn(col = 16, value = "是否集团商品")
    private String isCenter;

    /**
     * All merchants the goods were copied to are packed into this single String cell.
     */
    @ApiModelProperty("复制到的商户")
    @ExcelColumn(col = 17, value = "复制到的商户")
    private String stores;

    /**
     * The four time columns run show begin, show end, sales begin and sales end. They are text
     * here, whereas MgrGoodsListVO keeps the same times as millisecond Longs.
     */
    @ApiModelProperty("展示开始时间")
    @ExcelColumn(col = 18, value = "展示开始时间")
    private String goodsShowBeginTime;

    @ApiModelProperty("展示结束时间")
    @ExcelColumn(col = 19, value = "展示结束时间")
    private String goodsShowEndTime;

    @ApiModelProperty("销售开始时间")
    @ExcelColumn(col = 20, value = "销售开始时间")
    private String goodsSalesBeginTime;

    @ApiModelProperty("销售结束时间")
    @ExcelColumn(col = 21, value = "销售结束时间")
    private String goodsSalesEndTime;

    @ApiModelProperty("创建时间")
    @ExcelColumn(col = 22, value = "创建时间")
    private String createTime;
}
