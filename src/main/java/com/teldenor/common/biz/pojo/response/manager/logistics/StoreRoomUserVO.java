/*
 * Links a user, as warehouse administrator, to one warehouse. Every field except the record id
 * carries ExcelColumn, at cols 1 to 3.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库管理员
 */
@ApiModel("仓库管理员")
@Data
public class StoreRoomUserVO {

    @ApiModelProperty(value = "记录ID")
    private Long storeRoomUserId;

    @ExcelColumn(value = "仓库ID", col = 1)
    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ExcelColumn(value = "用户ID", col = 2)
    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ExcelColumn(value = "用户名称", col = 3)
    @ApiModelProperty(value = "用户名称")
    private String userName;
}
