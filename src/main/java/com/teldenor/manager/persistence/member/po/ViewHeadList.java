/*
 * Read model mapped onto view_head_list. It joins head, base member, group and driver data into
 * one row per head, keyed by the member number. memberCount has no column, so JPA neither loads
 * nor writes it.
 */
package com.teldenor.manager.persistence.member.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 团长列表视图：团长、会员基础信息、分组与配送员。id 为会员编号（u_user_member_base.id）
 */
@Data
@Entity
@Table(name = "view_head_list", schema = "community", catalog = "")
public class ViewHeadList {

    /**
     * This is the member number from u_user_member_base, not UserMemberHead.id, so it cannot be
     * used as a head_id in group relations.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "store_id")
    private Long storeId;

    /**
     * 成为团长时间（毫秒）
     */
    @Column(name = "audit_time")
    private Long auditTime;

    @Column(name = "status")
    private Integer status;

    /**
     * 推荐人会员ID
     */
    @Column(name = "recommend_id")
    private String recommendId;

    @Column(name = "head_num")
    private String headNum;

    @Column(name = "real_name")
    private String realName;

    @Column(name = "nick_name")
    private String nickName;

    @Column(name = "register_mobile")
    private String registerMobile;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "community")
    private String community;

    @Column(name = "is_virtual")
    private Integer isVirtual;

    /**
     * groupName is one string per row, although through u_user_member_head_group_rel a head can
     * belong to several groups.
     */
    @Column(name = "group_name")
    private String groupName;

    @Column(name = "driver_name")
    private String driverName;

    @Column(name = "province_code")
    private Integer provinceCode;

    @Column(name = "city_code")
    private Integer cityCode;

    @Column(name = "district_code")
    private Integer districtCode;

    /**
     * 绑定的会员数，查询后填入
     */
    @Transient
    private Integer memberCount;
}
