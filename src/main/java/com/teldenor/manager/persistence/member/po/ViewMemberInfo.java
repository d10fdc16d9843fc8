/*
 * Read model mapped onto view_member_info, one row per member keyed by the member number. It
 * combines the base profile, store, address, the bound group-buy head's name and phone, the bound
 * direct-mail head's member id, and flags for the head and supplier roles.
 */
package com.teldenor.manager.persistence.member.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 会员信息视图：会员基础信息、所在门店、绑定的团长及角色。id 为会员编号
 */
@Data
@Entity
@Table(name = "view_member_info", schema = "community", catalog = "")
public class ViewMemberInfo {

    /**
     * This is the member number, so it matches UserMemberBase.id and ViewHeadList.id rather than
     * the id of any head or customer table.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "nick_name")
    private String nickName;

    @Column(name = "real_name")
    private String realName;

    @Column(name = "gender")
    private Integer gender;

    @Column(name = "register_mobile")
    private String registerMobile;

    /**
     * 注册时间（毫秒）
     */
    @Column(name = "register_time")
    private Long registerTime;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "province")
    private String province;

    @Column(name = "city")
    private String city;

    @Column(name = "district")
    private String district;

    @Column(name = "address")
    private String address;

    @Column(name = "community")
    private String community;

    /**
     * For the group-buy binding only the head's name and mobile appear, while the direct-mail
     * binding is exposed as a member id, so showing that head's name needs a separate lookup.
     */
    @Column(name = "head_name")
    private String headName;

    @Column(name = "head_mobile")
    private String headMobile;

    /**
     * 绑定的直邮团长会员ID
     */
    @Column(name = "fake_head_id")
    private String fakeHeadId;

    /**
     * 是否团长、是否供应商 1是 0否
     */
    @Column(name = "is_head")
    private Integer isHead;

    /**
     * These flags are Integers and can be null, so compare them with equals; unboxing a null
     * throws NullPointerException.
     */
    @Column(name = "is_supplier")
    private Integer isSupplier;
}
