/*
 * Lombok data bean for one store-room administrator record: the record and store-room IDs, the
 * user's ID, name and number, and the operator's ID.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库管理员
 */
@ApiModel("仓库管理员")
@Data
public class StoreRoomUserDTO {

    /**
     * Long wrapper, so the record ID can stay null when none is sent.
     */
    @ApiModelProperty(value = "记录ID")
    private Long storeRoomUserId;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "用户名称")
    private String userName;

    @ApiModelProperty(value = "用户编号")
    private String userNo;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
