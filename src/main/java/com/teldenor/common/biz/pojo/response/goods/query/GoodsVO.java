/*
 * Carries a product's basic data for responses: ownership, classification, prices, sale and
 * display windows, tags, media, stock and the group product it may be linked to. Prices are
 * BigDecimal, time windows are lists of millisecond values, and coded fields name their enums only
 * in labels. The class is Serializable with a fixed serialVersionUID.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品基本信息
 */
@ApiModel("商品基本信息")
@Data
public class GoodsVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("商户ID，0为总后台")
    private Long storeId;

    @ApiModelProperty("产品线")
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

    @ApiModelProperty("供应商名称")
    private String supplierName;

    @ApiModelProperty("二级分类ID")
    private Long goodsCategoryId;

    @ApiModelProperty("一级分类ID")
    private Long goodsCategoryParentId;

    @ApiModelProperty("售价")
    private BigDecimal price;

    @ApiModelProperty("集团价")
    private BigDecimal groupPrice;

    @ApiModelProperty("成本价")
    private BigDecimal costPrice;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    /**
     * This link to a group product goes with copyByGroup, groupStock, groupStatus and
     * groupSalesTimes further down, which describe that group product.
     */
    @ApiModelProperty("集团商品ID，0为非复制商品")
    private Long relationGoodId;

    @ApiModelProperty("是否已设置SKU：1是，0否")
    private Integer isSkued;

    @ApiModelProperty("排序")
    private Integer sort;

    /**
     * Index 0 of each time window holds the start and index 1 the end.
     */
    @ApiModelProperty("销售时间[开始, 结束]（毫秒）")
    private List<Long> goodsSalesTimes;

    @ApiModelProperty("展示时间[开始, 结束]（毫秒），未设置时为空")
    private List<Long> goodsShowTimes;

    @ApiModelProperty("同步时间")
    private String syncTimeStr;

    /**
     * The tags are GoodTagVO, whose natural order sorts by descending sort, so sorting this list
     * with that order gives the tag list's display order.
     */
    @ApiModelProperty("商品标签")
    private List<GoodTagVO> tagShowVOList;

    @ApiModelProperty("可执行的售后类型")
    private List<Integer> afterSaleType;

    @ApiModelProperty("商品图片")
    private List<String> detailImages;

    @ApiModelProperty("商品视频")
    private List<String> videos;

    /**
     * qty, usableQty and orderQty repeat the figures of GoodsStockVO at product level. Under
     * shared stock, qty reflects the group product rather than this one.
     */
    @ApiModelProperty("当前库存（共享库存时为集团商品库存）")
    private Integer qty;

    @ApiModelProperty("可用库存")
    private Integer usableQty;

    @ApiModelProperty("下单数量")
    private Integer orderQty;

    @ApiModelProperty("是否共享集团库存：见GoodShareStockEnum")
    private Integer groupStock;

    @ApiModelProperty("是否复制自集团商品：1是")
    private Integer copyByGroup;

    @ApiModelProperty("集团商品状态")
    private Integer groupStatus;

    @ApiModelProperty("集团商品销售时间[开始, 结束]（毫秒）")
    private List<Long> groupSalesTimes;
}
