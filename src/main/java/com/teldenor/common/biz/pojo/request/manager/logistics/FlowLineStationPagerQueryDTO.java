/*
 * Paging and filters for the goods placed on flow-line stations. currentPage defaults to 1 and
 * pageSize to 10.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 流水线工位商品分页查询
 */
@ApiModel("流水线工位商品分页查询")
@Data
public class FlowLineStationPagerQueryDTO {

    @ApiModelProperty(value = "当前页，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "支付开始时间（毫秒）")
    private Long payBeginTime;

    @ApiModelProperty(value = "支付结束时间（毫秒）")
    private Long payEndTime;

    /**
     * Besides real IDs, -1 and -2 act as special selectors, matching the "all" and "unallocated"
     * entries that FlowLineSimpleDTO can add.
     */
    @ApiModelProperty(value = "流水线ID：-1 全部，-2 未分配")
    private Long flowLineId;

    /**
     * The field is named searchValue though the property text describes it as a goods code.
     */
    @ApiModelProperty(value = "商品编码")
    private String searchValue;
}
