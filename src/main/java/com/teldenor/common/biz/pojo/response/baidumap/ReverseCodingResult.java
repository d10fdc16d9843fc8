/*
 * Maps only part of a Baidu Map reverse-geocoding reply: status, then
 * result.addressComponent.adcode reached through two nested classes.
 */
package com.teldenor.common.biz.pojo.response.baidumap;

import lombok.Data;

/**
 * 百度地图逆地址解析应答，status 为 0 表示成功
 */
@Data
public class ReverseCodingResult {

    private Integer status;

    private Result result;

    @Data
    public static class Result {

        private AddressComponent addressComponent;
    }

    @Data
    public static class AddressComponent {

        /**
         * 区县行政编码
         */
        private String adcode;
    }
}
