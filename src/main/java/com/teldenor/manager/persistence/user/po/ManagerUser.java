/*
 * Maps one row of community.u_manager_user, a back-office user's profile, login counters and
 * deletion flag, to a Lombok JPA entity.
 */
package com.teldenor.manager.persistence.user.po;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 后台用户
 */
@Data
@Entity
@Table(name = "u_manager_user", schema = "community")
public class ManagerUser {

    /**
     * A string key with no generator; the caller supplies it.
     */
    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "user_name")
    private String userName;

    @Column(name = "group_id")
    private String groupId;

    @Column(name = "real_name")
    private String realName;

    @Column(name = "head_url")
    private String headUrl;

    @Column(name = "email")
    private String email;

    @Column(name = "mobile")
    private String mobile;

    /**
     * An Integer that may be null on a loaded row, so unboxing it before a null check would throw.
     */
    @Column(name = "login_times")
    private Integer loginTimes;

    @Column(name = "ip")
    private String ip;

    @Column(name = "last_login_time")
    private Date lastLoginTime;

    @Column(name = "update_time")
    private Date updateTime;

    /** 0:正常 1:已删除 */
    @Column(name = "is_Delete")
    private Integer isDelete;
}
