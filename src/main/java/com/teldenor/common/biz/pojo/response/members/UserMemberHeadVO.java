/*
 * Represents one head, shared by group-buying and direct-mail heads, and also serves as the before
 * and after snapshot for edit logs. Only fields marked with LogField take part in that comparison.
 * As a result, id, memberId, status, audit time, company, operator and the operator-user fields
 * never appear in a diff.
 */
package com.teldenor.common.biz.pojo.response.members;

import com.teldenor.common.biz.log.annotation.LogField;

import lombok.Data;

/**
 * 团长（团购团长与直邮团长共用）。修改日志按带 LogField 的字段比较前后值
 */
@Data
public class UserMemberHeadVO {

    private Long id;

    private String memberId;

    @LogField(desc = "姓名")
    private String realName;

    @LogField(desc = "联系电话")
    private String mobile;

    @LogField(desc = "团长编号")
    private String headNum;

    @LogField(desc = "微信号")
    private String weixin;

    @LogField(desc = "小区")
    private String community;

    @LogField(desc = "地址")
    private String address;

    @LogField(desc = "详细地址")
    private String addressDetail;

    @LogField(desc = "紧急联系电话")
    private String emergencyNumber;

    /**
     * 是否虚拟团长 1是 0否
     */
    @LogField(desc = "虚拟团长")
    private Integer isVirtual;

    @LogField(desc = "经度")
    private Double longitude;

    @LogField(desc = "纬度")
    private Double latitude;

    @LogField(desc = "省")
    private String province;

    @LogField(desc = "市")
    private String city;

    @LogField(desc = "区")
    private String district;

    /**
     * The region codes carry no LogField, so a change to them alone is not logged, even though
     * changes to province, city and district are.
     */
    private Integer provinceCode;

    private Integer cityCode;

    private Integer districtCode;

    /**
     * 区县行政编码
     */
    private Integer adcode;

    /**
     * 推荐人会员ID
     */
    @LogField(desc = "推荐人")
    private String recommend;

    /**
     * 状态 0正常
     */
    private Integer status;

    /**
     * 成为团长时间（毫秒）
     */
    private Long auditTime;

    /**
     * 运营中心
     */
    private Long companyId;

    private String companyName;

    /**
     * 运营商会员ID、线上用户ID与电话
     */
    private String operatorId;

    private Long operatorLongId;

    private String operatorTel;

    /**
     * 操作人
     */
    private String userId;

    private String userName;

    /**
     * 操作说明
     */
    private String tag;
}
