/*
 * Input for making a member a head: identity, contact, address with coordinates, region names and
 * codes, the virtual flag and the referrer. No field has a default, so unset fields stay null.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 会员设为团长
 */
@Data
public class HeadAddDTO {

    private String memberId;

    private String realName;

    private String mobile;

    /**
     * 小区
     */
    private String community;

    private String address;

    private String addressDetail;

    /**
     * 是否虚拟团长 1是 0否
     */
    private Integer isVirtual;

    /**
     * Double wrapper, so null means no coordinate, which is distinct from 0.0.
     */
    private Double longitude;

    private Double latitude;

    /**
     * 区县行政编码
     */
    private Integer adcode;

    private String province;

    private String city;

    private String district;

    private Integer provinceCode;

    private Integer cityCode;

    private Integer districtCode;

    /**
     * 推荐人会员ID
     */
    private String recommend;
}
