/*
 * Asks for a warehouse's flow lines as a simple list. Two Integer flags choose whether extra
 * leading entries are wanted.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 仓库流水线列表查询
 */
@ApiModel("仓库流水线列表查询")
@Data
public class FlowLineSimpleDTO {

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    /**
     * Both flags default to 0, so the list gets neither extra entry unless 1 is sent.
     */
    @ApiModelProperty(value = "1 在列表前加“全部”")
    private Integer isAddAll = 0;

    @ApiModelProperty(value = "1 在列表前加“未分配”")
    private Integer isAddNoAllocation = 0;
}
