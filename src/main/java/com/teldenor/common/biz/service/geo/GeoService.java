/*
 * Calls the configured Baidu reverse-geocoding endpoint with Hutool's HttpUtil.get and parses the
 * JSON body with fastjson into ReverseCodingResult. The endpoint URL and the ak key both come from
 * Spring properties.
 */
package com.teldenor.common.biz.service.geo;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.teldenor.common.biz.pojo.response.baidumap.ReverseCodingResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 地理编码：百度地图逆地址解析（经纬度为百度坐标 bd09ll）
 */
@Service
public class GeoService {

    /**
     * 逆地址解析接口地址
     */
    @Value("${baidu.map.reverseGeocodingUrl}")
    private String reverseGeocodingUrl;

    @Value("${baidu.map.ak}")
    private String ak;

    /**
     * 按经纬度取所在地址，应答 status 为 0 时 result.addressComponent.adcode 为区县行政编码
     */
    public ReverseCodingResult reverseGeocoding(Double longitude, Double latitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("ak", ak);
        params.put("output", "json");
        params.put("coordtype", "bd09ll");
        // The location is sent latitude first, the reverse of the argument order. For example,
        // longitude 116.40 and latitude 39.91 send "39.91,116.40", and a null coordinate is
        // concatenated as the text null.
        params.put("location", latitude + "," + longitude);
        String body = HttpUtil.get(reverseGeocodingUrl, params);
        return JSON.parseObject(body, ReverseCodingResult.class);
    }
}
