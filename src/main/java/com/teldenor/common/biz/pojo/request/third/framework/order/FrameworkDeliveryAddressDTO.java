/*
 * Identifies an order and carries seven contact, address and remark strings to change on it.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order;

import lombok.Data;

/**
 * 修改订单收货地址与备注，只修改有值的字段。省市区传名称。
 */
@Data
public class FrameworkDeliveryAddressDTO {

    private String orderId;

    private String province;

    private String city;

    private String district;

    private String address;

    private String name;

    private String mobile;

    private String remark;
}
