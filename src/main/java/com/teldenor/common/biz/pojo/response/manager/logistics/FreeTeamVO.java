/*
 * Response bean listing group leaders for assigning delivery drivers. Lombok @Data generates its
 * accessors, equals, hashCode and toString, and the Swagger annotations only describe the fields
 * in API docs.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 团长（分配配送员用）
 */
@ApiModel("团长（分配配送员用）")
@Data
public class FreeTeamVO {

    @ApiModelProperty(value = "团长ID")
    private String teamId;

    @ApiModelProperty(value = "团长编号")
    private String teamNo;

    @ApiModelProperty(value = "团长姓名")
    private String teamName;

    @ApiModelProperty(value = "城市")
    private String cityName;

    @ApiModelProperty(value = "小区名称")
    private String samllArea;

    @ApiModelProperty(value = "团长类型：普通团长或虚拟团长")
    private String isVirtual;

    /**
     * Held as java.util.Date, not as the epoch-millisecond Long that other beans in this package
     * use for times.
     */
    @ApiModelProperty(value = "开团时间")
    private Date startTime;

    @ApiModelProperty(value = "配送员姓名")
    private String driverName;
}
