/*
 * JPA entity for community.u_user_member_head, the profile of a group-buy head. It holds contact
 * data, a service address in three forms (names, numeric region codes and a text adcode),
 * coordinates with a geohash, and status fields. The entity only maps columns, so the code that
 * writes a head has to keep these parallel forms consistent.
 */
package com.teldenor.manager.persistence.member.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 团购团长
 */
@Data
@Entity
@Table(name = "u_user_member_head", schema = "community", catalog = "")
public class UserMemberHead {

    /**
     * This IDENTITY id, not memberId, is the head_id stored in u_user_member_head_group_rel, so
     * groups refer to heads by it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "real_name")
    private String realName;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "head_num")
    private String headNum;

    @Column(name = "community")
    private String community;

    @Column(name = "address")
    private String address;

    @Column(name = "address_detail")
    private String addressDetail;

    @Column(name = "emergency_number")
    private String emergencyNumber;

    @Column(name = "province")
    private String province;

    @Column(name = "city")
    private String city;

    @Column(name = "district")
    private String district;

    /**
     * The region codes here are Integers while adcode is a String, whereas UserMemberHeadReview
     * stores adcode as an Integer, so copying a value between the two needs a conversion.
     */
    @Column(name = "province_code")
    private Integer provinceCode;

    @Column(name = "city_code")
    private Integer cityCode;

    @Column(name = "district_code")
    private Integer districtCode;

    /**
     * 区县行政编码（文本）
     */
    @Column(name = "adcode")
    private String adcode;

    /**
     * longitude and latitude are nullable Doubles. geoHash is stored beside them and is not
     * computed here, so changing the coordinates without rewriting geoHash leaves the two out of
     * step.
     */
    @Column(name = "longitude")
    private Double longitude;

    @Column(name = "latitude")
    private Double latitude;

    @Column(name = "geo_hash")
    private String geoHash;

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
     * 状态 0正常，其他为暂停服务等
     */
    @Column(name = "status")
    private Integer status;

    /**
     * 开始服务时间（毫秒）
     */
    @Column(name = "start_time")
    private Long startTime;

    /**
     * No filter on this flag is declared, so the many-to-many in UserMemberHeadGroup still reaches
     * heads marked as deleted.
     */
    @Column(name = "is_delete")
    private Integer isDelete;
}
