/*
 * Maps one row of community.s_store_info to a JPA entity that keeps a store's account, app link,
 * display name and logo, region names beside their numeric codes, goods groups and deletion flag;
 * Lombok generates accessors, equals, hashCode and toString over every field.
 */
package com.teldenor.manager.persistence.stores.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 商户信息。商户由商户服务创建（userId 为所在城市编码），appId 由管理后台在创建应用后写入。
 */
@Data
@Entity
@Table(name = "s_store_info", schema = "community")
public class StoreInfo {

    /**
     * No generator is declared, so each new row must have its id set before it is saved.
     */
    @Id
    @Column(name = "id")
    private Long id;

    /** 商户账号，取所在城市编码 */
    @Column(name = "user_id")
    private String userId;

    /** 商户管理员在统一登录中的用户ID */
    @Column(name = "uid")
    private String uid;

    /** 商户在应用中心的应用ID */
    @Column(name = "app_id")
    private String appId;

    @Column(name = "store_name")
    private String storeName;

    @Column(name = "logo_url")
    private String logoUrl;

    @Column(name = "province")
    private String province;

    /**
     * The region codes are Integer and may be null; nothing here checks that a code matches its
     * name.
     */
    @Column(name = "province_code")
    private Integer provinceCode;

    @Column(name = "city")
    private String city;

    @Column(name = "city_code")
    private Integer cityCode;

    @Column(name = "district")
    private String district;

    @Column(name = "district_code")
    private Integer districtCode;

    /** 商品分组 1:花生优享 2:花生直邮 3:课代表 */
    @Column(name = "good_group")
    private Integer goodGroup;

    /** 可用商品分组 */
    @Column(name = "available_good_groups")
    private String availableGoodGroups;

    /** 0:正常 1:已删除 */
    @Column(name = "is_deleted")
    private Integer isDelete;
}
