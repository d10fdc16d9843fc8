/*
 * Paging and filters for the team leaders not yet assigned to a driver, or for all of them.
 * Defaults give page 1 and ten rows.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 未分配团长分页查询
 */
@ApiModel("未分配团长分页查询")
@Data
public class FreeTeamPagerQueryDTO {

    @ApiModelProperty(value = "当前页，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "当前用户ID")
    private String userId;

    @ApiModelProperty(value = "应用ID")
    private String appId;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    /**
     * Defaults to 0, so omitting it narrows the list to team leaders without a driver.
     */
    @ApiModelProperty(value = "0 只查未分配配送员的团长，1 查全部团长")
    private Integer isAll = 0;

    /**
     * One text box matched against number, name or community name. The field name is spelled
     * seachValue.
     */
    @ApiModelProperty(value = "团长编号、团长姓名或小区名称")
    private String seachValue;
}
