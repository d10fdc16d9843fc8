/*
 * Links a warehouse to one delivery area. Only the area id and name carry ExcelColumn (col 1 and
 * 2), so the record id, warehouse id, operator and update time are not columns.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库区域
 */
@ApiModel("仓库区域")
@Data
public class StoreRoomAreaVO {

    @ApiModelProperty(value = "记录ID")
    private Long storeRoomAreaId;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ExcelColumn(value = "区域ID", col = 1)
    @ApiModelProperty(value = "区域ID")
    private Long areaId;

    @ExcelColumn(value = "区域名称", col = 2)
    @ApiModelProperty(value = "区域名称")
    private String areaName;

    @ApiModelProperty(value = "操作人ID")
    private String operatorUserId;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;
}
