/*
 * Carries the basic fields of one good for a save: create when goodId is null, otherwise update.
 * Prices are BigDecimal and time windows are lists of epoch milliseconds. Operator and merchant
 * fields come from the login rather than the form.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 保存商品基本信息
 */
@ApiModel("保存商品基本信息")
@Data
public class GoodsSaveDTO {

    @ApiModelProperty("商品ID，为空时新增")
    private Long goodId;

    @ApiModelProperty("产品线（按登录商户设置）")
    private Integer goodGroup;

    @ApiModelProperty("商品类型：见GoodTypeEnum")
    private Integer type;

    @ApiModelProperty("商品状态：见GoodStatusEnum")
    private Integer status;

    @ApiModelProperty("商品标题")
    private String title;

    @ApiModelProperty("商品短标题")
    private String shortTitle;

    @ApiModelProperty("商品编码")
    private String goodCode;

    @ApiModelProperty("供应商ID")
    private Long supplierId;

    @ApiModelProperty("二级分类ID")
    private Long goodsCategoryId;

    @ApiModelProperty("一级分类ID")
    private Long goodsCategoryParentId;

    /**
     * All four prices are BigDecimal, so an amount such as 19.90 keeps its exact cents instead of
     * drifting as a double would.
     */
    @ApiModelProperty("售价")
    private BigDecimal price;

    @ApiModelProperty("集团价")
    private BigDecimal groupPrice;

    @ApiModelProperty("成本价")
    private BigDecimal costPrice;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    /**
     * No bound is declared, so zero or a negative count is not rejected here.
     */
    @ApiModelProperty("库存")
    private Integer qty;

    /**
     * Expected as two elements, start then end. For example [0, 86400000] spans exactly one day,
     * since 86,400,000 ms is 24 hours. No size check is declared.
     */
    @ApiModelProperty("销售时间[开始, 结束]（毫秒）")
    private List<Long> goodsSalesTimes;

    @ApiModelProperty("展示时间[开始, 结束]（毫秒），可为空")
    private List<Long> goodsShowTimes;

    /**
     * IDs refer to tags such as those saved through SaveTagDTO. A null or empty list carries no
     * tags.
     */
    @ApiModelProperty("标签ID列表")
    private List<Long> goodsTags;

    @ApiModelProperty("可执行的售后类型")
    private List<Integer> afterSaleType;

    @ApiModelProperty("商品图片")
    private List<String> detailImages;

    @ApiModelProperty("商品视频")
    private List<String> videos;

    /**
     * Unconstrained Integer; null means the request gave no order.
     */
    @ApiModelProperty("排序")
    private Integer sort;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
