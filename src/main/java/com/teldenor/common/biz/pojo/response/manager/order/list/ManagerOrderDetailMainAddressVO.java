/*
 * Receiving address of an order, split into name, mobile, province, city, district, street and
 * detail. The order list and detail beans nest it as deliveryAddress.
 */
package com.teldenor.common.biz.pojo.response.manager.order.list;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单收货地址
 */
@ApiModel("订单收货地址")
@Data
public class ManagerOrderDetailMainAddressVO {

    @ApiModelProperty("收货人")
    private String name;

    @ApiModelProperty("收货人手机号")
    private String mobile;

    @ApiModelProperty("省")
    private String province;

    @ApiModelProperty("市")
    private String city;

    @ApiModelProperty("区")
    private String district;

    @ApiModelProperty("街道")
    private String street;

    @ApiModelProperty("详细地址")
    private String address;
}
