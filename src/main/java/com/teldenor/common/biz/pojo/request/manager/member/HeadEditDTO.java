/*
 * Edit input for an existing head. It carries the same profile and region fields as HeadAddDTO,
 * plus headNum, an emergency number, and the operator's ID and name.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 团长编辑，按 memberId 修改；adcode 为空或 0 时省市区取本对象的值
 */
@Data
public class HeadEditDTO {

    /**
     * The key of the edit; the other fields hold the new values.
     */
    private String memberId;

    private String realName;

    private String mobile;

    private String headNum;

    private String community;

    private String address;

    private String addressDetail;

    private String emergencyNumber;

    private Integer isVirtual;

    private Double longitude;

    private Double latitude;

    /**
     * Integer wrapper, so both null and 0 are possible here, and both trigger the region fallback.
     */
    private Integer adcode;

    private String province;

    private String city;

    private String district;

    private Integer provinceCode;

    private Integer cityCode;

    private Integer districtCode;

    private String recommend;

    /**
     * 操作人
     */
    private String userId;

    private String userName;
}
