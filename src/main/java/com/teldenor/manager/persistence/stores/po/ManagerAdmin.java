/*
 * Maps a row of community.s_manager_admin to a JPA entity whose string id is set by the caller,
 * with Lombok generating accessors, equals, hashCode and toString.
 */
package com.teldenor.manager.persistence.stores.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 集团管理员：集团（商户ID为0）按管理员的资源分配权限
 */
@Data
@Entity
@Table(name = "s_manager_admin", schema = "community")
public class ManagerAdmin {

    @Id
    @Column(name = "id")
    private String id;

    /** 管理员在统一登录中的用户ID */
    @Column(name = "user_id")
    private String userId;
}
