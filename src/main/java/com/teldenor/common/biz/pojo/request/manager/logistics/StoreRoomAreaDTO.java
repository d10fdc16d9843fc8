/*
 * Links one region to a warehouse within a merchant and records the operator making the change.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库区域
 */
@ApiModel("仓库区域")
@Data
public class StoreRoomAreaDTO {

    /**
     * Long, separate from both the warehouse and region IDs it links.
     */
    @ApiModelProperty(value = "记录ID")
    private Long storeRoomAreaId;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "区域ID")
    private Long areaId;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
