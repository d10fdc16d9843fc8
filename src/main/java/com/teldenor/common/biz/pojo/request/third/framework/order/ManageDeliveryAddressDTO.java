/*
 * Back-office input for changing an order's delivery address that carries each region level twice:
 * province, city and district as plain values and again as display names, plus street address,
 * recipient and phone.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 后台修改订单收货地址
 */
@ApiModel("修改订单收货地址")
@Data
public class ManageDeliveryAddressDTO {

    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("省")
    private String province;

    @ApiModelProperty("市")
    private String city;

    @ApiModelProperty("区")
    private String district;

    @ApiModelProperty("省名称")
    private String provinceName;

    @ApiModelProperty("市名称")
    private String cityName;

    @ApiModelProperty("区名称")
    private String districtName;

    @ApiModelProperty("详细地址")
    private String address;

    @ApiModelProperty("收货人")
    private String name;

    @ApiModelProperty("收货人手机号")
    private String mobile;
}
