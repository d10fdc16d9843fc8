/*
 * JPA entity for community.u_user_head_bind_log. Each row records one member moving between heads:
 * the previous head, the new head and the sharer's head, together with how the binding was made
 * and when.
 */
package com.teldenor.manager.persistence.member.po;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 会员换绑团长日志，团长ID均为团长会员ID
 */
@Data
@Entity
@Table(name = "u_user_head_bind_log", schema = "community", catalog = "")
public class UserHeadBindLog {

    /**
     * IDENTITY generation leaves id null until the insert, when the database assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "pre_head_id")
    private String preHeadId;

    @Column(name = "curr_head_id")
    private String currHeadId;

    /**
     * 分享人团长会员ID
     */
    @Column(name = "sharer_head_id")
    private String sharerHeadId;

    /**
     * 绑定途径
     */
    @Column(name = "link")
    private String link;

    @Column(name = "memo")
    private String memo;

    /**
     * The entity has no callback that sets createDate, so the caller fills it in before saving.
     */
    @Column(name = "create_date")
    private Date createDate;
}
