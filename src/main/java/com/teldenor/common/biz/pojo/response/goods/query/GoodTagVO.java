/*
 * Describes a product tag that can be serialized and sorted. Its natural order puts larger sort
 * values first.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 商品标签
 */
@ApiModel("商品标签")
@Data
public class GoodTagVO implements Comparable<GoodTagVO>, Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("标签ID")
    private Long id;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("标签名称")
    private String name;

    @ApiModelProperty("是否启用：1启用，0停用")
    private Integer isEnable;

    @ApiModelProperty("排序，越大越靠前")
    private Integer sort;

    /**
     * 按sort从大到小排列，与标签列表的展示顺序一致
     */
    @Override
    public int compareTo(GoodTagVO o) {
        // A null sort on either side counts as 0.
        int s1 = sort != null ? sort : 0;
        int s2 = o.getSort() != null ? o.getSort() : 0;
        // Swapping the arguments gives descending order: this sort 5 against the other's sort 3
        // yields compare(3, 5) = -1, so 5 comes first.
        return Integer.compare(s2, s1);
    }
}
