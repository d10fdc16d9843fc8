/*
 * Carries the single option of the store-room list query, whether to put an extra all entry first,
 * as a Lombok data bean.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库列表查询
 */
@ApiModel("仓库列表查询")
@Data
public class StoreRoomSimpleDTO {

    /**
     * Starts at 0 unless a caller sets it, and the value 1 asks for the extra entry.
     */
    @ApiModelProperty(value = "1 在列表前加“全部”")
    private Integer isAddAll = 0;
}
