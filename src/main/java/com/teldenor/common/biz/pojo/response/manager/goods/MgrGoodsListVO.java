/*
 * Represents one goods row in the back-office list and keeps raw values. IDs and times are Long,
 * prices are BigDecimal, and type, status and stock sharing are Integer codes defined by the enums
 * named in their descriptions. Commission details are nested as a CommunityCommissionVO.
 */
package com.teldenor.common.biz.pojo.response.manager.goods;

import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityCommissionVO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 后台商品列表
 */
@ApiModel("后台商品列表")
@Data
public class MgrGoodsListVO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    /**
     * A value of 0 marks goods owned by the head back office rather than a merchant.
     */
    @ApiModelProperty("商户ID，0为总后台")
    private Long storeId;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("商品类型：见GoodTypeEnum")
    private Integer type;

    @ApiModelProperty("商品状态：见GoodStatusEnum")
    private Integer status;

    @ApiModelProperty("商品状态名称")
    private String statusName;

    @ApiModelProperty("商品标题")
    private String title;

    @ApiModelProperty("商品短标题")
    private String shortTitle;

    @ApiModelProperty("商品编码")
    private String goodCode;

    @ApiModelProperty("供应商ID")
    private Long supplierId;

    @ApiModelProperty("二级分类ID")
    private String goodsCategoryId;

    @ApiModelProperty("一级分类ID")
    private String goodsCategoryParentId;

    @ApiModelProperty("售价")
    private BigDecimal price;

    /**
     * The group price is kept apart from the sale price, so a merchant copy can show both.
     */
    @ApiModelProperty("集团价")
    private BigDecimal groupPrice;

    @ApiModelProperty("成本价")
    private BigDecimal costPrice;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    /**
     * The sales and show windows are epoch milliseconds. MgrGoodsExportVO carries the same times
     * as text.
     */
    @ApiModelProperty("销售开始时间（毫秒）")
    private Long goodsSalesBeginTime;

    @ApiModelProperty("销售结束时间（毫秒）")
    private Long goodsSalesEndTime;

    @ApiModelProperty("展示开始时间（毫秒）")
    private Long goodsShowBeginTime;

    @ApiModelProperty("展示结束时间（毫秒）")
    private Long goodsShowEndTime;

    @ApiModelProperty("创建时间")
    private Long createTime;

    /**
     * A value of 0 means the goods are not a copy. Any other value is the ID of the group goods
     * they were copied from.
     */
    @ApiModelProperty("集团商品ID，0为非复制商品")
    private Long relationGoodId;

    @ApiModelProperty("是否共享集团库存：见GoodShareStockEnum")
    private Integer groupStock;

    @ApiModelProperty("排序")
    private Integer sort;

    @ApiModelProperty("总库存")
    private Long totalQty;

    @ApiModelProperty("当前库存")
    private Long currentQty;

    @ApiModelProperty("可用库存")
    private Long usableQty;

    @ApiModelProperty("下单数量")
    private Long orderQty;

    /**
     * Real sales is described as total stock minus current stock, e.g. totalQty 100 and currentQty
     * 70 give 30. Because this field is Integer while both inputs are Long, the difference has to
     * fit in an int.
     */
    @ApiModelProperty("真实销量（总库存-当前库存）")
    private Integer salesCount;

    /**
     * Displayed sales are held separately from real sales, so the two figures can differ.
     */
    @ApiModelProperty("展示销量")
    private Integer showSalesCount;

    @ApiModelProperty("访问量")
    private Long accessCount;

    @ApiModelProperty("商品佣金")
    private CommunityCommissionVO commission;
}
