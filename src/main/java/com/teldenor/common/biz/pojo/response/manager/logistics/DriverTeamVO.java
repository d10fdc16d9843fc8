/*
 * Represents one team leader assigned to a driver and is embedded as a list in DriverVO's
 * driverTeamList. It gives the leader's number, name and residential area name.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 配送员负责的团长
 */
@ApiModel("配送员负责的团长")
@Data
public class DriverTeamVO {

    @ApiModelProperty(value = "团长编号")
    private String teamNo;

    @ApiModelProperty(value = "团长姓名")
    private String teamName;

    @ApiModelProperty(value = "小区名称")
    private String samllArea;
}
