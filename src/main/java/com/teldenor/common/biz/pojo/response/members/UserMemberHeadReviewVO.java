/*
 * Carries one head application and its review state in a single bean: location, direct-mail
 * applicant and operator details, and the audit outcome. Region appears twice, as names (province,
 * city, district) and as integer codes, and nothing here keeps the two in step. auditTime is in
 * epoch milliseconds while createDate is a Date, so the two times need different handling when
 * compared or formatted.
 */
package com.teldenor.common.biz.pojo.response.members;

import java.util.Date;

import lombok.Data;

/**
 * 团长申请（团购与直邮共用）及其审核信息
 */
@Data
public class UserMemberHeadReviewVO {

    private Long id;

    private String memberId;

    private Long storeId;

    private String realName;

    private String mobile;

    private String weixin;

    private String community;

    private String address;

    private String addressDetail;

    private String province;

    private String city;

    private String district;

    private Integer provinceCode;

    private Integer cityCode;

    private Integer districtCode;

    /**
     * 区县行政编码
     */
    private Integer adcode;

    /**
     * Coordinates are boxed Doubles, so an unset location reads as null rather than zero.
     */
    private Double longitude;

    private Double latitude;

    /**
     * 是否虚拟团长 1是 0否
     */
    private Integer isVirtual;

    /**
     * 推荐人会员ID
     */
    private String recommend;

    /**
     * 社群人数
     */
    private Integer memberNumber;

    /**
     * 直邮：申请人线上用户ID，运营商线上用户ID与电话，运营中心
     */
    private Long hsrjUserId;

    private Long operatorLongId;

    private String operatorTel;

    private String companyName;

    private Integer auditStatus;

    private String auditView;

    /**
     * 审核时间（毫秒）
     */
    private Long auditTime;

    private String auditor;

    private String auditorName;

    private Date createDate;

    private String registerMobile;

    private String recommendName;

    private String recommendInfo;

    /**
     * 操作说明
     */
    private String tag;

    /**
     * 操作人
     */
    private String userId;

    private String userName;
}
