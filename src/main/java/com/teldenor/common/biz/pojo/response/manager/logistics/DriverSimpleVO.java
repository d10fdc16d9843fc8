/*
 * Carries the minimal driver fields (ID, route code, name and mobile) for cases where the full
 * DriverVO, with location, status and team list, is not needed.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 配送员（简要）
 */
@ApiModel("配送员（简要）")
@Data
public class DriverSimpleVO {

    @ApiModelProperty(value = "配送员ID")
    private Long driverId;

    @ApiModelProperty(value = "配送线路编码")
    private String driverNo;

    @ApiModelProperty(value = "配送员姓名")
    private String driverName;

    @ApiModelProperty(value = "配送员手机号")
    private String driverMobile;
}
