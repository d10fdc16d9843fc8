/*
 * Holds a driver's profile, delivery line and home region for a create or an edit. It is tied to a
 * warehouse and merchant and records the operator making the change.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 配送员
 */
@ApiModel("配送员")
@Data
public class DriverDTO {

    /**
     * Under the stated rule, null or any value of 0 or below does not mean an edit.
     */
    @ApiModelProperty(value = "配送员ID，大于0时为修改")
    private Long driverId;

    @ApiModelProperty(value = "配送线路名称")
    private String driverLineName;

    @ApiModelProperty(value = "配送员姓名")
    private String driverName;

    @ApiModelProperty(value = "配送线路编码")
    private String driverNo;

    @ApiModelProperty(value = "配送员手机号")
    private String driverMobile;

    @ApiModelProperty(value = "配送员电话")
    private String driverPhone;

    /**
     * Province, city and district are region IDs stored as Long.
     */
    @ApiModelProperty(value = "省")
    private Long driverProvince;

    @ApiModelProperty(value = "市")
    private Long driverCity;

    @ApiModelProperty(value = "区")
    private Long driverArea;

    /**
     * A String member ID, unlike the Long driverId.
     */
    @ApiModelProperty(value = "配送员会员ID")
    private String driverUserId;

    /**
     * Integer with two meanings, 1 and 0. No default, so it may arrive null.
     */
    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer driverStatus;

    @ApiModelProperty(value = "备注")
    private String driverRemark;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
