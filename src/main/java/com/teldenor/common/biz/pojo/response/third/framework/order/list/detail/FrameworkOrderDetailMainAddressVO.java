/*
 * Delivery address of an order, split into recipient, phone, province, city, district, street and
 * detailed address, all as strings.
 */
package com.teldenor.common.biz.pojo.response.third.framework.order.list.detail;

import lombok.Data;

/**
 * 订单收货地址
 */
@Data
public class FrameworkOrderDetailMainAddressVO {

    private String name;

    private String mobile;

    private String province;

    private String city;

    private String district;

    private String street;

    private String address;
}
