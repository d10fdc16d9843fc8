/*
 * Minimal warehouse entry with id, code and name. A storeRoomId of -1 stands for all warehouses,
 * so -1 must not be looked up as a real id.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库（简要）
 */
@ApiModel("仓库（简要）")
@Data
public class StoreRoomSimpleVO {

    @ApiModelProperty(value = "仓库ID，-1 为全部")
    private Long storeRoomId;

    @ApiModelProperty(value = "仓库编码")
    private String storeRoomNo;

    @ApiModelProperty(value = "仓库名称")
    private String storeRoomName;
}
