/*
 * Filters and sorting for the back-office goods list. Every field is optional and has no default
 * in this class, so null means that filter is not applied or the stated default is used elsewhere.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 后台商品列表查询
 */
@ApiModel("后台商品列表查询")
@Data
public class MgrGoodByPageDTO {

    @ApiModelProperty("当前页，从1开始")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    /**
     * The default goodId named in the property text is not assigned here. A null value reaches the
     * code that builds the query.
     */
    @ApiModelProperty("排序字段，默认goodId")
    private String sortName;

    /**
     * Likewise no desc default is assigned in this class, unlike the logistics pager requests,
     * which initialise sortType to "desc".
     */
    @ApiModelProperty("排序方向：asc/desc，默认desc")
    private String sortType;

    /**
     * A two-element list, start then end in epoch milliseconds. For example [0, 3600000] covers
     * the first hour.
     */
    @ApiModelProperty("销售时间范围[开始, 结束]（毫秒）")
    private List<Long> goodsSalesTime;

    @ApiModelProperty("展示时间范围[开始, 结束]（毫秒）")
    private List<Long> goodsShowTime;

    @ApiModelProperty("商品标题，模糊匹配")
    private String title;

    @ApiModelProperty("商品短标题，模糊匹配")
    private String shortTitle;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("商品编码，模糊匹配")
    private String goodCode;

    @ApiModelProperty("商品状态")
    private Integer status;

    @ApiModelProperty("二级分类ID")
    private Long categoryId;

    @ApiModelProperty("一级分类ID")
    private Long categoryParentId;

    @ApiModelProperty("供应商ID")
    private Long supplierId;

    /**
     * An Integer flag, 1 or 0; null leaves it unfiltered.
     */
    @ApiModelProperty("是否集团商品：1是，0否（仅商户后台）")
    private Integer isCenter;

    @ApiModelProperty("商品类型")
    private Integer type;
}
