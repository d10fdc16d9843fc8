/*
 * JPA entity for community.u_user_member_head_review, one application to become a group-buy head.
 * It carries the applicant's proposed profile, a subset of UserMemberHead's columns plus storeId
 * and memberNumber, together with the audit outcome: status, opinion, time and auditor.
 */
package com.teldenor.manager.persistence.member.po;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 团购团长申请。审核状态 0待审核 1通过 2不通过
 */
@Data
@Entity
@Table(name = "u_user_member_head_review", schema = "community", catalog = "")
public class UserMemberHeadReview {

    /**
     * id is not generated, so the caller assigns it before saving.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "real_name")
    private String realName;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "community")
    private String community;

    @Column(name = "address")
    private String address;

    @Column(name = "address_detail")
    private String addressDetail;

    @Column(name = "province")
    private String province;

    @Column(name = "city")
    private String city;

    @Column(name = "district")
    private String district;

    @Column(name = "province_code")
    private Integer provinceCode;

    @Column(name = "city_code")
    private Integer cityCode;

    /**
     * adcode, declared below, is an Integer here but a String in UserMemberHead, so moving an
     * approved application into a head needs a conversion.
     */
    @Column(name = "district_code")
    private Integer districtCode;

    /**
     * 区县行政编码
     */
    @Column(name = "adcode")
    private Integer adcode;

    @Column(name = "longitude")
    private Double longitude;

    @Column(name = "latitude")
    private Double latitude;

    /**
     * 是否虚拟团长 1是 0否
     */
    @Column(name = "is_virtual")
    private Integer isVirtual;

    /**
     * 推荐人会员ID
     */
    @Column(name = "recommend")
    private String recommend;

    /**
     * 社群人数
     */
    @Column(name = "member_number")
    private Integer memberNumber;

    /**
     * The audit columns have no defaults in this class, so a new application is saved with them
     * null unless the caller sets them.
     */
    @Column(name = "audit_status")
    private Integer auditStatus;

    @Column(name = "audit_view")
    private String auditView;

    /**
     * 审核时间（毫秒）
     */
    @Column(name = "audit_time")
    private Long auditTime;

    @Column(name = "auditor")
    private String auditor;

    @Column(name = "auditor_name")
    private String auditorName;

    /**
     * createDate is a Date while auditTime holds epoch milliseconds in a Long, so comparing the
     * two needs a conversion.
     */
    @Column(name = "create_date")
    private Date createDate;

    @Column(name = "is_delete")
    private Integer isDelete;
}
